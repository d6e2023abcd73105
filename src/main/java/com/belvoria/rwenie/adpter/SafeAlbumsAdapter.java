/*
 * Lays out albums as a grid of square cards, with an optional add item before them and one bottom
 * item after them, and keeps a multi-selection over the albums. Whenever hasAddItem is set,
 * adapter positions sit one above indexes in albums, so getAlbum, notifyAlbumChanged, removeAlbum,
 * selectAll and the binders convert between the two. Taps, long presses and the options button
 * report to the AlbumSafeCallback. adjustSelectedCount enters selection mode, which rebinds every
 * row to show or hide the selection marks and the add item. insertAlbum keeps albums in comparator
 * order, except that the album with the fixed name literal goes in at a fixed index.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lihang.ShadowLayout;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.AlbumSafeCallback;
import com.belvoria.rwenie.adpter.helper.MediaBindHelper;
import com.belvoria.rwenie.data.AlbumsHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.sort.AlbumsComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardAlbumSquareBinding;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.StringUtils;
import com.belvoria.rwenie.utils.preferences.Prefs;
import com.belvoria.rwenie.views.SquareImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;

public class SafeAlbumsAdapter extends ThemedAdapter<ThemedViewHolder> {

  public int selectedCount = 0;
  /**
   * Defaults to false; enterSelectionMode and exitSelectionMode change it together with a full
   * rebind.
   */
  public boolean selectionMode ;
  public boolean longPressEnabled = true;
  /**
   * When true, adapter position 0 is the add item and album i sits at position i + 1.
   */
  public boolean hasAddItem = false;
  public SortingMode sortingMode;
  public SortingOrder sortingOrder;
  public List<Album> albums = new ArrayList<>();
  public AlbumSafeCallback callback;

  public SafeAlbumsAdapter(Context context, AlbumSafeCallback callback) {
    super(context);
    a().h();
    Prefs.getCardViewStyle();
    sortingMode = AlbumsHelper.getSortingMode();
    sortingOrder = AlbumsHelper.getSortingOrder();
    setHasStableIds(true);
    this.callback = callback;
  }

  public Album getAlbum(int position) {
    // Converts an adapter position to an album index; with the add item, position 3 is albums
    // index 2.
    if (hasAddItem) position--;
    return albums.get(position);
  }

  public void notifyAlbumChanged(Album album) {
    int position = albums.indexOf(album);
    notifyItemChanged(hasAddItem ? position + 1 : position);
  }

  public void removeAlbum(Album album) {
    int position = albums.indexOf(album);
    if (position > -1) {
      albums.remove(position);
      notifyItemRemoved(hasAddItem ? position + 1 : position);
    }
  }

  public int getAlbumCount() {
    return albums.size();
  }

  public List<Album> getSelectedAlbums() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
      return albums.stream().filter(Album::isSelected).collect(Collectors.toList());
    else {
      ArrayList<Album> toReturn = new ArrayList<>(selectedCount);
      for (Album album : albums) if (album.isSelected()) toReturn.add(album);
      return toReturn;
    }
  }

  public int getSelectedCount() {
    return selectedCount;
  }


  public void selectAll() {
    int i = 0;
    while (i < albums.size()) {
      if (albums.get(i).setSelected(true))
        notifyItemChanged(hasAddItem ? i + 1 : i);
      i++;
    }
    selectedCount = albums.size();
    callback.onRangeChanged(selectedCount, albums.size());
  }


  @Override
  public int getItemCount() {
    // With three albums and the add item this is 5: position 0 is the add item, 1 to 3 are albums
    // and 4 is the bottom item.
    return (hasAddItem ? 1 : 0) +
        albums.size() +
        1; // optional add item, the albums and the bottom item
  }

  @Override
  public long getItemId(int position) {
    int hash;
    // Fixed items hash constant strings so their ids stay stable; album ids come from the path, so
    // albums with the same path share an id.
    if (getItemViewType(position) == 8) hash = "bottomitem".hashCode();
    else if (getItemViewType(position) == 7) hash = "additem".hashCode();
    else  hash = albums.get(hasAddItem ? position - 1 : position).getPath().hashCode();
    return hash ^ 0x520;
  }

  // 7: add item, 8: bottom item
  @Override
  public int getItemViewType(int position) {
    if (hasAddItem) {
      if (position == 0) return 7;
      if (position == albums.size() + 1) return 8;
    }
    else
    if (position == albums.size() ) return 8;
    // Album rows fall through to RecyclerView's default type, which onCreateViewHolder maps to the
    // album card layout.
    return super.getItemViewType(position);
  }

  public boolean isSelectionMode() {
    return selectionMode;
  }

  public void enterSelectionMode() {
    selectionMode = true;
    // A full rebind is needed because each album card shows its selection mark, and the add item
    // hides itself, based on selectionMode.
    notifyDataSetChanged();
    callback.onSelectModeChanged(true);
  }

  public void exitSelectionMode() {
    selectionMode = false;
    notifyDataSetChanged();
    callback.onSelectModeChanged(false);
  }

  @Override
  public ThemedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    if (i == 7) {
      View view = LayoutInflater
          .from(viewGroup.getContext())
          .inflate(R.layout.view_add_album, viewGroup, false);
      return new AddItemViewHolder(view);
    }
    if (i == 8) {
      View view = LayoutInflater
          .from(viewGroup.getContext())
          .inflate(R.layout.view_bottom_stamp_view, viewGroup, false);
      return new BottomBarViewHolder(view);
    }

    return new ViewHolder(LayoutInflater
        .from(viewGroup.getContext())
        .inflate(R.layout.card_album_square, viewGroup, false));
  }

  @Override
  public void a(ThemeHelper themeHelper) {
    themeHelper.h();
    Prefs.getCardViewStyle();
    super.a(themeHelper);
  }

  /**
   * Refreshes only rows whose setSelected returned true, shifted past the add item; returns true
   * only when every call returned true, which includes an empty list.
   */
  public boolean unselectAll() {
    int i = 0;
    boolean toReturn = true;
    while (i < albums.size()) {
      boolean temp = albums.get(i).setSelected(false);
      if (temp) notifyItemChanged(hasAddItem ? i + 1 : i);
      toReturn &= temp;
      i++;
    }
    selectedCount = 0;
    return toReturn;
  }

  public final void adjustSelectedCount(boolean isPlus) {
    selectedCount += (isPlus ? 1 : -1);
    // The total passed is the album count, not getItemCount, so the add and bottom items are not
    // counted.
    callback.onRangeChanged(selectedCount, albums.size());
    if (selectedCount > 0 && !selectionMode) enterSelectionMode();
  }

  public void clearAlbums() {
    albums.clear();
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ThemedViewHolder holder, int position) {
    Context context = holder.itemView.getContext();
    if (holder.getItemViewType() == 7) {
      AddItemViewHolder addItemHolder = (AddItemViewHolder) holder;
      // While selecting, the add item is hidden and not clickable, so its tap cannot reach
      // onDataReady then.
      addItemHolder.itemView.setOnClickListener(v -> callback.onDataReady());
      addItemHolder.setAddItemHidden(selectionMode);
      return;
    }

    if (holder.getItemViewType() == 8) {
      ((BottomBarViewHolder) holder).setBottomVisible(false);
      return;
    }

    boolean showAlbumPreview = PreviewMaskHelper.isMaskActive();

    ViewHolder albumHolder = (ViewHolder) holder;
    Album album = albums.get(hasAddItem ? position - 1 : position);
    // load album cover
    Media coverMedia = album.getCover();
    albumHolder.binding.albumBadge.setVisibility(View.GONE);
    // The mask view and loadMedia both get the same PreviewMaskHelper flag.
    albumHolder.binding.previewMask.setVisibility(showAlbumPreview ? View.VISIBLE : View.GONE);
    MediaBindHelper.loadMedia(context, coverMedia, albumHolder.itemView, showAlbumPreview, R.drawable.bk_album_placeholder, R.drawable.bk_album_placeholder_blur);
    // The name color starts as the default and is replaced only for selected albums.
    int color =Color.parseColor("#2B2B2B");


    albumHolder.countText.setText(String.valueOf(album.getCount()));
    albumHolder.countBadgeText.setText(String.valueOf(album.getCount()));

      albumHolder.subtitleText.setVisibility(Prefs.isShowAlbumPath() ? View.VISIBLE : View.GONE);

      albumHolder.subtitleText.setText(album.getPath());

    // The selection mark appears only in selection mode, while the overlay and name color always
    // follow the album's own flag.
    albumHolder.cover.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    if (album.isSelected()){
      albumHolder.cover.setImageResource(R.drawable.ic_safe_selected_128);
      albumHolder.selectedOverlay.setBackgroundColor(Color.parseColor("#1ABCFF"));
      color=Color.parseColor("#FFFFFF");
    }else{
      albumHolder.cover.setImageResource(R.drawable.ic_safe_selected_not_128);
      albumHolder.selectedOverlay.setBackgroundColor(Color.parseColor("#FEFEFE"));
    }
    albumHolder.nameText.setText(StringUtils.formatText(album.getName(),  color,false,false));
    albumHolder.nameText.setTextColor(color);

    // The callback gets the adapter position, which includes the add item offset; getAlbum turns
    // it back into an album.
    albumHolder.binding.cardLayout.setOnClickListener(v -> {
      if (isSelectionMode()) {
        adjustSelectedCount(album.toggleSelected());
        notifyItemChanged(albumHolder.getAdapterPosition());
      } else {
        callback.onPositionChanged(albumHolder.getAdapterPosition());
      }
    });

    // Long press works outside selection mode too: the first selected album raises the count above
    // zero, which enters selection mode. Returning true consumes the press.
    albumHolder.binding.cardLayout.setOnLongClickListener(v -> {
      if (longPressEnabled) {
        adjustSelectedCount(album.toggleSelected());
        notifyItemChanged(albumHolder.getAdapterPosition());
      }
      return true;
    });

    albumHolder.binding.optionsButton.setOnClickListener(v -> {
      if (selectionMode) {
        // disabled while selecting
      } else {
        callback.onItemViewClicked(albumHolder.getAdapterPosition(), albumHolder.itemView);
      }
    });
  }

  /**
   * The album with the fixed name literal skips the binary search and goes in at a fixed index.
   */
  public int insertAlbum(Album album) {
    if(album.getName().equals("默认相册")){
      int position = hasAddItem ? 1 : 0;
      albums.add(position, album);
      notifyItemInserted(position);
      return position;
    }else{
      // Assumes albums is sorted by this comparator; ~position turns a miss such as -1 into
      // insertion index 0, and an exact match gives the equal album's index, so the new album goes
      // before it.
      int position = Collections.binarySearch(albums, album, AlbumsComparators.comparatorFor(sortingMode, sortingOrder));

      if (position < 0) position = ~position;
      // Other albums never take index 0 while that album holds it. The returned value
      // is the index in albums, not the adapter position.
      if (position == 0 && !albums.isEmpty() && albums.get(0).getName().equals("默认相册")) position++;
      albums.add(position, album);
      // Only the notify position is shifted for the add item.
      notifyItemInserted(hasAddItem ? position + 1 : position);
      return position;
    }

  }

  public void configureSpanSize(GridLayoutManager manager, int spanSize) {
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // The bottom item spans the whole row; albums and the add item take one cell each.
        return getItemViewType(position) == 8 ? spanSize : 1;
      }
    });
  }

  public void refreshAlbum(Media media) {
    // the media's album name may carry a "#N$" marker
    String albumName = media.getAlbumName().replace("#N$", "");
    // Only the first album whose name matches is updated; an album whose count is zero loses its
    // cover before its row is rebound.
    for (Album album : albums) {
      if (!album.getName().equals(albumName)) continue;
      if (album.getCount() == 0) album.setCover((Media) null);
      notifyAlbumChanged(album);
      break;
    }
  }

  public static class ViewHolder extends ThemedViewHolder {

    public CardAlbumSquareBinding binding;

    public TextView nameText;
    public TextView subtitleText;
    public TextView countText;
    public TextView countBadgeText;

    public ImageView cover;
    public View selectedOverlay;

    /**
     * Views come from the data binding of card_album_square; subtitleText is bound to the album
     * path view, which onBindViewHolder fills with the path.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      binding = DataBindingUtil.bind(itemView);

      ShadowLayout shadowView = binding.shadowLayout;
      SquareImageView albumCover = binding.albumPreview;
      cover=binding.selectedIcon;
      selectedOverlay=binding.selectedOverlay;
      nameText = binding.albumName;
      countText = binding.albumCount;
      countBadgeText = binding.albumCountBadge;
      TextView subtitleText = binding.albumSubtitle;
      this.subtitleText=binding.albumPath;
    }


    @Override
    public void a(ThemeHelper themeHelper) {
    }

  }

  public static class AddItemViewHolder extends ThemedViewHolder {

    public AddItemViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * Hiding also disables clicks, and GONE removes the add item's space from the layout.
     */
    public void setAddItemHidden(boolean hidden) {
      if (hidden) {
        itemView.setVisibility(View.GONE);
        itemView.setClickable(false);
      } else {
        itemView.setVisibility(View.VISIBLE);
        itemView.setClickable(true);
      }
    }

  }

  public static class BottomBarViewHolder extends ThemedViewHolder {

    public BottomBarViewHolder(View itemView) {
      super(itemView);
    }

    public void setBottomVisible(boolean visible) {
      if (visible) {
        itemView.setVisibility(View.VISIBLE);
      } else {
        itemView.setVisibility(View.INVISIBLE);
      }
    }
  }

}
