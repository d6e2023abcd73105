/*
 * Holds the album grid's list and selection state and binds each album card from it. A click in
 * selection mode, or a long press when enabled, toggles the album and goes through
 * updateSelection, which keeps selectedCount, reports it to the callback and enters selection mode
 * on the first selection. Outside selection mode a click only reports the row position. Sorting
 * mode and order are read from AlbumsHelper when the adapter is built and drive insertSorted,
 * which needs the list already in that order.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.AlbumCallback;
import com.belvoria.rwenie.adpter.helper.CardViewStyle;
import com.belvoria.rwenie.data.AlbumsHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.sort.AlbumsComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardAlbumRowBinding;
import com.belvoria.rwenie.utils.StringUtils;
import com.belvoria.rwenie.utils.preferences.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.horaapps.liz.ColorPalette;
import org.horaapps.liz.Theme;
import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;
import org.horaapps.liz.ui.ThemedIcon;

public class AlbumsAdapter extends ThemedAdapter<AlbumsAdapter.ViewHolder> {

    /**
     * Changed by one step in updateSelection, recounted from the albums in updateSelectedCount,
     * set to the list size by selectAll and reset to 0 by clearSelection.
     */
    public int selectedCount = 0;

    public boolean selectionMode;
    public boolean showCheckBoxes;
    /**
     * Starts false, so a long press does nothing until a caller sets it.
     */
    public boolean longClickSelectEnabled;

    /**
     * Public backing list; a caller that changes it directly must send the matching notify call
     * itself.
     */
    public List<Album> albums = new ArrayList<>();

    public AlbumCallback callback;

    public Drawable placeholderDrawable;
    public CardViewStyle cardViewStyle;
    public SortingMode sortingMode;
    public SortingOrder sortingOrder;

    public AlbumsAdapter(Context c,  AlbumCallback callback) {
        super(c);
        placeholderDrawable = a().h();
        cardViewStyle = Prefs.getCardViewStyle();
        sortingMode = AlbumsHelper.getSortingMode();
        sortingOrder = AlbumsHelper.getSortingOrder();

        this.callback = callback;
    }

    public Album getAlbum(int position) {
        return albums.get(position);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public SortingMode getSortingMode() {
        return sortingMode;
    }

    public SortingOrder getSortingOrder() {
        return sortingOrder;
    }

    public void enterSelectionMode() {
        selectionMode = true;
        callback.onSelectModeChanged(true);
    }

    public final void exitSelectionMode() {
        selectionMode = false;
        callback.onSelectModeChanged(false);
    }

    /**
     * Only enters selection mode and never leaves it; a count that reaches 0 here still leaves
     * selectionMode true until updateSelectedCount or exitSelectionMode runs.
     */
    public final void updateSelection(boolean added) {
        // might need to enter selection mode
        selectedCount += added ? 1 : -1;
        callback.onRangeChanged(selectedCount, getItemCount());
        if (selectedCount > 0 && !selectionMode) enterSelectionMode();
    }

    /**
     * The album must be in the list: indexOf gives -1 otherwise, and remove(-1) throws.
     */
    public void removeAlbum(Album album) {
        int positionToRemove = albums.indexOf(album);
        albums.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);
    }

    /**
     * Resets the count but leaves selectionMode as it was.
     */
    public boolean clearSelection() {
        boolean changed = true;
        for (int i = 0; i < albums.size(); i++) {
            boolean b = albums.get(i).setSelected(false);
            if (b) notifyItemChanged(i);
            changed &= b;
        }
        selectedCount = 0;
        return changed;
    }

    /**
     * Both branches return the selected albums in list order; the loop is used below API 24, where
     * streams are not available.
     */
    public List<Album> getSelectedAlbums() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return albums.stream().filter(Album::isSelected).collect(Collectors.toList());
        } else {
            ArrayList<Album> list = new ArrayList<>(selectedCount);
            for (Album f : albums) {
                if (f.isSelected()) list.add(f);
            }
            return list;
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Recounts from each album's flag rather than trusting selectedCount, and leaves selection
     * mode once nothing is selected.
     */
    public void updateSelectedCount() {
        int count = 0;
        for (Album album : albums) count += album.isSelected() ? 1 : 0;
        selectedCount = count;
        if (selectedCount == 0) exitSelectionMode();
        else callback.onRangeChanged(selectedCount, albums.size());
    }

    /**
     * The count becomes the full list size even for albums that were already selected, and
     * selection mode is not entered here.
     */
    public void selectAll() {
        for (int i = 0; i < albums.size(); i++) {
            boolean b = albums.get(i).setSelected(true);
            if (b) notifyItemChanged(i);
        }
        selectedCount = albums.size();
        callback.onRangeChanged(selectedCount, albums.size());
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void a(ThemeHelper themeHelper) {
        placeholderDrawable = themeHelper.h();
        cardViewStyle = Prefs.getCardViewStyle();
        super.a(themeHelper);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_album_row, parent, false));
    }

    public void clearAlbums() {
        albums.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album pa = albums.get(position);
        // Sets background, tint and check icon for the selected state first, since a recycled
        // holder still shows the previous album's state.
        holder.bind(a(), cardViewStyle, pa.isSelected());

        Media m = pa.getCover();
        RequestOptions myOptions = new RequestOptions()
                .signature(m.getSignature())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()
                .placeholder(placeholderDrawable)
                .error(R.drawable.bk_album_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // Without a URI no load starts, so the cover view keeps whatever the holder last showed.
        if (m.getUri() != null) Glide.with(holder.coverImage.getContext())
                .load(m.getUri())
                .apply(myOptions)
                .into(holder.coverImage);

        int textColor = a().a();
        if (textColor == a().i()) textColor = ColorPalette.a(textColor);

        // text color
        int subTextColor = a().c().equals(Theme.LIGHT) ? a().a(R.color.md_album_color_2) : a().a(R.color.md_album_color);
        if (pa.isSelected()) subTextColor = a().a(R.color.md_album_color);

        holder.typeText.setTextColor(subTextColor);
        holder.typeText.setText(pa.isVideo() ? "个视频" : "张照片");
        holder.sizeText.setTextColor(subTextColor);
        holder.hookView.setVisibility(Prefs.isShowMediaCount() ? View.VISIBLE : View.GONE);

        holder.nameText.setText(StringUtils.formatText(pa.getName(), subTextColor, false, true));
        holder.countText.setText(StringUtils.formatText(String.valueOf(pa.getCount()), textColor, true, false));
        holder.pathText.setVisibility(Prefs.isShowAlbumPath() ? View.VISIBLE : View.GONE);
        holder.pathText.setText(pa.getPath());

        holder.contentLayout.setOnClickListener(v -> {
            // The position is read at click time, because the bound position may be stale after
            // inserts or removals; a negative value means the holder is no longer in the adapter.
            int pos = holder.getAdapterPosition();
            if (pos < 0) return;
            if (isSelectionMode()) {
                updateSelection(pa.toggleSelected());
                notifyItemChanged(pos);
            } else callback.onPositionChanged(pos);
        });
        // Returns true in every case, so the long press is consumed even when selecting by long
        // press is off.
        holder.contentLayout.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (longClickSelectEnabled && pos >= 0) {
                updateSelection(pa.toggleSelected());
                notifyItemChanged(pos);
            }
            return true;
        });
        if (showCheckBoxes) {
           holder.moreIcon.setVisibility(View.VISIBLE);
        } else {
            holder.moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index used. For an album equal to one already in the list, the new one goes just
     * before it; for no match, a search result of -1 puts it at index 0.
     */
    public int insertSorted(Album album) {
        java.util.Comparator<Album> comparator = AlbumsComparators.comparatorFor(sortingMode, sortingOrder);
        int index = Collections.binarySearch(albums, album, comparator);
        if (index < 0) index = ~index;
        albums.add(index, album);
        notifyItemInserted(index);
        return index;
    }

    /**
     * Caches the binding's views once per holder, so binding a row reads fields instead of looking
     * views up.
     */
    public static class ViewHolder extends ThemedViewHolder {

        public LinearLayout contentLayout;
        public ImageView coverImage;
        public TextView nameText, countText, sizeText, typeText, pathText;
        public View backgroundView, hookView;
        public ImageView moreIcon;
        public ThemedIcon checkIcon;

        public CardAlbumRowBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            contentLayout = binding.contentLayout;
            coverImage = binding.coverImage;
            checkIcon = binding.checkIcon;
            backgroundView = binding.backgroundView;
            hookView = binding.hookView;
            nameText = binding.nameText;
            countText = binding.countText;
            typeText = binding.typeText;
            sizeText = binding.sizeText;
            pathText = binding.pathText;
            moreIcon = binding.moreIcon;
        }

        /**
         * The unselected branch clears the tint and hides the check icon, undoing the selected
         * branch for recycled views. The FLAT and COMPACT styles share one background, and every
         * other style takes another.
         */
        public void bind(ThemeHelper themeHelper, CardViewStyle cardViewStyle, boolean selected) {
            if (selected) {
                backgroundView.setBackgroundColor(themeHelper.a(R.color.album_seleced_blue));
                coverImage.setColorFilter(0xB7FFFFFF, PorterDuff.Mode.SRC_ATOP);
                checkIcon.setVisibility(View.VISIBLE);
                checkIcon.setColor(Color.parseColor("#1ABCFF"));
            } else {

                coverImage.clearColorFilter();
                checkIcon.setVisibility(View.GONE);
                switch (cardViewStyle) {
                    case FLAT:
                    case COMPACT:
                        backgroundView.setBackgroundColor(ColorPalette.a(themeHelper.b(), 150));
                        break;
                    default:
                        backgroundView.setBackgroundColor(themeHelper.e());
                        break;
                }

            }
            // Set in both states, so the path color follows the theme whatever the selection.
            pathText.setTextColor(themeHelper.j());

        }

        /**
         * Left empty, because all theme colors are applied per bind in bind().
         */
        @Override
        public void a(ThemeHelper themeHelper) {

        }
    }
}
