/*
 * Adds a data-ready notification to the file list callbacks.
 */
package com.belvoria.rwenie.adpter.callback;

public interface FileSafeCallback extends FileCallback{
    public void onFileDataReady();
}
