/*
 * Turns RecyclerView scroll events into top, bottom, down and up callbacks; subclasses must handle
 * up and down, while the top and bottom hooks do nothing by default.
 */
package com.belvoria.rwenie.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Edge checks run first, so a scroll that lands at an edge reports only the edge, not its
        // direction.
        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onReachBottom();
        } else if (dy > 0) {
            onScrolledDown();
        } else if (dy < 0) {
            onScrolledUp();
        }
    }

    public abstract void onScrolledUp();

    public void onReachTop() {
    }

    public void onReachBottom() {
    }

    public abstract void onScrolledDown();
}
