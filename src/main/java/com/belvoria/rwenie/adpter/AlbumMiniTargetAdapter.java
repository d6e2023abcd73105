/*
 * Shows albums as compact rows of name and count for choosing a target album. A selected row gets
 * a bold name and a hook icon, and the more icon is always hidden. New albums are inserted as in
 * the other mini adapter: the two fixed default names go to position 0, and others are placed by
 * binary search in the stored sorting mode and order, never ahead of the first row.
 */
package com.belvoria.rwenie.adpter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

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

public class AlbumMiniTargetAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    public SortingMode sortingMode;
    public SortingOrder sortingOrder;

    public AlbumMiniTargetAdapter(List<Album> data) {
        super(R.layout.item_album_mini, data);
        sortingMode = AlbumsHelper.getSortingMode();
        sortingOrder = AlbumsHelper.getSortingOrder();
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        helper.setText(R.id.name, item.getName() + "(" + item.getCount() + ")");
        // Both branches set the typeface because a recycled row keeps whatever typeface it was
        // last given.
        if (item.isSelected()) {
            ((TextView) helper.findView(R.id.name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) helper.findView(R.id.name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        helper.findView(R.id.ic_hook).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.findView(R.id.ic_more).setVisibility(View.GONE);
    }

    public void insertSorted(Album album) {
        // default albums always go to the top
        if (album.getName().equals("默认相册") || album.getName().equals("默认视频库")) {
            addData(0, album);
        } else {
            java.util.Comparator<Album> comparator = AlbumsComparators.comparatorFor(sortingMode, sortingOrder);
            // The list must already be sorted by this comparator. If an equal album exists, its
            // index is returned and the new album goes just before it.
            int index = Collections.binarySearch(getData(), album, comparator);
            if (index < 0) index = ~index;
            // Insertion point 0 becomes 1 when rows exist, so the first row keeps its place ahead
            // of sorted albums.
            addData(index == 0 && !getData().isEmpty() ? 1 : index, album);
        }
    }
}
