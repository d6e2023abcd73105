package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.extendui.widget.AdaptionSizeTextView;

/**
 * Holds the calculator's keys, its result text, the menu button at the top and the two guide
 * bubbles. The constructor takes the views under their layout ids; the fields carry the names the
 * calculator screen uses.
 */
public abstract class ActivityCalculatorBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnPlus;
    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final TextView guideTip;
    @NonNull
    public final TextView guideArrow;
    @NonNull
    public final TextView btnClear;
    @NonNull
    public final TextView btnDivide;
    @NonNull
    public final TextView btnEqual;
    @NonNull
    public final AdaptionSizeTextView tvResult;
    @NonNull
    public final ImageView topBar;
    @NonNull
    public final TextView btnMultiply;
    @NonNull
    public final TextView btnNum0;
    @NonNull
    public final TextView btnNum1;
    @NonNull
    public final TextView btnNum2;
    @NonNull
    public final TextView btnNum3;
    @NonNull
    public final TextView btnNum4;
    @NonNull
    public final TextView btnNum5;
    @NonNull
    public final TextView btnNum6;
    @NonNull
    public final TextView btnNum7;
    @NonNull
    public final TextView btnNum8;
    @NonNull
    public final TextView btnNum9;
    @NonNull
    public final TextView btnDot;
    @NonNull
    public final TextView btnSign;
    @NonNull
    public final TextView btnMinus;

    public ActivityCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView add, ImageView back, TextView bubble0, TextView bubble1, TextView clear, TextView divide, TextView equal, AdaptionSizeTextView input, ImageView more, TextView multiply, TextView n0, TextView n1, TextView n2, TextView n3, TextView n4, TextView n5, TextView n6, TextView n7, TextView n8, TextView n9, TextView point, TextView sign, TextView subtract) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlus = add;
        this.btnDelete = back;
        this.guideTip = bubble0;
        // bubble1 sits next to the menu button it points at.
        this.guideArrow = bubble1;
        this.btnClear = clear;
        this.btnDivide = divide;
        this.btnEqual = equal;
        this.tvResult = input;
        this.topBar = more;
        this.btnMultiply = multiply;
        this.btnNum0 = n0;
        this.btnNum1 = n1;
        this.btnNum2 = n2;
        this.btnNum3 = n3;
        this.btnNum4 = n4;
        this.btnNum5 = n5;
        this.btnNum6 = n6;
        this.btnNum7 = n7;
        this.btnNum8 = n8;
        this.btnNum9 = n9;
        this.btnDot = point;
        this.btnSign = sign;
        this.btnMinus = subtract;
    }
}
