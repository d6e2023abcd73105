package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings list of the mine screen. The parameters follow the Impl's order (by id:
 * about ... user_agreement); the fields carry the names the mine screen reads.
 */
public abstract class LayoutSettingContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout camouflage;

  @NonNull
  public final LinearLayout development;

  @NonNull
  public final LinearLayout intrusionProtection;

  @NonNull
  public final LinearLayout supportDeveloper;

  @NonNull
  public final LinearLayout privilegeTransfer;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final View camouflageDivider;

  @NonNull
  public final LinearLayout setPassword;

  @NonNull
  public final LinearLayout changePasswordType;

  @NonNull
  public final LinearLayout resetPassword;

  @NonNull
  public final LinearLayout appRecommend;

  public LayoutSettingContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout about, LinearLayout camouflage, LinearLayout dev,
      LinearLayout intrusionProtection, LinearLayout privacyPolicy,
      LinearLayout privilegeTransfer, LinearLayout settings, View splitCamouflage,
      LinearLayout updatePw, LinearLayout updatePwType, LinearLayout updateQuestion,
      LinearLayout userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.camouflage = camouflage;
    this.development = dev;
    this.intrusionProtection = intrusionProtection;
    this.supportDeveloper = privacyPolicy;
    this.privilegeTransfer = privilegeTransfer;
    this.settings = settings;
    this.camouflageDivider = splitCamouflage;
    this.setPassword = updatePw;
    this.changePasswordType = updatePwType;
    this.resetPassword = updateQuestion;
    this.appRecommend = userAgreement;
  }
}
