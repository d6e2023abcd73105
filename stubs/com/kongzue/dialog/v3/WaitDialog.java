package com.kongzue.dialog.v3;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Kongzue DialogV3's WaitDialog (com.kongzue.dialog.v3), which Maven Central does not serve:
 * a spinner with a message that stays until TipDialog.dismiss() (or a TipDialog shown in its place).
 * Keeps the one-letter name a(..) = show(..) the app calls.
 */
public class WaitDialog extends TipDialog {

    private WaitDialog(AppCompatActivity activity, CharSequence message) {
        super(activity, message, new ProgressBar(activity));
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        WaitDialog waitDialog = new WaitDialog(activity, message);
        waitDialog.showNow();
        return waitDialog;
    }

    /** show(activity, message) */
    public static WaitDialog a(AppCompatActivity activity, String message) {
        return show(activity, message);
    }
}
