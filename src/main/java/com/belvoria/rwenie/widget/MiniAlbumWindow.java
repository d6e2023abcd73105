/*
 * Drives a full-width popup listing albums in photo or video mode, with a synthetic all-items
 * album drawn as a fixed header row above the adapter's albums. Selection is held in two places,
 * selectedAlbum and each Album's selected flag, and selectAlbum keeps them in step. The header's
 * check icon and title are redrawn by hand because the header is not an adapter item. A reload
 * runs reset, then addAlbum for each album, then ensureAllSelected, so the album chosen before is
 * picked again by name. The header count is a running total kept by addAlbum, removeAlbum and
 * removeMedia, and clicks are forwarded to the two listener interfaces.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.AlbumMiniAdapter;
import com.belvoria.rwenie.data.AlbumSettings;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.databinding.ItemAlbumMiniBinding;
import com.belvoria.rwenie.databinding.PopupSafealbumDisplayTypeBinding;
import com.belvoria.rwenie.utils.DisplayUtil;

import java.util.List;

public class MiniAlbumWindow {

  public interface OnAlbumItemClickListener {
    void onAlbumClick(Album album);

    void onAlbumMoreClick(Album album, View view, int adapterPosition);
  }

  public interface OnCreateBtnClickListener {
    void onClick();
  }

  public boolean videoMode;
  public PopupWindow popupWindow;
  public AlbumMiniAdapter adapter;
  public OnAlbumItemClickListener albumItemListener;
  public OnCreateBtnClickListener createButtonListener;
  /**
   * Not in the adapter's data; its count is the sum of the added albums' counts and it is shown
   * only through the header view.
   */
  public Album allAlbum;
  public Album selectedAlbum;
  /**
   * Name saved by reset so that addAlbum can re-select the album with that name after a reload;
   * empty until reset first runs.
   */
  public String selectedName = "";

  public MiniAlbumWindow(Context context, boolean videoMode) {
    this.videoMode = videoMode;
    initViews(context);
  }

  /**
   * Does nothing while the popup is visible, so repeated taps on the anchor never show it twice.
   */
  public void show(View anchor) {
    if (popupWindow != null && !popupWindow.isShowing()) {
      showPopup(popupWindow, anchor);
    }
  }

  public boolean isShowing() {
    return popupWindow != null ? popupWindow.isShowing() : false;
  }

  /**
   * The header shows the name followed by the count in parentheses, so a count of 12 gives the
   * name plus (12). Call it after any change to allAlbum's count, because the adapter never
   * rebinds the header.
   */
  public final void updateTitle() {
    ((TextView) adapter.getHeaderLayout().findViewById(R.id.name)).setText(allAlbum.getName() + "(" + allAlbum.getCount()
        + ")");
  }

  public final void updateHookIcon() {
    ImageView icHook = adapter.getHeaderLayout().findViewById(R.id.ic_hook);
    if (allAlbum.isSelected()) {
      icHook.setVisibility(View.VISIBLE);
    } else {
      icHook.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The all-items album is built first and marked selected, so the header starts with its check
   * icon shown and selectedAlbum is non-null before the first reset.
   */
  public final void initViews(Context context) {
    // 全部相册
    allAlbum = new Album("", videoMode ? "全部视频" : "全部照片");
    allAlbum.settings = AlbumSettings.createDefault();
    allAlbum.setAllAlbum(true);
    allAlbum.setVideo(videoMode);
    allAlbum.setSelected(true);
    selectedAlbum = allAlbum;

    PopupSafealbumDisplayTypeBinding itemSafeAlbumBinding =
        DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.popup_safealbum_display_type, null,
                false);

    // Width and height start at MATCH_PARENT; on API 24 and above showPopup replaces the height
    // with the space below the anchor.
    popupWindow = new PopupWindow(itemSafeAlbumBinding.getRoot());
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setAnimationStyle(R.style.popwindow_anim);

    // 全部相册view
    ItemAlbumMiniBinding headViewBinding =
        DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.item_album_mini, null, false);
    headViewBinding.icHook.setVisibility(View.VISIBLE);
    headViewBinding.icMore.setVisibility(View.GONE);
    // The header selects the all-items album only when a listener is set, but it always dismisses
    // the popup.
    headViewBinding.getRoot().setOnClickListener(v -> {
      if (albumItemListener != null) {
        selectAlbum(allAlbum);
        albumItemListener.onAlbumClick(allAlbum);
      }
      dismiss();
    });

    // Starts with no data; albums arrive later through addAlbum.
    adapter = new AlbumMiniAdapter(null);
    adapter.addHeaderView(headViewBinding.getRoot());
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
          int position) {
        Album album = (Album) adapter.getData().get(position);
        // Unlike the header, a list row is selected even when no listener is set.
        selectAlbum(album);
        if (albumItemListener != null) {
          albumItemListener.onAlbumClick(album);
        }
        dismiss();
      }
    });
    // Registers the more icon so that its taps go to the child listener below, which passes on the
    // row's album, the icon view and the position.
    adapter.addChildClickViewIds(R.id.ic_more);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
          int position) {
        if (view.getId() == R.id.ic_more) {
          if (albumItemListener != null) {
            albumItemListener
                .onAlbumMoreClick((Album) adapter.getData().get(position), view,
                    position);
          }
        }
      }
    });
    itemSafeAlbumBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    itemSafeAlbumBinding.tvCreate.setText(videoMode ? "创建视频库" : "创建相册");
    itemSafeAlbumBinding.recyclerView.setAdapter(adapter);
    itemSafeAlbumBinding.tvCreate.setOnClickListener(v -> {
      if (createButtonListener != null) {
        createButtonListener.onClick();
      }
    });
    // Tapping the popup's root outside any row or the create button closes it.
    itemSafeAlbumBinding.getRoot().setOnClickListener(v -> dismiss());
  }

  /**
   * Clears the first selected album found in the list; if none is selected, the header is taken to
   * hold the selection and is cleared instead. The new album is then flagged and redrawn, through
   * updateHookIcon for the header or refreshItem for a list row.
   */
  public final void selectAlbum(Album newSelectAlbum) {
    this.selectedAlbum = newSelectAlbum;
    Album oldAlbum = null;
    for (Album album : adapter.getData()) {
      if (album.isSelected()) {
        oldAlbum = album;
        oldAlbum.setSelected(false);
        break;
      }
    }
    if (oldAlbum != null) {
      refreshItem(oldAlbum);
    } else {
      allAlbum.setSelected(false);
      updateHookIcon();
    }

    if (newSelectAlbum == allAlbum) {
      allAlbum.setSelected(true);
      updateHookIcon();
    } else {
      newSelectAlbum.setSelected(true);
      refreshItem(newSelectAlbum);
    }
  }

  /**
   * selectedAlbum must be non-null here, because its name is read first. Afterwards selectedAlbum
   * stays null and the header count stays zero until addAlbum or ensureAllSelected runs.
   */
  public void reset() {
    selectedName = selectedAlbum.getName();
    selectedAlbum = null;
    allAlbum.setCount(0);
    adapter.setNewInstance((List<Album>) null);
    updateTitle();
  }

  public void dismiss() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * Falls back to the all-items album when the removed album was selected, then subtracts its
   * count: a header total of 20 minus an album of 5 gives 15.
   */
  public void removeAlbum(Album caiJiAlbum) {
    if (caiJiAlbum == selectedAlbum) {
      selectedAlbum = allAlbum;
      selectedAlbum.setSelected(true);
    }
    if (adapter != null) {
      ((BaseQuickAdapter) adapter).remove(caiJiAlbum);
    }
    allAlbum.setCount(allAlbum.getCount() - caiJiAlbum.getCount());
    updateTitle();
    updateHookIcon();
  }

  /**
   * Adds 1 to the data index to skip the header row. If the album is not in the list, indexOf
   * returns -1 and position 0, the header, is refreshed.
   */
  public void refreshItem(Album album) {
    if (adapter != null) {
      final int i = adapter.getData().indexOf(album);
      adapter.notifyItemChanged(i + 1);
    }
  }

  public boolean isAllAlbumSelected() {
    return selectedAlbum == allAlbum;
  }

  /**
   * During a reload, an album whose name matches the one saved by reset becomes selected again.
   * Its count is added to the header total before it is inserted at its sorted place.
   */
  public void addAlbum(Album locAlbum) {
    if (selectedName.equals(locAlbum.getName())) {
      locAlbum.setSelected(true);
      selectedAlbum = locAlbum;
    }
    allAlbum.setCount(allAlbum.getCount() + locAlbum.getCount());
    updateTitle();
    if (adapter != null) {
      adapter.insertSorted(locAlbum);
    }
  }

  /**
   * Ends a reload: when no added album matched the saved name, selection returns to the all-items
   * album.
   */
  public void ensureAllSelected() {
    if (selectedAlbum == null) {
      allAlbum.setSelected(true);
      selectedAlbum = allAlbum;
    }
  }

  /**
   * Decrements the selected album by one, then updates the other side. When all items are being
   * viewed, the matching list album is found by its name with the #N$ marker removed. When one
   * album is being viewed, the header total is decremented. Example: with a header of 10 and an
   * album of 4 in view, the album becomes 3 and the header 9.
   */
  public void removeMedia(Media caiJiMedia) {
    selectedAlbum.setCount(selectedAlbum.getCount() - 1);  //当前相册数　－１

    if (selectedAlbum == allAlbum) {
      List<Album> albums = adapter.getData();

      final String albumName = caiJiMedia.getAlbumName().replace("#N$", "");
      for (Album album : albums) {
        if (album.getName().equals(albumName)) {
          album.setCount(album.getCount() - 1);
          refreshItem(album);
          break;
        }
      }
    } else {
      allAlbum.setCount(allAlbum.getCount() - 1);
      refreshItem(selectedAlbum);
    }

    updateTitle();
    updateHookIcon();
  }

  /**
   * On API 24 and above the popup is placed by hand just below the anchor and sized to fill the
   * rest of the screen; older versions use a plain drop-down.
   */
  public static void showPopup(PopupWindow popupWindow, View anchor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      // Example: an anchor with its top at 200 px and a height of 150 px gives offsetY 350; on a
      // real screen height of 2400 px the popup height is then 2050 px.
      int offsetY = location[1] + anchor.getHeight();
      int screenHeight =
          DisplayUtil.getRealScreenHeight(popupWindow.getContentView().getContext());
      int height = screenHeight - offsetY;
      // The navigation bar height is subtracted only when isNavigationBarHidden reports true for
      // the anchor's context.
      if (DisplayUtil.isNavigationBarHidden(anchor.getContext())) {
        height -= DisplayUtil.getNavigationBarHeight(anchor.getContext());
      }
      popupWindow.setHeight(height);
      popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, offsetY);
    } else {
      popupWindow.showAsDropDown(anchor);
    }
  }
}
