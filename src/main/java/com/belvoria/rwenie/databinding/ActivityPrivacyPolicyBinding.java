package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the privacy policy layout, which keeps no views as fields.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {

    public ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
