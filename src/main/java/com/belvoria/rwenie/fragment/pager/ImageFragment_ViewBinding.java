/*
 * ButterKnife binding for ImageFragment. The constructor finds the subsampling view and the
 * progress bar in the inflated root and stores them in the fragment's public fields;
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind sets both fields
 * to null and clears its target, so a second call throws IllegalStateException.
 */
package com.belvoria.rwenie.fragment.pager;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvoria.rwenie.R;

public class ImageFragment_ViewBinding implements Unbinder {
  public ImageFragment target;

  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.subsampling_view, "field 'imageView'", SubsamplingScaleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
  }
}
