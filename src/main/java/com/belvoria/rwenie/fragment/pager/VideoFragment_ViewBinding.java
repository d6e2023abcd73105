/*
 * ButterKnife binding for VideoFragment. The constructor finds the preview ImageView and the
 * themed play icon in the inflated root and stores them in the fragment's public fields;
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind sets both fields
 * to null and clears its target, so a second call throws IllegalStateException.
 */
package com.belvoria.rwenie.fragment.pager;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoria.rwenie.R;

import org.horaapps.liz.ui.ThemedIcon;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.previewView = Utils.findRequiredViewAsType(source, R.id.media_view, "field 'previewView'", ImageView.class);
    target.playVideoIcon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'playVideoIcon'", ThemedIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.playVideoIcon = null;
  }
}
