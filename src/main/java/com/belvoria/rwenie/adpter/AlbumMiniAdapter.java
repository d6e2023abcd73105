/*
 * Shows albums as compact rows of name and count, with a hook icon on selected rows and a more
 * icon on the rest, and adds new albums in the stored sorting mode and order. Albums with either
 * of the two fixed default names skip sorting and go to position 0. Any other album is placed by
 * binary search into a list that must already be sorted by the same comparator, and never ahead of
 * the first row.
 */
package com.belvoria.rwenie.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.data.AlbumsHelper;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.sort.AlbumsComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;

import java.util.Collections;
import java.util.List;

public class AlbumMiniAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    /**
     * Read once from AlbumsHelper in the constructor, so a later change to the stored sorting
     * reaches insertSorted only if these public fields are reassigned.
     */
    public SortingMode sortingMode;
    public SortingOrder sortingOrder;

    public AlbumMiniAdapter(List<Album> data) {
        super(R.layout.item_album_mini, data);
        sortingMode = AlbumsHelper.getSortingMode();
        sortingOrder = AlbumsHelper.getSortingOrder();
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        helper.setText(R.id.name, item.getName() + "(" + item.getCount() + ")");
        helper.findView(R.id.ic_hook).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.findView(R.id.ic_more).setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
    }

    public void insertSorted(Album album) {
        // default albums always go to the top
        if (album.getName().equals("默认相册") || album.getName().equals("默认视频库")) {
            addData(0, album);
        } else {
            java.util.Comparator<Album> comparator = AlbumsComparators.comparatorFor(sortingMode, sortingOrder);

            int index = Collections.binarySearch(getData(), album, comparator);
            // With no equal element, binarySearch returns -(insertion point) - 1, so -3 becomes
            // insertion point 2.
            if (index < 0) index = ~index;
            // Insertion point 0 is moved to 1 when the list is not empty, so a sorted album never
            // lands ahead of the first row.
            addData(index == 0 && !getData().isEmpty() ? 1 : index, album);
        }
    }
}
