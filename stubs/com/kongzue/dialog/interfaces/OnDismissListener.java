package com.kongzue.dialog.interfaces;

/**
 * Stand-in for Kongzue DialogV3's OnDismissListener (com.kongzue.dialog.interfaces), which Maven Central
 * does not serve: told when a dialog has closed.
 */
public interface OnDismissListener {
    void onDismiss();
}
