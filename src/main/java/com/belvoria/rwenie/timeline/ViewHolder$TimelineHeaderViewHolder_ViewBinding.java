/*
 * ButterKnife binding for the header holder: the constructor finds the required heading TextView
 * in the source view and assigns it, and unbind clears both the holder's field and the stored
 * target.
 */
package com.belvoria.rwenie.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoria.rwenie.R;

public class ViewHolder$TimelineHeaderViewHolder_ViewBinding implements Unbinder {
  public ViewHolder$TimelineHeaderViewHolder target;

  @UiThread
  public ViewHolder$TimelineHeaderViewHolder_ViewBinding(ViewHolder$TimelineHeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.timeline_container_header, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder$TimelineHeaderViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
