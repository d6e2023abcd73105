/*
 * Binds the five views of a timeline media card into its holder and releases them again. The
 * constructor finds each required view by id in the source view and casts it to the field's type,
 * while unbind nulls the target before clearing the fields, so a repeated call throws.
 */
package com.belvoria.rwenie.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.views.SquareRelativeLayout;

import org.horaapps.liz.ui.ThemedIcon;

public class ViewHolder$TimelineMediaViewHolder_ViewBinding implements Unbinder {
  public ViewHolder$TimelineMediaViewHolder target;

  @UiThread
  public ViewHolder$TimelineMediaViewHolder_ViewBinding(ViewHolder$TimelineMediaViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing or the view has another type,
    // so the layout must supply all five ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_preview, "field 'imageView'", ImageView.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.photo_path, "field 'path'", TextView.class);
    target.gifIcon = Utils.findRequiredViewAsType(source, R.id.gif_icon, "field 'gifIcon'", ThemedIcon.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ThemedIcon.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.media_card_layout, "field 'layout'", SquareRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder$TimelineMediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.path = null;
    target.gifIcon = null;
    target.icon = null;
    target.layout = null;
  }
}
