package com.belvoria.rwenie.timeline;

import android.view.View;

import org.horaapps.liz.ThemedViewHolder;

/**
 * Base class for the ViewHolder items found in the timeline.
 * Currently, there are two ViewHolders: Media and Header
 */
public abstract class ViewHolder$TimelineViewHolder extends ThemedViewHolder {
    protected ViewHolder$TimelineViewHolder(View itemView) {
        super(itemView);
    }
}
