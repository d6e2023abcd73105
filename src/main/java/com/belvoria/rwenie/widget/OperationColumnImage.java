/*
 * A two-item action bar inflated into this LinearLayout, with an optional split line. One enabled
 * flag controls both texts through the overridden setClickable and isClickable. The encrypted flag
 * swaps the first item's label and icon and picks between the restore and encrypt callbacks.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetOperationColumnImageBinding;

public class OperationColumnImage extends LinearLayout {

    public interface OnMenuItemClickListenter {

        void onSecondAction();

        void onEncrypt2();

        void onRestore2();

    }

    public OperationColumnImage.OnMenuItemClickListenter menuListener;

    public WidgetOperationColumnImageBinding binding;

    public OperationColumnImage(Context context) {
        this(context, null);
    }

    /**
     * Backs isClickable and setClickable in place of the view's own clickable state, so
     * isClickable reports this flag.
     */
    public boolean enabled = true;
    public boolean encrypted = false;

    @Override
    public boolean isClickable() {
        return enabled;
    }

    /**
     * Enables or disables both texts together; the superclass setter is not called, so the view's
     * own clickable setting stays unchanged.
     */
    @Override
    public void setClickable(boolean enabled) {
        this.enabled = enabled;
        updateEnabledState();
    }

    public void setEncryption(boolean encrypted) {
        this.encrypted = encrypted;
        updateEncryptionState();
    }

    public void setOnMenuItemClickListenter(OperationColumnImage.OnMenuItemClickListenter listenter) {
        this.menuListener = listenter;
    }

    /**
     * true shows the split line, and false removes it from layout with GONE.
     */
    public void setSplitLineVisiable(boolean visibility) {
        binding.splitLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    public OperationColumnImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationColumnImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * No item is hidden here; only the first item's text and icon change.
     */
    public final void updateEncryptionState() {
        if (encrypted) {
            binding.item1Text.setText("加密");
            binding.item1Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_security_black), null, null);
        } else {
            binding.item1Text.setText("还原");
            binding.item1Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_reduction_black), null, null);
        }
    }


    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_operation_column_image, this, true);
        binding.item1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the field at click time. menuListener must be set before the first
                // tap, because it is called without a null check.
                if (encrypted) {
                    menuListener.onRestore2();
                } else {
                    menuListener.onEncrypt2();
                }
            }
        });
        // The second text always calls onSecondAction, whatever the encrypted flag is.
        binding.item2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onSecondAction();
            }
        });

        updateEnabledState();
        updateEncryptionState();
    }


    public final void updateEnabledState() {
        binding.item1Text.setEnabled(enabled);
        binding.item2Text.setEnabled(enabled);
    }

}
