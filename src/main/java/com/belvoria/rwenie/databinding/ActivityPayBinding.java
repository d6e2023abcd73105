package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the order form: the included header, the chosen combo and its price, the name and
 * phone inputs and the payment option.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {

    @NonNull
    public final ViewHeaderBinding head;

    @NonNull
    public final TextView tvActivationTime;

    @NonNull
    public final TextView priceEd;

    @NonNull
    public final EditText name;

    @NonNull
    public final EditText phone;

    @NonNull
    public final LinearLayout alipayOption;

    @NonNull
    public final TextView price;

    public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewHeaderBinding head, TextView tvActivationTime, TextView priceEd, EditText name, EditText phone, LinearLayout alipayOption, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        setContainedBinding(this.head);
        this.tvActivationTime = tvActivationTime;
        this.priceEd = priceEd;
        this.name = name;
        this.phone = phone;
        this.alipayOption = alipayOption;
        this.price = price;
    }
}
