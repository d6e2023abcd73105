package com.belvoria.rwenie.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a timeline grid: every cell gets margin on all four sides, while items spanning the
 * whole row (the date headers and the footer) get none.
 */
public class TimelineItemDecorator extends RecyclerView.ItemDecoration {

    public int margin;

    public TimelineItemDecorator(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams
                && ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize()
                == ((GridLayoutManager) layoutManager).getSpanCount()) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(margin, margin, margin, margin);
        }
    }
}
