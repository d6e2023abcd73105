/*
 * A four-item action bar inflated into this LinearLayout, with clicks forwarded to one listener.
 * Four boolean flags set each text's enabled state, and the single-item setters also toggle
 * whether the surrounding layout accepts clicks. The encrypted flag, false by default, switches
 * the third item between its encrypt and restore callbacks and hides every other item. While it is
 * set, items one and two show an error toast instead of calling the listener.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetOperationColumnFileBinding;

public class OperationColumnFile extends LinearLayout {

    /**
     * All four items start enabled; these initializers run before initViews in the three-argument
     * constructor.
     */
    public boolean firstEnabled = true, secondEnabled = true, thirdEnabled = true, fourthEnabled = true;

    public interface OnMenuItemClickListenter {
        void onFirstAction();

        void onSecondAction();

        void onEncrypt();

        void onRestore();

        void onFourthAction();

    }

    /**
     * Each click handler calls this without a null check, so it must be set before any tap.
     */
    public OperationColumnFile.OnMenuItemClickListenter menuListener;

    public WidgetOperationColumnFileBinding binding;

    public OperationColumnFile(Context context) {
        this(context, null);
    }

    public boolean encrypted;

    /**
     * Besides the text's enabled state, sets whether the enclosing layout accepts clicks;
     * setEnabledStates leaves the layouts alone.
     */
    public void setClickable0(boolean enabled) {
        this.firstEnabled = enabled;
        updateEnabledState();
        binding.item0Layout.setClickable(enabled);
    }

    public void setClickable1(boolean enabled) {
        this.secondEnabled = enabled;
        updateEnabledState();
        binding.item1Layout.setClickable(enabled);
    }

    public void setClickable2(boolean enabled) {
        this.thirdEnabled = enabled;
        updateEnabledState();
        binding.item2Layout.setClickable(enabled);
    }

    public void setClickable3(boolean enabled) {
        this.fourthEnabled = enabled;
        updateEnabledState();
        binding.item3Layout.setClickable(enabled);
    }

    /**
     * Stores the flag and at once relabels the third item and shows or hides the others.
     */
    public void setEncryption(boolean encrypted) {
        this.encrypted = encrypted;
        updateEncryptionState();
    }

    public void setOnMenuItemClickListenter(OperationColumnFile.OnMenuItemClickListenter listenter) {
        this.menuListener = listenter;
    }

    public OperationColumnFile(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationColumnFile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Hides items 0, 1 and 3 when encrypted; the other branch shows them again.
     */
    public final void updateEncryptionState() {
        if (encrypted) {
            binding.item2Text.setText("加密");
            binding.item2Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_security_black), null, null);
            binding.item0Layout.setVisibility(View.GONE);
            binding.item1Layout.setVisibility(GONE);
            binding.item3Layout.setVisibility(View.GONE);
        } else {
            binding.item2Text.setText("还原");
            binding.item2Text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_reduction_black), null, null);
            binding.item0Layout.setVisibility(View.VISIBLE);
            binding.item1Layout.setVisibility(View.VISIBLE);
            binding.item3Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout attached to this view, wires the four texts, then applies the flags so
     * the first views match the fields.
     */
    public final void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_operation_column_file, this, true);
        binding.item0Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While encrypted this item is hidden by updateEncryptionState, and a click that
                // still reaches it only shows a short error toast.
                if (encrypted) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_SHORT).show();
                } else {
                    menuListener.onFirstAction();
                }
            }
        });
        binding.item1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (encrypted) {
                    Toast.makeText(getContext(), "错误", Toast.LENGTH_SHORT).show();
                } else {
                    menuListener.onSecondAction();
                }
            }
        });
        binding.item2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the field at click time: restore when encrypted, encrypt otherwise.
                if (encrypted) {
                    menuListener.onRestore();
                } else {
                    menuListener.onEncrypt();
                }
            }
        });
        binding.item3Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth item has no encrypted check and always calls its callback.
                menuListener.onFourthAction();
            }
        });

        updateEnabledState();
        updateEncryptionState();
    }

    public final void updateEnabledState() {
        binding.item0Text.setEnabled(firstEnabled);
        binding.item1Text.setEnabled(secondEnabled);
        binding.item2Text.setEnabled(thirdEnabled);
        binding.item3Text.setEnabled(fourthEnabled);
    }

    /**
     * Sets every flag and refreshes the texts once; unlike the single-item setters it leaves
     * layout clickability unchanged.
     */
    public void setEnabledStates(boolean first, boolean second, boolean third, boolean fourth) {
        this.firstEnabled = first;
        this.secondEnabled = second;
        this.thirdEnabled = third;
        this.fourthEnabled = fourth;
        updateEnabledState();
    }
}
