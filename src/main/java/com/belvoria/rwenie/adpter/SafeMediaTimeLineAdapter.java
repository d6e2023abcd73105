/*
 * Shows media in a RecyclerView grid grouped into date sections, with a header row per group, an
 * add tile and a bottom stamp row. setMediaList sorts mediaList by date and calls rebuildItems,
 * which turns it into displayItems through buildTimelineItems and insertHeaderAndAddItem and then
 * appends the bottom item. Each row's view is picked by its item type code. Selection is stored on
 * each Media, while selectedCount and selectionMode are kept beside it and reported through the
 * callback. configureSpanSize makes headers and the bottom row span the full grid width.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.belvoria.rwenie.timeline.GroupingMode;
import com.belvoria.rwenie.timeline.data.TimelineHeaderModel;
import com.belvoria.rwenie.timeline.data.TimelineItem;
import com.belvoria.rwenie.views.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;
import org.horaapps.liz.ui.ThemedIcon;

public class SafeMediaTimeLineAdapter extends ThemedAdapter<ThemedViewHolder> {

    public static class AddItemViewHolder extends ThemedViewHolder {
        public AddItemViewHolder(View v) {
            super(v);
        }

        /**
         * Passing true hides the tile and makes it unclickable. onBindViewHolder passes
         * selectionMode, so the add tile disappears while media are being selected.
         */
        public void setAddVisible(boolean addVisible) {

            if (addVisible) {
                itemView.setVisibility(View.GONE);
                itemView.setClickable(false);
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
            }

        }
    }

    public static class TimelineHeaderViewHolder extends ThemedViewHolder {
        public TextView headerText;
        public TimelineHeaderViewHolder(View v) {
            super(v);
            headerText = v.findViewById(R.id.timeline_container_header);
        }
        public void bindHeader(@NonNull TimelineHeaderModel headerModel) {
            headerText.setText(headerModel.getTitle());
        }
        @Override
        public void a(ThemeHelper t) {
            headerText.setTextColor(t.k());
        }
    }


    public static class BottomBarViewHolder extends ThemedViewHolder {
        public BottomBarViewHolder(View v) {
            super(v);
        }

        /**
         * INVISIBLE keeps the row's space in the layout, unlike GONE. onBindViewHolder always
         * passes false, so the bottom row takes up room at the end of the grid but shows nothing.
         */
        public void setBarVisible(boolean visible) {
            if (visible)
                itemView.setVisibility(View.VISIBLE);
            else itemView.setVisibility(View.INVISIBLE);
        }
    }

    public static class ViewHolder extends ThemedViewHolder {
        public CardPhotoSquareBinding binding;
        public ImageView photo;
        public ImageView selectIcon;
        public ThemedIcon playIcon;
        public ThemedIcon badgeIcon;
        public TextView durationText;
        public SquareRelativeLayout container;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            photo = binding.ivPreview;
            durationText = binding.photoPath;
            badgeIcon = binding.gifIcon;
            playIcon = binding.playIcon;
            container = binding.rootLayout;
            selectIcon = binding.selectedIcon;
            // Hidden at creation; onBindViewHolder sets the lock icon again on each bind from the
            // current mask state.
            binding.icSafeLock.setVisibility(View.GONE);
            TextView textTip = binding.textTip;


        }

        @Override
        public void a(ThemeHelper themeHelper) {

        }
    }

    /**
     * Headers, media, the add tile and the bottom item in display order; RecyclerView positions
     * index this list, not mediaList.
     */
    public List<TimelineItem> displayItems = new ArrayList<>();
    /**
     * Only the media, sorted by date; callback.onMediaSelected receives indices into this list.
     */
    public ArrayList<Media> mediaList = new ArrayList<>();
    public Set<Integer> visibleIds;
    public SortingOrder sortingOrder;
    public GroupingMode groupingMode;
    public MediaSafeCallback callback;
    /**
     * Kept in step one at a time by changeSelectedCount, and recounted from the Media flags by
     * updateSelectedCount.
     */
    public int selectedCount = 0;
    public boolean selectionMode = false;

    public SafeMediaTimeLineAdapter(Context context, GroupingMode groupingMode, SortingOrder sortingOrder, MediaSafeCallback callback) {
        super(context);
        this.sortingOrder = sortingOrder;
        visibleIds = new HashSet<>();
        a().h();
        // Stable ids come from getItemId, which hashes a fixed string, header title or media path.
        setHasStableIds(true);
        this.callback = callback;
        this.groupingMode = groupingMode;
    }

    public void setGroupingMode(@NonNull GroupingMode groupingMode) {
        this.groupingMode = groupingMode;
        if (mediaList == null) {
            return;
        }
        // Group boundaries move when the mode changes, so every position may shift and a full
        // refresh follows the rebuild.
        rebuildItems();
        notifyDataSetChanged();
    }

    public void clearItems() {
        mediaList.clear();
        displayItems.clear();
        notifyDataSetChanged();
    }

    public final void clearDisplayItems() {
        displayItems.clear();
    }

    /**
     * Calls setSelected(false) on every media, notifies the display row of each one whose call
     * returned true, and returns true only if every call returned true (true for an empty list).
     * It zeroes selectedCount without calling the callback or leaving selection mode.
     */
    public boolean refreshSafeFlags() {
        boolean allSafe = true;
        boolean safeFlag;
        for (int i = 0; i < mediaList.size(); i++) {
            safeFlag = mediaList.get(i).setSelected(false);
            if (safeFlag) {
                notifyItemChanged(displayItems.indexOf(mediaList.get(i)));
            }
            allSafe &= safeFlag;
        }
        selectedCount = 0;
        return allSafe;
    }

    public GroupingMode getGroupingMode() {
        return groupingMode;
    }

    public int getMediaCount() {
        return mediaList.size();
    }

    @NonNull
    public final TimelineItem getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * XOR with 1312 flips the same bits in every id, so ids that differ before it still differ
     * after it.
     */
    @Override
    public long getItemId(int position) {
        // view types: 101 header, 103 add item, 104 bottom stamp
        return (getItemViewType(position) == 104 ? "bottomitem".hashCode() :
                getItemViewType(position) == 101 ? ((TimelineHeaderModel)(getItem(position))).getTitle().hashCode() :
                        getItemViewType(position) == 103 ? "additem".hashCode() : ((Media) displayItems.get(position)).getPath().hashCode()) ^ 1312;
    }

    @Override
    public int getItemViewType(int position) {
        return (getItem(position)).getItemType();
    }

    public ArrayList<Media> getMediaList() {
        return mediaList;
    }

    /**
     * Returns the selected media in mediaList order. From API 24 it uses a stream; older devices
     * loop into a list presized to selectedCount.
     */
    public ArrayList<Media> getSafeMedia() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new ArrayList<>(mediaList.stream().filter(Media::isSelected).collect(Collectors.toList()));
        } else {
            ArrayList<Media> fotosList = new ArrayList<>(selectedCount);
            for (Media f : mediaList)
                if (f.isSelected())
                    fotosList.add(f);
            return fotosList;
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Recounts from the flags. When nothing is selected, it leaves selection mode, which also
     * informs the callback; otherwise it reports the count against the total.
     */
    public void updateSelectedCount() {
        int newSelectedCount = 0;
        for (Media f : mediaList)
            newSelectedCount += (f.isSelected() ? 1 : 0);
        selectedCount = newSelectedCount;
        if (selectedCount == 0)
            disableSelectionMode();
        else callback.onMediaRangeChanged(selectedCount, mediaList.size());
    }

    public void selectAll() {
        for (int i = 0; i < mediaList.size(); i++) {
            // Only rows whose setSelected(true) returned true are redrawn, yet the count is set to
            // the full total afterwards.
            if (mediaList.get(i).setSelected(true)) notifyItemChanged(displayItems.indexOf(mediaList.get(i)));
        }
        selectedCount = mediaList.size();
        callback.onMediaRangeChanged(selectedCount, mediaList.size());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enableSelectionMode() {
        selectionMode = true;
        // A full refresh is needed because every cell shows or hides its select icon and the add
        // tile changes visibility.
        notifyDataSetChanged();
        callback.onMediaSelectModeChanged(true);
    }

    public void disableSelectionMode() {
        selectionMode = false;
        notifyDataSetChanged();
        callback.onMediaSelectModeChanged(false);
    }

    /**
     * Types 103, 104 and 101 get the add, bottom and header layouts. Any other type, which covers
     * media items, gets the square photo cell.
     */
    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        if (viewType == 103) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_add_media, parent, false);
            return new AddItemViewHolder(v);
        } else if (viewType == 104) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_bottom_stamp_view, parent, false);
            return new BottomBarViewHolder(v);
        } else if (viewType == 101) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_timeline_header, parent, false);
            return new TimelineHeaderViewHolder(v);
        } else {
            View photoCell = LayoutInflater.from(context).inflate(R.layout.card_photo_square, parent, false);
            return new ViewHolder(photoCell);
        }
    }

    /**
     * The media must be in both lists, because the index from indexOf goes straight to remove, and
     * remove(-1) throws IndexOutOfBoundsException.
     */
    public void removeMedia(Media media) {
        int index = mediaList.indexOf(media);
        mediaList.remove(index);
        index = displayItems.indexOf(media);
        displayItems.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Called with the result of toggleSelected, so a newly selected media adds 1 and a deselected
     * one subtracts 1. The first selection turns on selection mode, but reaching zero here does
     * not turn it off.
     */
    public final void changeSelectedCount(boolean increase) {
        selectedCount += increase ? 1 : -1;
        callback.onMediaRangeChanged(selectedCount, mediaList.size());
        if (selectedCount > 0 && !selectionMode)
            enableSelectionMode();
    }

    @Override
    public void onBindViewHolder(@NonNull ThemedViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // The add and bottom rows carry no data, so they return before getItem.
        if (holder instanceof AddItemViewHolder) {
            AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
            addItemViewHolder.itemView.setOnClickListener(v -> callback.onMediaDataReady());
            addItemViewHolder.setAddVisible(selectionMode);
            return;
        } else if (holder instanceof BottomBarViewHolder) {
            BottomBarViewHolder bottomBarViewHolder = (BottomBarViewHolder) holder;
            bottomBarViewHolder.setBarVisible(false);
            return;
        }
        TimelineItem model = getItem(position);
        if (holder instanceof TimelineHeaderViewHolder) {
            ((TimelineHeaderViewHolder) holder).bindHeader((TimelineHeaderModel) model);
            return;
        }
        final ViewHolder container = (ViewHolder) holder;
        final Media media = (Media) model;
        // The mask flag is read on every bind. When it is active, the lock icon is shown, and for
        // videos the play icon and duration are replaced by the camera icon.
        boolean safeMode = PreviewMaskHelper.isMaskActive();
        container.badgeIcon.setVisibility(media.isGif() ? View.VISIBLE : View.GONE);
        container.binding.textTip.setVisibility(View.GONE);
        container.binding.icSafeLock.setVisibility(safeMode ? View.VISIBLE : View.GONE);
        MediaBindHelper.loadMedia(context, media, container.itemView, safeMode, R.drawable.bk_image_placeholder, R.drawable.bk_image_placeholder_blur);

        if (media.isVideo()) {
            container.playIcon.setIcon(GoogleMaterial.Icon.gmd_play_circle_filled);
            container.playIcon.setColor(Color.parseColor("#3C000000"));
            container.durationText.setText(media.getDurationText());
            container.playIcon.setVisibility(!safeMode ? View.VISIBLE : View.GONE);
            container.durationText.setVisibility(!safeMode ? View.VISIBLE : View.GONE);
            container.binding.ivCamera.setVisibility(safeMode ? View.VISIBLE : View.GONE);

        } else {
            container.playIcon.setVisibility(View.GONE);
            container.durationText.setVisibility(View.GONE);
            container.binding.ivCamera.setVisibility(View.GONE);
        }
        container.selectIcon.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Selected cells are dimmed with a translucent black filter drawn over the photo.
        // Unselected cells clear it, because recycled views keep the filter from their last bind.
        if (media.isSelected()) {
            container.photo.setColorFilter(0x3c000000, PorterDuff.Mode.SRC_ATOP);
            container.selectIcon.setImageResource(R.drawable.ic_safe_selected_128);
        } else {
            container.photo.clearColorFilter();
            container.selectIcon.setImageResource(R.drawable.ic_safe_selected_not_128);
        }

        // In selection mode a click toggles the media and redraws that cell at its current adapter
        // position. Otherwise the callback gets the media's index in mediaList, not its display
        // position.
        container.container.setOnClickListener((view) -> {
            if (isSelectionMode()) {
                changeSelectedCount(media.toggleSelected());
                notifyItemChanged(container.getAdapterPosition());
            } else {
                callback.onMediaSelected(mediaList.indexOf(media));
            }
        });

        // A long click outside selection mode selects the media, and changeSelectedCount then
        // turns selection mode on. Returning true consumes the event, so the click listener does
        // not also fire.
        container.container.setOnLongClickListener((l) -> {
            if (!isSelectionMode()) {
                changeSelectedCount(media.toggleSelected());
                notifyItemChanged(container.getAdapterPosition());
            }
            return true;
        });
    }


    /**
     * displayItems is replaced by a new list, and the bottom item is appended last so it always
     * ends the grid.
     */
    public final void rebuildItems() {
        clearDisplayItems();
        displayItems = buildTimelineItems(mediaList);
        displayItems.add(new TimelineItem() {
            @Override
            public int getItemType() {
                return 104;
            }
        });
    }

    /**
     * Walks the media in order and starts a new header when there is no previous group or
     * groupingMode says the media falls outside the group of the last header's calendar. i + index
     * equals the current result size, so the header is appended. Example: A and B on one day and C
     * on the next give header at 0, A, B, header at 2+1=3, C.
     */
    public final List<TimelineItem> buildTimelineItems(@NonNull List<Media> foos) {
        List<TimelineItem> result = new ArrayList<>();
        Calendar lastCalendar = null;
        int i = 0;
        int index = 0;
        while (i < foos.size()) {
            Media mediaItem = foos.get(i);
            Calendar nowCalendar = new GregorianCalendar();
            nowCalendar.setTimeInMillis(mediaItem.getDateModified());

            if (null == lastCalendar || !groupingMode.isSameGroup(lastCalendar, nowCalendar)) {
                lastCalendar = nowCalendar;
                TimelineHeaderModel headerModel = new TimelineHeaderModel(nowCalendar);
                headerModel.setTitle(groupingMode.getLabel(lastCalendar));
                result.add(i + (index++), headerModel);
            }

            result.add(mediaItem);
            i++;
        }
        insertHeaderAndAddItem(result);
        return result;
    }

    /**
     * A non-empty list built by buildTimelineItems always starts with a header. An empty media
     * list therefore yields only the add tile, and rebuildItems then appends the bottom item.
     */
    public final List<TimelineItem> insertHeaderAndAddItem(List<TimelineItem> list) {
        if (list == null) {
            return null;
        }
        TimelineItem addItem = new TimelineItem() {
            @Override
            public int getItemType() {
                return 103;
            }
        };

        if (list.size() > 0 && (list.get(0) instanceof TimelineHeaderModel)) {
            Calendar calendar = new GregorianCalendar();

            TimelineHeaderModel headerModel = new TimelineHeaderModel(calendar);
            headerModel.setTitle(groupingMode.getLabel(calendar));
            // put the add item under today's header, creating that header if missing
            if (((TimelineHeaderModel) list.get(0)).getTitle().equals(headerModel.getTitle())) {
                list.add(1, addItem);
            } else {
                list.add(0, addItem);
                list.add(0, headerModel);
            }


        } else {
            list.add(addItem);
        }
        return list;
    }

    /**
     * Each list is changed only where the media is found in it.
     */
    public void removeItem(Media media) {
        int i = displayItems.indexOf(media);
        int j = mediaList.indexOf(media);
        if (i >= 0)
            displayItems.remove(i);
        if (j >= 0)
            mediaList.remove(j);
        notifyItemRemoved(i);
    }

    @Override
    public void a(ThemeHelper themeHelper) {
        themeHelper.h();
    }

    /**
     * Sorts the caller's list in place by date in the current sortingOrder and keeps that same
     * list object, so the caller sees the new order.
     */
    public void setMediaList(@NonNull ArrayList<Media> mediaList) {
        Collections.sort(mediaList,
                MediaComparators.comparatorFor(SortingMode.DATE, sortingOrder));
        this.mediaList = mediaList;

        visibleIds.clear();
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * Headers (101) and the bottom row (104) take every span; media cells and the add tile take
     * one.
     */
    public void configureSpanSize(GridLayoutManager glm, final int spanCount) {
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int t = getItemViewType(position);
                return (t == 104 ? spanCount :
                        (t == 101 ? spanCount : 1));
            }
        });
    }
}
