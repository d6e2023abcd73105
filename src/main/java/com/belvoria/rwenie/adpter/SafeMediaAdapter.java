/*
 * Backs a grid of Media items with the same row layout as the file grid: an optional add tile
 * first, the items, then a bottom-stamp tile whose visibility follows bottomBarVisible. Items are
 * inserted by binary search under the sorting mode and order given to the constructor, and each
 * card loads its preview through MediaBindHelper and shows a play icon with the duration for
 * videos. Selection is held in each Media's flag with selectedCount kept alongside; taps toggle in
 * selection mode, long presses start selection or, once in it, extend a range through selectRange.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.MediaSafeCallback;
import com.belvoria.rwenie.adpter.helper.MediaBindHelper;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.sort.MediaComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardPhotoSquareBinding;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.views.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;
import org.horaapps.liz.ui.ThemedIcon;

public class SafeMediaAdapter extends ThemedAdapter<ThemedViewHolder> {

    public MediaSafeCallback callback;
    /**
     * Returned as is by getFiles, so callers share the live list; it must stay sorted by the
     * current comparator for addMedia's binary search.
     */
    public final ArrayList<Media> files;
    public boolean selectionMode;
    public int selectedCount = 0;
    public SortingMode sortingMode;
    public SortingOrder sortingOrder;
    /**
     * Read each time the bottom stamp is bound; clear resets it to false.
     */
    public boolean bottomBarVisible = false;
    public boolean hasAddItem = true;

    public SafeMediaAdapter(Context context, SortingMode sortingMode, SortingOrder sortingOrder, MediaSafeCallback callback) {
        super(context);
        this.selectionMode = false;
        files = new ArrayList<>();
        this.sortingMode = sortingMode;
        this.sortingOrder = sortingOrder;
        a().h();
        setHasStableIds(true);
        this.callback = callback;
    }

    /**
     * isSelected is the flag a toggle just set, so the count moves by one either way; selection
     * mode is switched on once the count is positive and is never switched off here.
     */
    public final void changeSelectedCount(boolean isSelected) {
        selectedCount += (isSelected ? 1 : -1);
        callback.onMediaRangeChanged(selectedCount, files.size());
        if (selectedCount > 0 && !selectionMode)
            enableSelectionMode();
    }

    /**
     * Repaints only rows whose setSelected returned true; the result is the AND of those returns,
     * so an empty list gives true. Selection mode is left unchanged.
     */
    public boolean deselectAll() {
        boolean changed = true;
        for (int i = 0; i < files.size(); ++i) {
            boolean s = files.get(i).setSelected(false);
            changed &= s;
            if (s)
                notifyItemChanged(hasAddItem ? i + 1 : i);
        }
        selectedCount = 0;
        return changed;
    }

    public ArrayList<Media> getFiles() {
        return files;
    }

    public ArrayList<Media> getSelectedMedia() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return new ArrayList<>(files.stream().filter(Media::isSelected).collect(Collectors.toList()));

        ArrayList<Media> out = new ArrayList<>(selectedCount);
        for (Media item : files) {
            if (item.isSelected()) {
                out.add(item);
            }
        }
        return out;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Recounts from the flags; zero ends selection mode, which reports the mode change, and any
     * other count goes to the callback with the list size.
     */
    public void updateSelectedCount() {
        int len = 0;
        for (Media item : files)
            len += item.isSelected() ? 1 : 0;
        selectedCount = len;
        if (selectedCount == 0)
            disableSelectionMode();
        else
            callback.onMediaRangeChanged(selectedCount, files.size());
    }

    @Override
    public int getItemCount() {
        // With 4 items and the add tile this gives 6 rows: add tile, items, bottom stamp.
        return files.size() + (hasAddItem ? 1 : 0) + 1;
    }

    @Override
    public long getItemId(int position) {
        return (getItemViewType(position) == 8 ? "bottomitem".hashCode() :
                (getItemViewType(position) == 7 ? "additem".hashCode() :
                        files.get(hasAddItem ? position - 1 : position).getPath().hashCode())) ^ 1312;
    }

    // 7: add item, 8: bottom stamp
    @Override
    public int getItemViewType(int position) {
        // With the add tile and 4 items, position 0 gives 7, positions 1 to 4 the superclass type,
        // position 5 gives 8; without it, position 4 gives 8.
        if (hasAddItem) {
            if (position == 0)
                return 7;
            else if (position == files.size() + 1)
                return 8;
            else
                return super.getItemViewType(position);
        } else {
            if (position == files.size())
                return 8;
            else
                return super.getItemViewType(position);
        }
    }

    /**
     * Sets the count to the list size without turning selection mode on.
     */
    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).setSelected(true))
                notifyItemChanged(hasAddItem ? i + 1 : i);
        }
        selectedCount = files.size();
        callback.onMediaRangeChanged(selectedCount, files.size());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enableSelectionMode() {
        selectionMode = true;
        // A full refresh lets every card show or hide its selection icon and the add tile hide or
        // show.
        notifyDataSetChanged();
        callback.onMediaSelectModeChanged(true);
    }

    public void disableSelectionMode() {
        selectionMode = false;
        notifyDataSetChanged();
        callback.onMediaSelectModeChanged(false);
    }

    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        if (viewType == 7) {
            //addView
            View v = LayoutInflater.from(c).inflate(R.layout.view_add_media, parent, false);
            return new AddItemViewHolder(v);
        } else if (viewType == 8) {
            View v = LayoutInflater.from(c).inflate(R.layout.view_bottom_stamp_view, parent, false);
            return new BottomBarViewHolder(v);
        }
        return new ViewHolder(LayoutInflater.from(c).inflate(R.layout.card_photo_square, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemedViewHolder holder, int position) {
        Context c = holder.itemView.getContext();
        // Dispatches on the holder's class rather than on the view type; onCreateViewHolder makes
        // each class for one type, so both give the same branch.
        if (holder instanceof AddItemViewHolder) {
            AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
            addItemViewHolder.itemView.setOnClickListener(view -> {
                callback.onMediaDataReady();
            });
            // Passing true hides the add tile, so it shows only outside selection mode.
            addItemViewHolder.setAddItemEnabled(selectionMode);
            return;
        } else if (holder instanceof BottomBarViewHolder) {
            BottomBarViewHolder bottomBarViewHolder = (BottomBarViewHolder) holder;
            // Here a hidden stamp is GONE, so its row collapses.
            bottomBarViewHolder.setBarVisible(bottomBarVisible);
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // Position minus one when the add tile occupies position 0.
        Media file = files.get(hasAddItem ? position - 1 : position);
        PreviewMaskHelper.setMaskEnabled(false);
        viewHolder.favoriteIcon.setVisibility(file.isFavorite() ? View.VISIBLE : View.GONE);
        viewHolder.binding.textTip.setVisibility(View.GONE);
        // Hidden here as well as in the holder's constructor, so every bind leaves it hidden.
        viewHolder.binding.icSafeLock.setVisibility(View.GONE);

        MediaBindHelper.loadMedia(c, file, viewHolder.itemView, false, R.drawable.bk_image_placeholder, R.drawable.bk_image_placeholder_blur);
        viewHolder.binding.ivCamera.setVisibility(View.GONE);

        if (file.isVideo()) {
            // Videos show the play icon and duration and fade them to full opacity over 250 ms.
            viewHolder.playIcon.setIcon(GoogleMaterial.Icon.gmd_play_circle_filled);
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(file.getDurationText());
            viewHolder.playIcon.animate().alpha(1F).setDuration(250);
            viewHolder.titleText.animate().alpha(1F).setDuration(250);

        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
            viewHolder.titleText.setVisibility(View.GONE);
            // Alpha is reset to 0 so a later video bind on this recycled holder fades in from
            // transparent.
            viewHolder.playIcon.animate().alpha(0F).setDuration(250);
            viewHolder.titleText.animate().alpha(0F).setDuration(250);
        }

        viewHolder.selectionIcon.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if (file.isSelected()){
            viewHolder.selectionIcon.setImageResource(R.drawable.ic_safe_selected_128);
        }
        else {
            viewHolder.selectionIcon.setImageResource(R.drawable.ic_safe_selected_not_128);
        }
        // Outside selection mode the callback gets the list index from indexOf, not the adapter
        // position, so the add tile's offset is not included.
        viewHolder.clickArea.setOnClickListener(view -> {
            if (isSelectionMode()) {
                changeSelectedCount(file.toggleSelected());
                notifyItemChanged(viewHolder.getAdapterPosition());
            } else {
                callback.onMediaSelected(files.indexOf(file));
            }
        });

        // In selection mode a long press selects everything between this item and a nearby
        // selected one; otherwise it toggles this item, and the first selection turns selection
        // mode on through changeSelectedCount.
        viewHolder.clickArea.setOnLongClickListener(view -> {
            if (isSelectionMode())
                selectRange(file);
            else {
                changeSelectedCount(file.toggleSelected());
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
            return true;
        });
    }

    /**
     * Looks the item up with indexOf and reports the removal at the adapter position, which is one
     * higher when the add tile is shown.
     */
    public void removeMedia(Media file) {
        final int index = files.indexOf(file);
        files.remove(index);
        notifyItemRemoved(hasAddItem ? index + 1 : index);
    }

    /**
     * Anchors on the last selected item at or before the pressed one, or on the first selected one
     * when none comes before. Trace: selected at 2 and 7, press 5, anchor 2, so 2 to 5 are
     * selected; press 1, anchor 2, so 1 and 2. Pressing a selected item gives a range of itself.
     */
    public void selectRange(Media file) {
        final int index = files.indexOf(file);
        int firstIndex = -1;
        for (Media f : getSelectedMedia()) {
            final int i = files.indexOf(f);
            if (firstIndex == -1) firstIndex = i;
            if (i > index) break;
            firstIndex = i;
        }

        if (firstIndex != -1) {
            int min = Math.min(index, firstIndex);
            int max = Math.max(index, firstIndex);
            for (int i = min; i <= max; i++) {
                // Items are counted and repainted only when setSelected(true) returns true.
                if (files.get(i) == null || !files.get(i).setSelected(true)) continue;
                changeSelectedCount(true);
                notifyItemChanged(hasAddItem ? i + 1 : i);
            }
        }
    }

    /**
     * Hides the bottom stamp along with emptying the list; selectedCount and selectionMode keep
     * their values.
     */
    public void clear() {
        files.clear();
        bottomBarVisible = false;
        notifyDataSetChanged();
    }

    @Override
    public void a(ThemeHelper p) {
        p.h();
    }

    public int addMedia(Media media) {
        //noinspection SuspiciousMethodCalls
        final int index = Collections.binarySearch(files, media, MediaComparators.comparatorFor(sortingMode, sortingOrder));
        int insertIndex = index < 0 ? ~index : index;
        files.add(insertIndex, media);
        // Unlike addFile, the value returned is the adapter position, shifted past the add tile,
        // not the list index.
        if (hasAddItem)
            insertIndex++;
        notifyItemInserted(insertIndex);
        return insertIndex;
    }

    /**
     * The bottom stamp spans spanSize columns to fill its own row; every other row takes one.
     */
    public void applySpanSize(final GridLayoutManager layoutManager, final int spanSize) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == 8)
                    return spanSize;
                return 1;
            }
        });
    }

    public static class ViewHolder extends ThemedViewHolder {
        public CardPhotoSquareBinding binding;
        public ThemedIcon favoriteIcon;
        public TextView titleText;

        public ThemedIcon playIcon;
        public SquareRelativeLayout clickArea;
        public ImageView selectionIcon;
        public ViewHolder(View view) {
            super(view);
            // Binds the card layout once and keeps direct references to the views that every bind
            // updates.
            binding = DataBindingUtil.bind(view);
            ImageView previewIconImage = binding.ivPreview;
            titleText = binding.textTitle;
            favoriteIcon = binding.icFavorite;
            playIcon = binding.icPlay;
            clickArea = binding.layoutMedia;
            selectionIcon = binding.ivSelect;
            binding.icSafeLock.setVisibility(View.GONE);
            TextView badge = binding.textTip;
        }

        @Override
        public void a(ThemeHelper p) {
            // Sets the play icon to white whatever theme helper is passed.
            playIcon.setColor(Color.WHITE);
        }
    }

    public static class AddItemViewHolder extends ThemedViewHolder {
        public AddItemViewHolder(View view) {
            super(view);
        }
        /**
         * true hides the tile and blocks clicks; false shows it and makes it clickable again.
         */
        public void setAddItemEnabled(boolean enabled) {
            if (enabled) {
                this.itemView.setVisibility(View.GONE);
                this.itemView.setClickable(false);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
                this.itemView.setClickable(true);
            }
        }
    }
    public static class BottomBarViewHolder extends ThemedViewHolder {
        public BottomBarViewHolder(View view) {
            super(view);
        }
        /**
         * Unlike the file adapter's stamp, a hidden stamp here is GONE and takes no space.
         */
        public void setBarVisible(boolean visible) {
            if (visible)
                this.itemView.setVisibility(View.VISIBLE);
            else
                this.itemView.setVisibility(View.GONE);
        }
    }
}
