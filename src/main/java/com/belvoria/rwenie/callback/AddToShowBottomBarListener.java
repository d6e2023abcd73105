/*
 * Callback pair: one method takes a View for the bottom bar, the other a toast string.
 */
package com.belvoria.rwenie.callback;

import android.view.View;

public interface AddToShowBottomBarListener {
    void addToShowBottomBar(View view);
    void onAddedToBottomBar(String toastContent);
}
