/*
 * Holds the file details views found by the implementation, and exposes the header binding, the
 * name view and the size view under two field names each. The constructor registers the header as
 * a contained binding so its rebinds go through this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the file details screen: the header, the background and type icons, the name
 * and the size.
 */
public abstract class ActivityFileDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderBinding viewHeader;

  @NonNull
  public final ImageView fileBackground;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  /**
   * Same object as viewHeader, assigned in the constructor; either name reaches the same header
   * binding.
   */
  @NonNull
  public final ViewHeaderBinding head;

  /**
   * Same TextView as fileName.
   */
  @NonNull
  public final TextView tvFileName;

  /**
   * Same TextView as fileSize.
   */
  @NonNull
  public final TextView tvFileSize;

  public ActivityFileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderBinding viewHeader, ImageView fileBackground, ImageView fileType,
      TextView fileName, TextView fileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeader = viewHeader;
    // Runs after viewHeader is assigned because it reads that field to link the header to this
    // binding.
    setContainedBinding(this.viewHeader);
    this.fileBackground = fileBackground;
    this.fileType = fileType;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.head = viewHeader;
    this.tvFileName = fileName;
    this.tvFileSize = fileSize;
  }
}
