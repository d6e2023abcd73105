/*
 * Abstract binding that exposes two TextViews of one layout as digit0 and digit1.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewIntrudeNumberGroupBinding extends ViewDataBinding
{
    @NonNull
    public final TextView digit0;

    @NonNull
    public final TextView digit1;

    /**
     * Each argument goes to the field of the same name; the implementation supplies slots 1 and 2.
     */
    public ViewIntrudeNumberGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView digit0, TextView digit1)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.digit0 = digit0;
        this.digit1 = digit1;
    }
}
