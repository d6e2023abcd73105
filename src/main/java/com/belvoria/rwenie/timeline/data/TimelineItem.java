package com.belvoria.rwenie.timeline.data;

public interface TimelineItem {
    int getItemType();
}
