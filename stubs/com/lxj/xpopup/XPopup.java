package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup (com.lxj.xpopup), which Maven Central does not serve: the Builder chain for a list
 * popup attached to a view. Keeps the one-letter names the app calls: Builder.a(View) = atView,
 * Builder.a(String[], int[], OnSelectListener) = asAttachList.
 */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /** atView(view): the popup drops down from this view. */
        public Builder a(View view) {
            atView = view;
            return this;
        }

        /** A list of the items (each with its icon if iconIds is given); picking one calls selectListener. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return new AttachListPopupView(context, atView, data, iconIds, selectListener);
        }

        /** asAttachList(data, iconIds, selectListener) */
        public AttachListPopupView a(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return asAttachList(data, iconIds, selectListener);
        }
    }
}
