package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the privilege transfer screen's content layout and included header. The screen finds the
 * other views by id, so they are received but not kept as fields.
 */
public abstract class ActivityPrivilegeTransferBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ViewHeaderBinding headerBinding;
    @NonNull
    public final ViewHeaderBinding head;

    public ActivityPrivilegeTransferBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView chooseDevice, LinearLayout contentLayout, EditText edCode, EditText edPhone, ViewHeaderBinding headerBinding, View machine0, View machine1, View machine2, View machine3, TextView tvGetCode, TextView tvInfoCode, TextView tvStartTransfer, TextView tvSubmit, CardView verification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
        this.head = headerBinding;
    }
}
