/*
 * Listener contract for media selection, range changes and select-mode toggles.
 */
package com.belvoria.rwenie.adpter.callback;

public interface MediaCallback {
    public void onMediaSelected(int position);

    public void onMediaRangeChanged(int start, int end);

    public void onMediaSelectModeChanged(boolean isActive);

}
