/*
 * Listener contract for file list selection, range changes and select-mode toggles.
 */
package com.belvoria.rwenie.adpter.callback;

public interface FileCallback {
    public void onFileSelected(int position);
    public void onFileRangeChanged(int start, int end);
    public void onFileSelectModeChanged(boolean isActive);

}
