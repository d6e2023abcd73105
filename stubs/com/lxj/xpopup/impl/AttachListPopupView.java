package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup's AttachListPopupView (com.lxj.xpopup.impl), which Maven Central does not serve: a
 * ListPopupWindow under the anchor view listing the items; picking one closes it and tells the listener
 * the position and text. Keeps the one-letter name v() = show the app calls.
 */
public class AttachListPopupView {

    private final ListPopupWindow popup;

    public AttachListPopupView(Context context, View atView, final String[] data, final int[] iconIds,
                               final OnSelectListener selectListener) {
        popup = new ListPopupWindow(context);
        popup.setAnchorView(atView);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (iconIds != null) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[position], 0, 0, 0);
                }
                return view;
            }
        });
        popup.setContentWidth((int) (160 * context.getResources().getDisplayMetrics().density));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            selectListener.a(position, data[position]);
        });
    }

    /** show() */
    public AttachListPopupView v() {
        popup.show();
        return this;
    }
}
