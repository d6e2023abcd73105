package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a file row: icons, name, date, info and the check mark.
 */
public abstract class CardFileRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView folderIndicator;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView typeIcon;

  public CardFileRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon,
      TextView dateText,
      ImageView fileIcon,
      ImageView folderIndicator,
      TextView infoText,
      TextView nameText,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.dateText = dateText;
    this.fileIcon = fileIcon;
    this.folderIndicator = folderIndicator;
    this.infoText = infoText;
    this.nameText = nameText;
    this.typeIcon = typeIcon;
  }
}
