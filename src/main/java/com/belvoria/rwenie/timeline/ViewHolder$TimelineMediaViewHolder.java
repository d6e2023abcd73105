/*
 * Holder for a timeline media card, exposing the preview image, path text, GIF and general icons,
 * and the square card layout, each injected by ButterKnife.
 */
package com.belvoria.rwenie.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.views.SquareRelativeLayout;

import org.horaapps.liz.ui.ThemedIcon;

public class ViewHolder$TimelineMediaViewHolder extends ViewHolder$TimelineViewHolder {

    @BindView(R.id.photo_preview)
    public ImageView imageView;

    @BindView(R.id.photo_path)
    public TextView path;

    @BindView(R.id.gif_icon)
    public ThemedIcon gifIcon;

    @BindView(R.id.icon)
    public ThemedIcon icon;

    @BindView(R.id.media_card_layout)
    public SquareRelativeLayout layout;

    public ViewHolder$TimelineMediaViewHolder(View itemView) {
        super(itemView);
    }
}
