/*
 * Implements every callback of the refresh library's OnMultiListener, covering header and footer
 * drag, release, animation and finish, plus refresh, load-more and state changes, without acting
 * on any of them.
 */
package com.belvoria.rwenie.other;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

public class MyOnMultiListerner implements OnMultiListener {
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        String msg = "onHeaderMoving isDragging:" + isDragging + "  percent:" + percent + "  offset:" + offset
                + "  headerHeight:" + headerHeight + "  maxDragHeight:" + extendHeight;
    }

    /**
     * The Released/StartAnimator callbacks come for RefreshHeader and RefreshFooter, onRefresh/onLoadMore for
     * RefreshLayout. Any body added must go into the callback for the matching argument type.
     */
    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    /**
     * The footer callbacks mirror the header ones with footer sizes; the parameter ExpandHeight
     * sits where the header versions take extendHeight.
     */
    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int ExpandHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int ExpandHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    /**
     * Both onRefresh and onLoadMore receive the layout itself, which is the handle for ending the
     * refresh or load once the work started here completes.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Receives the previous and new RefreshState on each transition, so logic reacting to a change
     * can compare the two here instead of tracking state itself.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
