package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the three combo cards and the pay button. Each card has a background, a product
 * name, a price with its currency symbol and an original price. chooseOne is received but not kept
 * as a field.
 */
public abstract class ViewVipComboBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView bkOne;
    @NonNull
    public final ImageView bkThree;
    @NonNull
    public final ImageView bkTwo;
    @NonNull
    public final TextView btnGoPay;
    @NonNull
    public final ConstraintLayout chooseThree;
    @NonNull
    public final ConstraintLayout chooseTwo;
    @NonNull
    public final TextView originalPriceOne;
    @NonNull
    public final TextView originalPriceThree;
    @NonNull
    public final TextView originalPriceTwo;
    @NonNull
    public final TextView priceOne;
    @NonNull
    public final TextView priceSymbolOne;
    @NonNull
    public final TextView priceSymbolThree;
    @NonNull
    public final TextView priceSymbolTwo;
    @NonNull
    public final TextView priceThree;
    @NonNull
    public final TextView priceTwo;
    @NonNull
    public final TextView productNameOne;
    @NonNull
    public final TextView productNameThree;
    @NonNull
    public final TextView productNameTwo;

    public ViewVipComboBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bkOne, ImageView bkThree, ImageView bkTwo, TextView btnGoPay, ConstraintLayout chooseOne, ConstraintLayout chooseThree, ConstraintLayout chooseTwo, TextView originalPriceOne, TextView originalPriceThree, TextView originalPriceTwo, TextView priceOne, TextView priceSymbolOne, TextView priceSymbolThree, TextView priceSymbolTwo, TextView priceThree, TextView priceTwo, TextView productNameOne, TextView productNameThree, TextView productNameTwo)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkOne = bkOne;
        this.bkThree = bkThree;
        this.bkTwo = bkTwo;
        this.btnGoPay = btnGoPay;
        this.chooseThree = chooseThree;
        this.chooseTwo = chooseTwo;
        this.originalPriceOne = originalPriceOne;
        this.originalPriceThree = originalPriceThree;
        this.originalPriceTwo = originalPriceTwo;
        this.priceOne = priceOne;
        this.priceSymbolOne = priceSymbolOne;
        this.priceSymbolThree = priceSymbolThree;
        this.priceSymbolTwo = priceSymbolTwo;
        this.priceThree = priceThree;
        this.priceTwo = priceTwo;
        this.productNameOne = productNameOne;
        this.productNameThree = productNameThree;
        this.productNameTwo = productNameTwo;
    }
}
