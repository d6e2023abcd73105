/*
 * Sets per-item spacing for a grid. The column count is read from the GridLayoutManager on each
 * call, the column is the adapter position modulo that count, and four flags choose whether the
 * outer edges get spacing. Top and bottom offsets use spacing, and left and right offsets divide
 * horizontalSpacing among the columns.
 */
package com.belvoria.rwenie.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public int horizontalSpacing;
    public int spacing;
    public boolean includeTopEdge;
    public boolean includeBottomEdge;
    public boolean includeLeftEdge;
    public boolean includeRightEdge;

    public GridSpacingItemDecoration2(int horizontalSpacing, int spacing, boolean includeTopEdge, boolean includeBottomEdge, boolean includeLeftEdge, boolean includeRightEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.spacing = spacing;
        this.includeTopEdge = includeTopEdge;
        this.includeBottomEdge = includeBottomEdge;
        this.includeLeftEdge = includeLeftEdge;
        this.includeRightEdge = includeRightEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast fails if the RecyclerView has another layout manager. Taking the position
        // modulo the span count treats every item as one span wide.
        int totalSpanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % totalSpanCount; // item column
        if (includeTopEdge) {
            // With the top edge, only the first row gets a top offset; without it, every row but
            // the first does.
            if (position < totalSpanCount) { // top edge
                outRect.top = spacing;
            }
        } else {
            if (position >= totalSpanCount) { // item top
                outRect.top = spacing;
            }
        }
        if (includeBottomEdge) {
            outRect.bottom = spacing; // item bottom
        }
        if (includeLeftEdge) {
            // The layout's span count is the column count. With horizontalSpacing at 12 and 3
            // columns, left is 12,8,4 with the edge and 0,4,8 without.
            outRect.left = horizontalSpacing - column * horizontalSpacing / totalSpanCount;
        } else {
            outRect.left = column * horizontalSpacing / totalSpanCount;
        }
        if (includeRightEdge) {
            // With 12 and 3 columns, right is 4,8,12 with the edge and 8,4,0 without; when both
            // edge flags match, a column's right plus the next column's left adds up to 12.
            outRect.right = (column + 1) * horizontalSpacing / totalSpanCount;
        } else {
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / totalSpanCount;
        }
    }
}
