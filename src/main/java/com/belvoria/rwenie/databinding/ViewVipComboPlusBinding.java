/*
 * Abstract binding for a two-product purchase panel whose constructor receives the panel's views
 * but forwards only the binding component, root and local field count to ViewDataBinding, holding
 * no view fields of its own.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ViewVipComboPlusBinding extends ViewDataBinding
{
    /**
     * Parameters follow the alphabetical order of the view id names, and the implementation casts
     * its slots to match that order.
     */
    public ViewVipComboPlusBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bkOne, ImageView bkTwo, TextView btnGoPay, ConstraintLayout chooseOne, ConstraintLayout chooseTwo, TextView originalPriceOne, TextView originalPriceTwo, TextView priceOne, TextView priceSymbolOne, TextView priceSymbolTwo, TextView priceTwo, TextView productNameOne, TextView productNameTwo)
    {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
