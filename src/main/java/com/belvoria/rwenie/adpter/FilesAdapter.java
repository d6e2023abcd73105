/*
 * Holds a list of files and folders with selection state and binds each to a file row. Rows have
 * stable ids derived from the path. Selection changes go through updateSelection, which adjusts
 * selectedCount, reports it to the callback and enters selection mode on the first selection.
 * Clicks only act in selection mode: every click reports the position, and only non-directory rows
 * toggle. insertSorted places new files with FileComparators under a fixed sorting mode and order,
 * which assumes the list is already sorted that way.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.callback.FileCallback;
import com.belvoria.rwenie.adpter.helper.CardViewStyle;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.sort.FileComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.databinding.CardFileRowBinding;
import com.belvoria.rwenie.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;

public class FilesAdapter extends ThemedAdapter<ThemedViewHolder> {

    public SortingMode sortingMode;
    public SortingOrder sortingOrder;

    /**
     * Kept by updateSelection and selectAll, and recounted from the files by updateSelectedCount
     * and refreshSelectedCount.
     */
    public int selectedCount = 0;

    public boolean selectionMode;
    public FileCallback callback;

    public boolean longClickSelectEnabled = false;

    /**
     * Public backing list; a caller that changes it directly must send the matching notify call
     * itself.
     */
    public List<File1> files = new ArrayList<>();

    public FilesAdapter(Context c, FileCallback callback) {
        super(c);
        a().h();
        // The mode and order come from fixed codes rather than from stored preferences, and they
        // do not change afterwards unless the public fields are reassigned.
        sortingMode = SortingMode.fromCode(3);
        sortingOrder = SortingOrder.fromCode(1);
        // Stable ids require getItemId to return the same value for the same file across updates,
        // which the path hash below provides.
        setHasStableIds(true);
        this.callback = callback;
    }

    public File1 getFile(int pos) {
        return files.get(pos);
    }

    /**
     * With shouldSelect false, directories are skipped and only files are selected. selectedCount
     * grows only for rows whose setSelected call returns true, so rows already selected are not
     * counted twice.
     */
    public void selectAll(boolean shouldSelect) {
        for (int i = 0; i < files.size(); i++)
            if (shouldSelect || !files.get(i).isDirectory())
                if (files.get(i).setSelected(true)) {
                    notifyItemChanged(i);
                    selectedCount++;
                }
        callback.onFileRangeChanged(selectedCount, files.size());
    }

    public boolean clearSelection() {
        boolean changed = true;
        for (int i = 0; i < files.size(); i++) {
            boolean b = files.get(i).setSelected(false);
            if (b) notifyItemChanged(i);
            changed &= b;
        }
        selectedCount = 0;
        return changed;
    }

    public List<File1> getSelectedFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return files.stream().filter(File1::isSelected).collect(Collectors.toList());
        } else {
            ArrayList<File1> list = new ArrayList<>(selectedCount);
            for (File1 f : files) {
                if (f.isSelected()) list.add(f);
            }
            return list;
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Unlike refreshSelectedCount, this leaves selection mode when the recount is 0, and then
     * sends no range update.
     */
    public void updateSelectedCount() {
        int count = 0;
        for (File1 f : files) count += f.isSelected() ? 1 : 0;
        selectedCount = count;
        if (selectedCount == 0) exitSelectionMode();
        else callback.onFileRangeChanged(selectedCount, files.size());
    }

    /**
     * Recounts and always reports the range, without touching selectionMode.
     */
    public void refreshSelectedCount() {
        int count = 0;
        for (File1 m : files) count += m.isSelected() ? 1 : 0;
        selectedCount = count;
        callback.onFileRangeChanged(selectedCount, files.size());
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        // Two files with the same path get the same id, and so do different paths whose hashes
        // collide.
        return files.get(position).getPath().hashCode() ^ 0x520;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void enterSelectionMode() {
        selectionMode = true;

        notifyItemChanged(files.size());
        callback.onFileSelectModeChanged(true);
    }

    public void exitSelectionMode() {
        selectionMode = false;

        notifyItemChanged(files.size());
        callback.onFileSelectModeChanged(false);
    }

    @Override
    public void a(ThemeHelper themeHelper) {
        themeHelper.h();
        super.a(themeHelper);
    }

    @Override
    public ThemedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_file_row, parent, false));
    }

    /**
     * Only enters selection mode; a count that drops to 0 leaves selectionMode true until
     * exitSelectionMode or updateSelectedCount runs.
     */
    public final void updateSelection(boolean added) {
        // might need to enter selection mode
        selectedCount += added ? 1 : -1;
        callback.onFileRangeChanged(selectedCount, getItemCount());
        if (selectedCount > 0 && !selectionMode) enterSelectionMode();
    }


    @Override
    public void onBindViewHolder(ThemedViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        File1 mediumFile = files.get(position);
        // bind does not read its card style argument, so passing null is harmless here.
        holder.bind(a(), null, mediumFile);

        // Outside selection mode a click does nothing. Inside it, onFileSelected fires for
        // directories as well, but only files change their selection.
        holder.itemView.setOnClickListener(v -> {
            if (isSelectionMode()) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                callback.onFileSelected(pos);
                if(!mediumFile.isDirectory()) {
                    updateSelection(mediumFile.toggleSelected());
                    notifyItemChanged(pos);
                }
            }
        });
        // Returns true in every case, so the long press is consumed even when long-click selection
        // is off.
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (longClickSelectEnabled && pos != RecyclerView.NO_POSITION) {
                updateSelection(mediumFile.toggleSelected());
                notifyItemChanged(pos);
            }
            return true;
        });
    }

    /**
     * The file must be in the list: indexOf gives -1 otherwise, and remove(-1) throws.
     */
    public void removeFile(File1 file) {
        int positionToRemove = files.indexOf(file);
        files.remove(positionToRemove);
        notifyItemRemoved(positionToRemove);
    }

    public void clearFiles() {
        files.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据当前的排序插入文件
     * @param file 文件
     * @return 返回文件插入位置
     */
    public int insertSorted(File1 file) {
        java.util.Comparator<File1> comparator = FileComparators.comparatorFor(sortingMode, sortingOrder);
        int index = Collections.binarySearch(files, file, comparator);
        // For example, a search result of -4 becomes insertion point 3. An equal file's index
        // sends the new file just before it.
        if (index < 0) index = ~index;
        files.add(index, file);
        notifyItemInserted(index);
        return index;
    }

    public static class ViewHolder extends ThemedViewHolder {

        public CardFileRowBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * A directory row shows the folder icon, its child count with a "项" suffix and the folder
         * indicator, and hides the check and type icons. A file row shows its size, a check icon
         * that matches its selection and a type icon from File1.getTypeIcon. Every view is set in
         * both branches, so recycled rows don't keep the other kind's state.
         */
        public void bind(ThemeHelper themeHelper, CardViewStyle cardViewStyle, File1 mediumFile) {
            binding.nameText.setText(mediumFile.getName());
            binding.dateText.setText(Util.formatDate(mediumFile.getDate().longValue(), "/"));

            //文件夹
            if(mediumFile.isDirectory()){
                binding.fileIcon
                        .setImageResource(R.drawable.floder);
                binding.folderIndicator.setVisibility(View.VISIBLE);
                binding.infoText.setText(mediumFile.getChildCount()+"项");
                binding.checkIcon.setVisibility(View.GONE);
                binding.typeIcon.setVisibility(View.GONE);
            }else{
                binding.fileIcon.setImageResource(R.drawable.file);
                binding.folderIndicator.setVisibility(View.GONE);
                binding.infoText.setText(Util.formatFileSize(mediumFile.getFile().length()));
                binding.checkIcon.setVisibility(View.VISIBLE);
                if (mediumFile.isSelected()) {
                    binding.checkIcon.setImageResource(R.drawable.ic_choose_128);
                } else {
                    binding.checkIcon.setImageResource(R.drawable.ic_choose_not_128);
                }
                binding.typeIcon.setVisibility(View.VISIBLE);
                binding.typeIcon.setImageResource(File1.getTypeIcon(mediumFile.getType()));

            }
        }

        @Override
        public void a(ThemeHelper themeHelper) {

        }
    }

}
