/*
 * Holds eleven of the development screen's views: seven buttons, two edit texts, the radio group
 * and a status text. The constructor receives 23 views but stores only these eleven. Because there
 * is no included binding, nothing is registered as contained.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDevelopmentBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    /**
     * Only the group is kept; its four option buttons are not stored.
     */
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button fifthButton;
    @NonNull
    public final Button sixthButton;
    @NonNull
    public final Button seventhButton;
    @NonNull
    public final TextView statusText;

    /**
     * The argument order differs from the field order; for example, fourthOption comes last after
     * statusText, and the callers pass views by position.
     */
    public ActivityDevelopmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton, Button eighthButton, Button ninthButton, EditText firstInput, EditText thirdInput, EditText fourthInput, EditText secondInput, RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption, RadioGroup optionGroup, Button fourthButton, Button tenthButton, Button eleventhButton, Button fifthButton, Button sixthButton, Button seventhButton, TextView firstText, TextView secondText, TextView statusText, RadioButton fourthOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.optionGroup = optionGroup;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.statusText = statusText;
    }
}
