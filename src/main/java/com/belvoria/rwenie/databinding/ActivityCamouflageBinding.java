/*
 * Keeps two of the nine views the constructor receives: the toggle switch and the included header
 * binding. It registers the header as contained, so the header is invalidated and rebound along
 * with this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCamouflageBinding extends ViewDataBinding {

    @NonNull
    public final Switch camouflageSwitch;

    @NonNull
    public final ViewHeaderBinding header;

    public ActivityCamouflageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout appraise, ViewHeaderBinding header, ImageView imageView7, ImageView imageView8, TextView info, ImageView leftApp, ImageView rightApp, Switch camouflageSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camouflageSwitch = camouflageSwitch;
        this.header = header;
        // Registration uses the field just stored.
        setContainedBinding(this.header);
    }
}
