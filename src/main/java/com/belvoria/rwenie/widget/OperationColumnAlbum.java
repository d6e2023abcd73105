/*
 * A three-item action bar inflated into this LinearLayout, with clicks forwarded to one listener.
 * Three boolean flags set each text's enabled state. An encrypted flag swaps the middle item's
 * label and icon, chooses between its restore and encrypt callbacks, and hides or shows the outer
 * two items. Each setter stores its flag and then reapplies the view state, so the fields and the
 * views stay in step.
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
import com.belvoria.rwenie.databinding.WidgetOperationColumnAlbumBinding;

public class OperationColumnAlbum extends LinearLayout {
    /**
     * Field initializers run before the three-argument constructor's body calls initViews, so all
     * items start enabled.
     */
    public boolean firstEnabled = true, secondEnabled = true, thirdEnabled = true;

    public interface OnMenuItemClickListenter {
        void onFirstAction();

        void onEncrypt();

        void onRestore();

        void onThirdAction();
    }

    /**
     * Every item click calls this without a null check, so it must be set before the user can tap.
     */
    public OperationColumnAlbum.OnMenuItemClickListenter menuListener;

    public WidgetOperationColumnAlbumBinding binding;

    /**
     * Each constructor leads to the three-argument one, which alone inflates the layout.
     */
    public OperationColumnAlbum(Context context) {
        this(context, null);
    }

    public boolean encrypted = false;

    public void setClickable0(boolean enabled) {
        this.firstEnabled = enabled;
        updateEnabledState();
    }

    public void setClickable1(boolean enabled) {
        this.secondEnabled = enabled;
        updateEnabledState();
    }

    public void setClickable2(boolean enabled) {
        this.thirdEnabled = enabled;
        updateEnabledState();
    }

    public void setEncryption(boolean encrypted) {
        this.encrypted = encrypted;
        updateEncryptionState();
    }

    public void setOnMenuItemClickListenter(OperationColumnAlbum.OnMenuItemClickListenter listenter) {
        this.menuListener = listenter;
    }

    public OperationColumnAlbum(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationColumnAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The encrypted branch hides item0 and item2, and clearing the flag later shows them
     * again.
     */
    public final void updateEncryptionState() {
        if (encrypted) {
            binding.item1Text.setText("加密相册");
            binding.item1Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_security_black), null, null);
            binding.item0.setVisibility(View.GONE);
            binding.item2.setVisibility(GONE);
        } else {
            binding.item1Text.setText("还原相册");
            binding.item1Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_reduction_black), null, null);
            binding.item0.setVisibility(View.VISIBLE);
            binding.item2.setVisibility(VISIBLE);
        }
    }

    /**
     * Attaches the inflated layout to this view, wires the three texts, then applies the current
     * flags so the first frame matches the field values.
     */
    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_operation_column_album, this, true);
        binding.item0Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onFirstAction();
            }
        });
        binding.item1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text calls restore when encrypted and encrypt otherwise, read from the
                // field at click time.
                if (encrypted) {
                    menuListener.onRestore();
                } else {
                    menuListener.onEncrypt();
                }
            }
        });
        binding.item2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuListener.onThirdAction();
            }
        });

        updateEnabledState();
        updateEncryptionState();
    }

    public final void updateEnabledState() {
        binding.item0Text.setEnabled(firstEnabled);
        binding.item1Text.setEnabled(secondEnabled);
        binding.item2Text.setEnabled(thirdEnabled);
    }

    /**
     * Sets all three flags at once and applies them in one pass, rather than through three
     * separate updates.
     */
    public void setEnabledStates(boolean first, boolean second, boolean third) {
        this.firstEnabled = first;
        this.secondEnabled = second;
        this.thirdEnabled = third;
        updateEnabledState();
    }
}
