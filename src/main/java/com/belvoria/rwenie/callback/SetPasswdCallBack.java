package com.belvoria.rwenie.callback;

/**
 * Two no-argument callbacks, one for setting and one for resetting a password.
 */
public interface SetPasswdCallBack {
    void onPasswordSet();
    void onPasswordReset();
}
