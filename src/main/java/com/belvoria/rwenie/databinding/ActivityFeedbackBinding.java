package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the feedback form (type tabs, class row, text and contact inputs, submit button), the
 * success view shown after sending, and the included header. statuImg and tvClassName are
 * received but not kept as fields.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final View classLine;
    @NonNull
    public final LinearLayout classRow;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ViewHeaderBinding viewHeader;
    @NonNull
    public final ViewHeaderBinding head;
    @NonNull
    public final LinearLayout inputView;
    @NonNull
    public final TextView submit;
    @NonNull
    public final ConstraintLayout successView;
    @NonNull
    public final TextView tvChooseClass;
    @NonNull
    public final TextView tvFaultFeedback;
    @NonNull
    public final TextView tvSuggest;
    @NonNull
    public final TextView tvTextLength;
    @NonNull
    public final TextView tvTextMaxLength;

    public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, View classLine, LinearLayout classRow, EditText etContact, EditText etInput, ViewHeaderBinding viewHeader, LinearLayout inputView, ImageView statuImg, TextView submit, ConstraintLayout successView, TextView tvChooseClass, TextView tvClassName, TextView tvFaultFeedback, TextView tvSuggest, TextView tvTextLength, TextView tvTextMaxLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.classLine = classLine;
        this.classRow = classRow;
        this.etContact = etContact;
        this.etInput = etInput;
        this.viewHeader = viewHeader;
        setContainedBinding(this.viewHeader);
        this.head = viewHeader;
        this.inputView = inputView;
        this.submit = submit;
        this.successView = successView;
        this.tvChooseClass = tvChooseClass;
        this.tvFaultFeedback = tvFaultFeedback;
        this.tvSuggest = tvSuggest;
        this.tvTextLength = tvTextLength;
        this.tvTextMaxLength = tvTextMaxLength;
    }
}
