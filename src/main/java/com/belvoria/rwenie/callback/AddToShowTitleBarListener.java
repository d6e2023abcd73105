/*
 * Callback pair: one method takes a View for the title bar, the other a toast string.
 */
package com.belvoria.rwenie.callback;

import android.view.View;

public interface AddToShowTitleBarListener {
    void addToShowTitleBar(View view);
    void onAddedToTitleBar(String toastContent);
}
