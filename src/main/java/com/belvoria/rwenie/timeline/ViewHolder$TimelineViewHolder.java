package com.belvoria.rwenie.timeline;

import org.horaapps.liz.ThemedViewHolder;

/**
 * Base class for the ViewHolder items found in the timeline.
 * Currently, there are two ViewHolders: Media and Header
 */
public abstract class ViewHolder$TimelineViewHolder extends ThemedViewHolder {
    /**
     * Subclasses declare no constructor and all come through here, so every timeline holder is
     * built with a null item view.
     */
    protected ViewHolder$TimelineViewHolder() {
        super(null);
    }
}
