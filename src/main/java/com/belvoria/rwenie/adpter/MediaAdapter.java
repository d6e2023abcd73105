/*
 * Shows a grid of square media thumbnails backed by the public medias list and keeps a
 * multi-selection over it, reporting changes through the MediaCallback. Taps and long presses
 * bound in onBindViewHolder flip each Media's own selected flag and feed the result into
 * adjustSelectedCount, which keeps selectedCount in step and switches selection mode on once the
 * count turns positive. List order follows sortingMode and sortingOrder: sortMedias re-sorts
 * everything, setSortingOrder reverses in place, and insertMedia binary-searches with the same
 * comparator, so the list must already be sorted that way before inserting.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.MediaCallback;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.sort.MediaComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardPhotoSquareBinding;
import com.belvoria.rwenie.views.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;
import org.horaapps.liz.ui.ThemedIcon;

public class MediaAdapter extends ThemedAdapter<MediaAdapter.ViewHolder> {

    /**
     * Cached count of selected media; updateSelectionCount rebuilds it from the Media flags.
     */
    public int selectedCount = 0;
    public boolean selectionMode = false;
    public SortingMode sortingMode;
    public SortingOrder sortingOrder;
    /**
     * Final reference, filled and cleared in place; the positions in every notify call index
     * straight into it.
     */
    public final ArrayList<Media> medias = new ArrayList<>();
    public MediaCallback callback;

    public MediaAdapter(Context context, SortingMode sortingMode, SortingOrder sortingOrder, MediaCallback callback) {
        super(context);
        this.sortingMode = sortingMode;
        this.sortingOrder = sortingOrder;
        a().h();
        // Stable ids require getItemId to return the same id for the same media across data
        // changes.
        setHasStableIds(true);
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.card_photo_square, viewGroup, false));
    }

    @Override
    public long getItemId(int position) {
        // Path hash XORed with a constant and widened to long, so media with equal paths share an
        // id.
        return medias.get(position).getPath().hashCode() ^ 0x520;
    }

    public void setSortingOrder(SortingOrder sortingOrder) {
        this.sortingOrder = sortingOrder;
        // Reversing instead of re-sorting assumes medias is already sorted by sortingMode in the
        // opposite order.
        Collections.reverse(medias);
        notifyDataSetChanged();
    }

    public void setSortingMode(SortingMode sortingMode) {
        this.sortingMode = sortingMode;
        sortMedias();
    }

    public final void sortMedias() {
        Collections.sort(medias, MediaComparators.comparatorFor(sortingMode, sortingOrder));
        notifyDataSetChanged();
    }

    public void enterSelectionMode() {
        selectionMode = true;
        callback.onMediaSelectModeChanged(true);
    }

    /**
     * Refreshes only rows whose setSelected call returned true; returns true only if every call
     * did, which includes an empty list. Selection mode is not left here.
     */
    public boolean unselectAll() {
        int i = 0;
        boolean toReturn = true;
        while (i < medias.size()) {
            boolean singleResult = medias.get(i).setSelected(false);
            if (singleResult) {
                notifyItemChanged(i);
            }
            toReturn &= singleResult;
            i++;
        }
        selectedCount = 0;
        return toReturn;
    }


    public ArrayList<Media> getSelectedMedia() {

        // Both branches keep list order, which selectRange relies on to find its anchor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return new ArrayList<>(medias.stream().filter(Media::isSelected).collect(Collectors.toList()));
        } else {
            ArrayList<Media> toReturn = new ArrayList<>(selectedCount);
            for (Media media : medias)
                if (media.isSelected()) toReturn.add(media);
            return toReturn;
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void updateSelectionCount() {
        // Recounts from the flags; a count of zero leaves selection mode, otherwise the callback
        // gets the count and the total.
        int selectedCount = 0;
        for (Media media : medias)
            selectedCount += (media.isSelected() ? 1 : 0);
        this.selectedCount = selectedCount;
        if (this.selectedCount == 0) exitSelectionMode();
        else callback.onMediaRangeChanged(this.selectedCount, medias.size());
    }

    public void selectAll() {
        int i = 0;
        while (i < medias.size()) {
            if (medias.get(i).setSelected(true)) notifyItemChanged(i);
            i++;
        }
        // Set to the list size because every item is now selected, whether or not it already was.
        selectedCount = medias.size();
        callback.onMediaRangeChanged(selectedCount, medias.size());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void exitSelectionMode() {
        selectionMode = false;
        selectedCount = 0;
        callback.onMediaSelectModeChanged(false);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Media media = medias.get(position);

        //hide play icon
        holder.playIcon.setVisibility(View.GONE);
        holder.badgeIcon.setVisibility(media.isGif() ?
                View.VISIBLE : View.GONE);

        // Glide's cache key includes media.getSignature(), so a new signature forces a fresh load;
        // RGB_565 uses two bytes per pixel instead of four, and DATA caches only the undecoded
        // source on disk.
        RequestOptions options = new RequestOptions().signature(media.getSignature())
                .format(DecodeFormat.PREFER_RGB_565)
                .centerCrop()
                .placeholder(R.drawable.bk_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(holder.thumbnail.getContext())
                .load(media.getPath())
                .apply(options);
        requestBuilder.thumbnail(0.5f);
        requestBuilder.into(holder.thumbnail);

        // Recycled rows keep their old state, so each view's visibility and alpha is set on every
        // bind.
        holder.binding.overlayView.setVisibility(View.GONE);
        if (media.isVideo()) {
            holder.playIcon.setIcon(GoogleMaterial.Icon.gmd_play_circle_filled);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(media.getDurationText());
            holder.playIcon.animate().alpha(1f).setDuration(250);
            holder.titleText.animate().alpha(1f).setDuration(250);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.playIcon.animate().alpha(0f).setDuration(250);
            holder.titleText.animate().alpha(0f).setDuration(250);
        }

        holder.safeIcon.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if(media.isSelected()){
            holder.safeIcon.setImageResource(R.drawable.ic_safe_selected_128);
        }else{
            holder.safeIcon.setImageResource(R.drawable.ic_safe_selected_not_128);
        }

        // onMediaSelected fires on every tap, in selection mode or not; only then does the toggle
        // move the count up or down.
        holder.container.setOnClickListener(v -> {
            callback.onMediaSelected(holder.getAdapterPosition());
            if (isSelectionMode()) {
                adjustSelectedCount(media.toggleSelected());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });

        // Outside selection mode the first long press selects the item and adjustSelectedCount
        // enters selection mode; inside it the press extends the selection with selectRange.
        // Returning true consumes the event.
        holder.container.setOnLongClickListener(v -> {
            if (!isSelectionMode()) {
                adjustSelectedCount(media.toggleSelected());
                notifyItemChanged(holder.getAdapterPosition());
            } else selectRange(media);
            return true;
        });
    }

    /**
     * Selects every item between the clicked one and an anchor: the last selected item at or
     * before it, or, when all selected items lie after it, the first of them. With selected items
     * at 2 and 7 and a click at 5 the anchor is 2, so items 2 to 5 get selected; with selected
     * items only at 7 and 9 and a click at 3 the anchor is 7, so items 3 to 7 get selected.
     * Nothing happens when none is selected.
     */
    public void selectRange(Media clicked) {
        int clickedMediaPosition = medias.indexOf(clicked);
        int start = -1;
        for (Media selected : getSelectedMedia()) {
            int position = medias.indexOf(selected);
            if (start == -1) start = position;
            if (position > clickedMediaPosition) break;
            else start = position;
        }
        if (start == -1) return;
        int smaller = Math.min(clickedMediaPosition, start);
        int bigger = Math.max(clickedMediaPosition, start);

        while (smaller <= bigger) {
            // Only items whose setSelected returned true bump the count and get refreshed.
            if (medias.get(smaller) != null && medias.get(smaller).setSelected(true)) {
                adjustSelectedCount(true);
                notifyItemChanged(smaller);
            }
            smaller++;
        }
    }

    public final void adjustSelectedCount(boolean isPlus) {
        // Callers pass toggleSelected's result: true adds one, false subtracts one. The total
        // reported is getItemCount, the full list size.
        selectedCount += (isPlus ? 1 : -1);
        callback.onMediaRangeChanged(selectedCount, getItemCount());
        if (selectedCount > 0 && !selectionMode) enterSelectionMode();
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void a(ThemeHelper themeHelper) {
        themeHelper.h();
    }

    public void removeMedia(Media media) {
        int position = medias.indexOf(media);
        medias.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The sort and reverse run on the emptied list, so only the sort fields change; media added
     * afterwards through insertMedia land in that order.
     */
    public void loadAlbum(Album album) {
        medias.clear();
        setSortingMode(album.settings.getSortingMode());
        setSortingOrder(album.settings.getSortingOrder());
        notifyDataSetChanged();
    }

    public int insertMedia(Media media) {
        // binarySearch gives an equal item's index, or minus the insertion point minus one; ~
        // turns -3 into 2.
        int position = Collections.binarySearch(medias, media, MediaComparators.comparatorFor(sortingMode, sortingOrder));
        if (position < 0) position = ~position;
        medias.add(position, media);
        notifyItemInserted(position);
        return position;
    }

    public static class ViewHolder extends ThemedViewHolder {

        public ImageView thumbnail;
        public ThemedIcon playIcon;
        public TextView titleText;
        public ThemedIcon badgeIcon;
        public SquareRelativeLayout container;
        public ImageView safeIcon;
        public CardPhotoSquareBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lock icon in card_photo_square is always hidden in this grid.
            binding=DataBindingUtil.bind(itemView);
            thumbnail = binding.ivPreview;
            titleText = binding.photoPath;
            badgeIcon = binding.gifIcon;
            playIcon = binding.playIcon;
            container = binding.rootLayout;
            safeIcon= binding.selectedIcon;
            binding.icSafeLock.setVisibility(View.GONE);
        }

        @Override
        public void a(ThemeHelper themeHelper) {
        }

    }
}
