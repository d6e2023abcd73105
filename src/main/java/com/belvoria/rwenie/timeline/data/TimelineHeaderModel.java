package com.belvoria.rwenie.timeline.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

public class TimelineHeaderModel implements TimelineItem {
    public String title;

    public TimelineHeaderModel(@NonNull Calendar timoObjectCalendar) {}

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
