/*
 * Backs a grid of File1 entries laid out as an optional leading add tile, the files, then a
 * trailing bottom-stamp tile, so a file's adapter position is its list index plus one whenever
 * hasAddItem is true. Files are inserted in sorted order by binary search, removed by equals
 * lookup, and bound as square cards showing a folder or file icon, a child count or size, and an
 * ellipsized name. Selection lives in each File1's flag while selectedCount follows it; clicks and
 * long clicks toggle flags, changeSelectedCount keeps the count and callback in step, and the
 * first selection turns on selection mode. Card widths are measured on the first layout and cached
 * in thumbWidth for later binds.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.FileSafeCallback;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.sort.FileComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardFileSquareBinding;
import com.belvoria.rwenie.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.horaapps.liz.ColorPalette;
import org.horaapps.liz.Theme;
import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;

public class SafeFilesAdapter extends ThemedAdapter<ThemedViewHolder> {
    /**
     * Must stay sorted by the comparator for the current sortingMode and sortingOrder, because
     * addFile finds insertion points by binary search over it.
     */
    public List<File1> files;
    public boolean selectionMode;
    public FileSafeCallback callback;
    /**
     * Raised or lowered by one in changeSelectedCount, and set outright by selectAll, deselectAll
     * and updateSelectedCount; updateSelectedCount recounts it from the flags.
     */
    public int selectedCount = 0;
    public boolean longClickSelectable = true;
    /**
     * Width in pixels of a card's name text, shared by every card. 0 means not measured yet, which
     * makes onBindViewHolder wait for a layout pass before sizing icons.
     */
    public int thumbWidth = 0;
    public SortingMode sortingMode;
    public SortingOrder sortingOrder;
    /**
     * Read only when an add tile view is created, so a later change shows only on add views
     * inflated after it.
     */
    public String tipText = null;
    /**
     * When true, position 0 is the add tile and every file row sits one position after its list
     * index; every notify call below applies that shift.
     */
    public boolean hasAddItem = true;
    public SafeFilesAdapter(Context context, FileSafeCallback callback) {
        super(context);
        files = new ArrayList<>();
        selectionMode = false;
        a().h();
        // Fixed codes rather than constructor arguments; addFile builds its comparator from these
        // two fields.
        this.sortingMode = SortingMode.fromCode(3);
        this.sortingOrder = SortingOrder.fromCode(1);
        // Stable ids require getItemId to give each row a lasting id, which it derives from the
        // file path.
        setHasStableIds(true);
        this.callback = callback;
    }

    public static void resizeAdapterThumbnails(SafeFilesAdapter adapter, TextView name, TextView size,ImageView icon,ImageView selected) {
        adapter.resizeThumbnails(name, size, icon, selected);
    }
    /**
     * Uses indexOf, so the file is found by equals; a file not in the list is ignored. The removal
     * is reported at the shifted adapter position.
     */
    public void removeFile(File1 f) {
        final int index = files.indexOf(f);
        if (index > -1) {
            files.remove(index);
            notifyItemRemoved(hasAddItem ? index + 1 : index);
        }
    }

    /**
     * Clears every flag and repaints only rows whose setSelected returned true. The result is the
     * AND of all those returns, so it is true only when every file reported true, and true for an
     * empty list. Selection mode is left unchanged.
     */
    public boolean deselectAll() {
        boolean changed = true;
        for (int i = 0; i < files.size(); ++i) {
            boolean s = files.get(i).setSelected(false);
            changed &= s;
            if (s) {
                notifyItemChanged(hasAddItem ? i + 1 : i);
            }
        }
        selectedCount = 0;
        return changed;
    }

    public int getFileCount() {
        return files.size();
    }

    public List<File1> getSelectedFiles() {
        // Streams are only available from API 24 (N); older devices take the loop below, which
        // gives the same files in list order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return files.stream()
                    .filter(File1::isSelected)
                    .collect(Collectors.toList());
        } else {
            // Presized with selectedCount as a capacity hint only; the list still grows if the
            // count is lower than the real number of flags.
            ArrayList<File1> out = new ArrayList<>(selectedCount);
            for (File1 item : files) {
                if (item.isSelected()) {
                    out.add(item);
                }
            }
            return out;
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Rebuilds the count from the flags instead of trusting the running value. A count of 0 ends
     * selection mode, which reports the mode change; otherwise the callback gets the new count and
     * the list size.
     */
    public void updateSelectedCount() {
        int len = 0;
        for (File1 item : files)
            len += item.isSelected() ? 1 : 0;
        selectedCount = len;
        if (selectedCount == 0)
            disableSelectionMode();
        else
            callback.onFileRangeChanged(selectedCount, files.size());
    }

    @Override
    public int getItemCount() {
        // Files, plus one for the add tile when shown, plus one for the bottom stamp; e.g. 3 files
        // with the add tile give 5 rows, and an empty list still gives 2.
        return files.size() + (hasAddItem ? 1 : 0) + 1;
    }

    @Override
    public long getItemId(int position) {
        // The two fixed tiles hash constant strings and file rows hash their path, and all are
        // XORed with the same constant, so a file's id follows its path rather than its position.
        return (getItemViewType(position) == 8 ? "bottomitem".hashCode() :
                (getItemViewType(position) == 7 ? "additem".hashCode() :
                        files.get(hasAddItem ? position - 1 : position).getPath().hashCode())) ^ 1312;
    }

    // 7: add item, 8: bottom stamp
    @Override
    public int getItemViewType(int position) {
        // With the add tile and 3 files, position 0 gives 7, positions 1 to 3 give the superclass
        // type and position 4 gives 8; without the add tile, position 3 gives 8.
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
     * Repaints only rows whose setSelected(true) returned true, then sets the count to the list
     * size. Unlike changeSelectedCount it does not turn selection mode on.
     */
    public void selectAll() {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).setSelected(true))
                notifyItemChanged(hasAddItem ? i + 1 : i);
        }
        selectedCount = files.size();
        callback.onFileRangeChanged(selectedCount, files.size());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enableSelectionMode() {
        selectionMode = true;
        // A full refresh is needed because every card's select icon and folder mark depend on
        // selectionMode, and the add tile hides while it is on.
        notifyDataSetChanged();
        callback.onFileSelectModeChanged(true);
    }
    public void disableSelectionMode() {
        selectionMode = false;
        notifyDataSetChanged();
        callback.onFileSelectModeChanged(false);
    }

    public File1 getFile(int position) {
        // Maps an adapter position to the list; with the add tile, position 0 would map to index
        // -1, so it only suits file rows.
        return this.files.get(hasAddItem ? position - 1 : position);
    }
    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        if (viewType == 7) {
            //addView
            View v = LayoutInflater.from(c).inflate(R.layout.view_add_file, parent, false);
            // The tip text is set once at creation, so rebinding a recycled add view does not
            // change it.
            if (tipText != null) {
                TextView tipTextView = v.findViewById(R.id.tv_tip);
                tipTextView.setText(tipText);
            }
            return new AddItemViewHolder(v);
        } else if (viewType == 8) {
            View v = LayoutInflater.from(c).inflate(R.layout.view_bottom_stamp_view, parent, false);
            return new BottomBarViewHolder(v);
        }
        //fileview
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_file_square, parent, false));
    }

    @Override
    public void a(ThemeHelper p) {
        p.h();
        super.a(p);
    }
    /**
     * isSelected is the new flag from a toggle, so the count moves by +1 or -1. The callback hears
     * the new count first; selection mode is turned on once the count is positive, and it is never
     * turned off here.
     */
    public final void changeSelectedCount(boolean isSelected) {
        selectedCount += (isSelected ? 1 : -1);
        callback.onFileRangeChanged(selectedCount, files.size());
        if (selectedCount > 0 && !selectionMode)
            enableSelectionMode();
    }

    /**
     * Leaves selectedCount, selectionMode and the bottom stamp untouched; only the list is
     * emptied.
     */
    public void clear() {
        files.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThemedViewHolder holder, int position) {
        if (holder.getItemViewType() == 7) {
            AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
            // The listener is set again on every bind. setAddItemEnabled is passed selectionMode,
            // so the add tile hides during selection.
            addItemViewHolder.itemView.setOnClickListener(view -> {
                callback.onFileDataReady();
            });
            addItemViewHolder.setAddItemEnabled(selectionMode);
            return;
        } else if (holder.getItemViewType() == 8) {
            BottomBarViewHolder bottomBarViewHolder = (BottomBarViewHolder) holder;
            // Always passes false, which makes the stamp INVISIBLE: it keeps its row and its
            // full-width span but draws nothing.
            bottomBarViewHolder.setBarVisible(false);
            return;
        }
        ThemedViewHolder themedHolder = holder;
        ViewHolder viewHolder = (ViewHolder) themedHolder;
        // Position minus one when the add tile occupies position 0.
        File1 file = files.get(hasAddItem ? position - 1 : position);
        viewHolder.binding.ivSelect.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if (file.isSelected()){
            // A translucent black filter darkens the icon of a selected card; the else branch
            // clears it so a recycled card does not keep the tint.
            viewHolder.binding.ivIcon.setColorFilter(0x3c000000, PorterDuff.Mode.SRC_ATOP);
            viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_safe_selected_128);
        }
        else {
            viewHolder.binding.ivSelect.setImageResource(R.drawable.ic_safe_selected_not_128);
            viewHolder.binding.ivIcon.clearColorFilter();
        }
        if (file.isDirectory()) {
            viewHolder.binding.ivFolderMark.setAlpha(0.8f);
            // The folder mark shows only outside selection mode, while the select icon above shows
            // only inside it.
            viewHolder.binding.ivFolderMark.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
            viewHolder.binding.ivIcon.setImageResource(R.drawable.floder);
            viewHolder.binding.textInfo.setText(file.getChildCount()+"项");
            viewHolder.binding.ivType.setVisibility(View.GONE);
        } else {
            viewHolder.binding.ivFolderMark.setVisibility(View.GONE);
            viewHolder.binding.ivIcon.setImageResource(R.drawable.file);
            // Size text is set only when getFile is not null; otherwise the text view keeps its
            // previous content.
            if (file.getFile() != null) {
                viewHolder.binding.textInfo.setText(Util.formatFileSize(file.getFile().length()));
            }
            viewHolder.binding.ivType.setImageResource(File1.getTypeIcon(file.getType()));
            viewHolder.binding.ivType.setVisibility(View.VISIBLE);
        }
        final int mainColor = a().a();
        if (mainColor == a().i())
            ColorPalette.a(mainColor);
        a().a(a().c().equals(Theme.LIGHT) ? R.color.md_album_color_2 : R.color.md_album_color);
        TextView nameText = viewHolder.binding.textName;
        // On the first bind the name view has no width yet, so sizing waits for a global layout;
        // the listener stores the shared thumbWidth, sizes and names this card, then removes
        // itself so it runs once. Later binds use the cached width at once.
        if (thumbWidth==0) {
            viewHolder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    thumbWidth = nameText.getWidth();
                    resizeAdapterThumbnails(SafeFilesAdapter.this, nameText, viewHolder.binding.textInfo,
                            viewHolder.binding.ivType, viewHolder.binding.ivFolderMark);
                    nameText.setText(Util.ellipsizeText(nameText,  file.getName(), thumbWidth));
                    nameText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        } else {
            resizeThumbnails(nameText, viewHolder.binding.textInfo, viewHolder.binding.ivType, viewHolder.binding.ivFolderMark);
            nameText.setText(Util.ellipsizeText(nameText, file.getName(), thumbWidth));
        }
        viewHolder.itemView.setOnClickListener((view) -> {
            // The position is read at click time, not captured at bind, so inserts and removals
            // made after binding do not misdirect the click; NO_POSITION means the row is being
            // removed.
            final int clickedPosition = viewHolder.getAdapterPosition();
            if (clickedPosition == RecyclerView.NO_POSITION)
                return;
            if (this.isSelectionMode()) {
                // clickedPosition is read at click time. It is passed to onFileSelected as an
                // adapter position, one more than the list index when the add tile is shown.
                changeSelectedCount(file.toggleSelected());
                notifyItemChanged(clickedPosition);
            } else
                callback.onFileSelected(clickedPosition);
        });

        // Always returns true, consuming the long press even when longClickSelectable is false.
        // Outside selection mode, the first toggle raises the count to 1 and changeSelectedCount
        // switches selection mode on.
        viewHolder.itemView.setOnLongClickListener(v -> {
            final int pressedPosition = viewHolder.getAdapterPosition();
            if (!longClickSelectable || pressedPosition == RecyclerView.NO_POSITION)
                return true;
            changeSelectedCount(file.toggleSelected());
            notifyItemChanged(pressedPosition);
            return true;
        });
    }

    /**
     * Only icon and selected are resized, both to a square a third of thumbWidth, e.g. 240 px
     * gives 80 px; the name and counts views are not changed. onBindViewHolder passes the type
     * icon and the folder mark.
     */
    public final void resizeThumbnails(TextView name, TextView counts, ImageView icon,ImageView selected) {
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        int iconSize = thumbWidth / 3;
        lp.height = iconSize;
        lp.width = iconSize;
        icon.setLayoutParams(lp);
        ViewGroup.LayoutParams lps = selected.getLayoutParams();
        lps.height = iconSize;
        lps.width = iconSize;
        selected.setLayoutParams(lps);
    }

    public int addFile(File1 file) {
        // A non-negative result is the index of an equal element and the file goes there; a
        // negative result encodes the insertion point.
        @SuppressWarnings("SuspiciousMethodCalls") final int index = Collections.binarySearch(files, file, FileComparators.comparatorFor(sortingMode, sortingOrder));
        // binarySearch returns -(insertion point) - 1 when there is no match, and ~index undoes
        // it: e.g. -3 gives 2.
        int insertIndex = index < 0 ? ~index : index;
        files.add(insertIndex, file);
        // Returns the list index, not the adapter position that was notified.
        notifyItemInserted(hasAddItem ? insertIndex + 1 : insertIndex);
        return insertIndex;
    }

    /**
     * The bottom stamp spans spanSize columns so it fills its own row; every other row, including
     * the add tile, takes one column.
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
        public CardFileSquareBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Data binding gives typed access to the card's views.
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void a(ThemeHelper themeHelper) {
        }
    }

    public static class AddItemViewHolder extends ThemedViewHolder {
        public AddItemViewHolder(View view) {
            super(view);
        }
        /**
         * true hides the tile and makes it unclickable; false shows it. The adapters pass
         * selectionMode, so the tile is visible only outside selection.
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
         * false gives INVISIBLE, which keeps the view's space in the grid.
         */
        public void setBarVisible(boolean visible) {
            if (visible)
                this.itemView.setVisibility(View.VISIBLE);
            else
                this.itemView.setVisibility(View.INVISIBLE);

        }

    }
}
