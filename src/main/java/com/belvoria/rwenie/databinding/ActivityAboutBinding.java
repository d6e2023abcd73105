/*
 * Holds the About screen's view references: the included header binding and the version text. Each
 * of these is exposed under two field names that point at the same object. The constructor
 * receives more views than it keeps, and it registers the header as a contained binding so the
 * header is invalidated and rebound along with this one.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final ViewHeaderBinding header;

    @NonNull
    public final TextView version;

    @NonNull
    public final ViewHeaderBinding titleBar;

    @NonNull
    public final TextView tvVersion;

    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewHeaderBinding header, ImageView imageView7, LinearLayout llAppraise, LinearLayout llCustomerService, LinearLayout llFeedback, LinearLayout llPrivacy, LinearLayout llUserAgreement, TextView textView4, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Registration must follow the assignment, since it is passed the stored header.
        setContainedBinding(this.header);
        this.version = version;
        // titleBar and tvVersion are aliases of header and version, not separate views.
        this.titleBar = header;
        this.tvVersion = version;
    }
}
