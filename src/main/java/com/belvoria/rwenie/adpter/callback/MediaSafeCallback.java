/*
 * Adds a data-ready notification to the media list callbacks.
 */
package com.belvoria.rwenie.adpter.callback;

public interface MediaSafeCallback extends MediaCallback{
    public void onMediaDataReady();
}
