/*
 * Extends the album callbacks with data-ready and item-view click notifications.
 */
package com.belvoria.rwenie.adpter.callback;

import android.view.View;

public interface AlbumSafeCallback extends AlbumCallback{

    public void onDataReady();

    void onItemViewClicked(int position, View albumView);


}
