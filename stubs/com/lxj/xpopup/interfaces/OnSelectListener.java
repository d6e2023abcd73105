package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces), which Maven Central does not serve.
 * Keeps the one-letter name a(position, text) = onSelect the app implements.
 */
public interface OnSelectListener {

    /** onSelect(position, text) */
    void a(int position, String text);
}
