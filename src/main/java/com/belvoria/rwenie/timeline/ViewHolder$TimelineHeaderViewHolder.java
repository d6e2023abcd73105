/*
 * Holder for timeline header rows, whose heading TextView is injected by ButterKnife.
 */
package com.belvoria.rwenie.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvoria.rwenie.R;

public class ViewHolder$TimelineHeaderViewHolder extends ViewHolder$TimelineViewHolder {
    @BindView(R.id.timeline_container_header)
    public TextView headerText;

    public ViewHolder$TimelineHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
