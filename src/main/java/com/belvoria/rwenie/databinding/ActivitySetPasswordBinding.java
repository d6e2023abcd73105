/*
 * Base type for the set-password layout binding, holding the included light header's binding;
 * setContainedBinding ties that child to this binding so its rebind requests go through this one.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final com.belvoria.rwenie.databinding.ViewHeaderLightBinding viewHeaderLight;

    public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout containerFragment
        , com.belvoria.rwenie.databinding.ViewHeaderLightBinding viewHeaderLight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewHeaderLight = viewHeaderLight;
        setContainedBinding(this.viewHeaderLight);
    }
}
