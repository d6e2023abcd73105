/*
 * Concrete binding for a purchase panel with three product choices and a pay button. The static
 * table gives each of the nineteen view ids a slot, the public constructor fills a twenty-slot
 * array through mapBindings, and the second constructor casts the slots into the parent's
 * parameters. The parameter order follows the alphabetical order of the id names, not slot order,
 * so each cast index must be matched to its id by hand when the layout changes. dirtyFlags tracks
 * a pending rebind, which only clears it.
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

public class ViewVipComboBindingImpl extends ViewVipComboBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the first product's views, 7 to 12 the second's and 13 to 18 the
        // third's, each group in the order choose, bk, product_name, price, price_symbol,
        // original_price.
        viewsWithIds.put(R.id.choose_one, 1);
        viewsWithIds.put(R.id.bk_one, 2);
        viewsWithIds.put(R.id.product_name_one, 3);
        viewsWithIds.put(R.id.price_one, 4);
        viewsWithIds.put(R.id.price_symbol_one, 5);
        viewsWithIds.put(R.id.original_price_one, 6);
        viewsWithIds.put(R.id.choose_two, 7);
        viewsWithIds.put(R.id.bk_two, 8);
        viewsWithIds.put(R.id.product_name_two, 9);
        viewsWithIds.put(R.id.price_two, 10);
        viewsWithIds.put(R.id.price_symbol_two, 11);
        viewsWithIds.put(R.id.original_price_two, 12);
        viewsWithIds.put(R.id.choose_three, 13);
        viewsWithIds.put(R.id.bk_three, 14);
        viewsWithIds.put(R.id.product_name_three, 15);
        viewsWithIds.put(R.id.price_three, 16);
        viewsWithIds.put(R.id.price_symbol_three, 17);
        viewsWithIds.put(R.id.original_price_three, 18);
        // The pay button is the last id at slot 19, so mapBindings needs 20 slots including the
        // root.
        viewsWithIds.put(R.id.btn_go_pay, 19);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags;

    public ViewVipComboBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    public ViewVipComboBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Example: the second argument is bindings[14], which holds bk_three, and the third is
        // bindings[8], bk_two, because bk_three sorts before bk_two; the same one, three, two
        // order repeats for choose, original_price, price_symbol, price and product_name.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[14], (ImageView) bindings[8], (TextView) bindings[19], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[17], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[9]);
        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // Makes hasPendingBindings true until the first executeBindings pass.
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
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Zeroing the flag is all a rebind does; prices and names are not set here.
            dirtyFlags = 0;
        }
    }
}
