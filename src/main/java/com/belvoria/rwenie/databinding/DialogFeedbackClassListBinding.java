package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the feedback class list. Each item carries its class id as its view tag.
 */
public abstract class DialogFeedbackClassListBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstClassItem;

    @NonNull
    public final TextView secondClassItem;

    @NonNull
    public final TextView thirdClassItem;

    @NonNull
    public final TextView fourthClassItem;

    @NonNull
    public final TextView fifthClassItem;

    @NonNull
    public final TextView sixthClassItem;

    public DialogFeedbackClassListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstClassItem, TextView secondClassItem, TextView thirdClassItem, TextView fourthClassItem, TextView fifthClassItem, TextView sixthClassItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstClassItem = firstClassItem;
        this.secondClassItem = secondClassItem;
        this.thirdClassItem = thirdClassItem;
        this.fourthClassItem = fourthClassItem;
        this.fifthClassItem = fifthClassItem;
        this.sixthClassItem = sixthClassItem;
    }
}
