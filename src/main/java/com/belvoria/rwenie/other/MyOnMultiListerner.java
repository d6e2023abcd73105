package com.belvoria.rwenie.other;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 * Every callback here has an empty body, so attaching this listener changes no refresh behaviour.
 */
public class MyOnMultiListerner implements OnMultiListener {
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        String msg = "onHeaderMoving isDragging:" + isDragging + "  percent:" + percent + "  offset:" + offset
                + "  headerHeight:" + headerHeight + "  maxDragHeight:" + extendHeight;
    }

    /**
     * The a and b overloads differ only in parameter type: RefreshHeader, RefreshFooter or
     * RefreshLayout. Any body added must go into the overload for the matching argument type.
     */
    @Override
    public void a(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void b(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void a(RefreshFooter footer, int footerHeight, int ExpandHeight) {
    }

    @Override
    public void b(RefreshFooter footer, int footerHeight, int ExpandHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void a(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void b(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
