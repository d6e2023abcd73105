package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the file details screen. fileBackground is accepted but not stored, so only the
 * header, type icon, name and size are exposed.
 */
public abstract class ActivityFileDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderBinding viewHeader;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  public ActivityFileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderBinding viewHeader, ImageView fileBackground, ImageView fileType,
      TextView fileName, TextView fileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeader = viewHeader;
    // Registers the header as a child so its rebind requests go through this binding.
    setContainedBinding(this.viewHeader);
    this.fileType = fileType;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }
}
