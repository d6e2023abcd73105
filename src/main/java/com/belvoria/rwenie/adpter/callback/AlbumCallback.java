/*
 * Listener contract for album list changes: item ranges, section positions and select-mode
 * toggles.
 */
package com.belvoria.rwenie.adpter.callback;

public interface AlbumCallback {

    public void onRangeChanged(int positionStart, int itemCount);

    public void onPositionChanged(int sectionFirstPosition);

    public void onSelectModeChanged(boolean selectMode);

}
