/*
 * Abstract binding that holds one TextView of a lock layout under two field names.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFrozenLockBinding extends ViewDataBinding
{
    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView thawText;

    public ViewFrozenLockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timeTv)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeTv = timeTv;
        // thawText is the same object as timeTv, so a change made through either field shows
        // through the other.
        this.thawText = timeTv;
    }
}
