package com.kongzue.dialog.interfaces;

/**
 * Stand-in for Kongzue DialogV3's OnMenuItemClickListener (com.kongzue.dialog.interfaces), which Maven
 * Central does not serve: told which BottomMenu item was picked.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
