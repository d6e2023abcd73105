/*
 * Concrete binding for the two-product purchase panel that finds the root LinearLayout, two
 * product groups and a pay button. mapBindings fills a fourteen-slot array from the static id
 * table; the second constructor casts each slot into the parent's parameter order and then marks
 * the binding dirty. With no variables or observed fields, executeBindings only clears dirtyFlags.
 */
package com.belvoria.rwenie.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;

public class ViewVipComboPlusBindingImpl extends ViewVipComboPlusBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.choose_one, 1);
        viewsWithIds.put(R.id.bk_one, 2);
        viewsWithIds.put(R.id.product_name_one, 3);
        viewsWithIds.put(R.id.price_one, 4);
        viewsWithIds.put(R.id.price_symbol_one, 5);
        // The first product's choose, bk, product_name, price, price_symbol and original_price
        // take slots 1 to 6.
        viewsWithIds.put(R.id.original_price_one, 6);
        viewsWithIds.put(R.id.choose_two, 7);
        viewsWithIds.put(R.id.bk_two, 8);
        viewsWithIds.put(R.id.product_name_two, 9);
        viewsWithIds.put(R.id.price_two, 10);
        viewsWithIds.put(R.id.price_symbol_two, 11);
        // The second product's views repeat that order in slots 7 to 12.
        viewsWithIds.put(R.id.original_price_two, 12);
        // btn_go_pay at slot 13 is the highest, so the array size below is 14.
        viewsWithIds.put(R.id.btn_go_pay, 13);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewVipComboPlusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    public ViewVipComboPlusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Casts follow the parameter names: bkOne gets bindings[2], bkTwo bindings[8], btnGoPay
        // bindings[13], and priceTwo gets bindings[10], which holds price_two, after
        // priceSymbolTwo at bindings[11].
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[8], (TextView) bindings[13], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[9]);
        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        // Cleared once mapBindings is done with it, so the root keeps no layout marker tag.
        rootLayout.setTag(null);

        setRootTag(root);
        // Sets the 0x1 flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Accepts every variable id without keeping it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable is registered, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Resets the pending flag; no view is updated.
            dirtyFlags = 0;
        }
    }
}
