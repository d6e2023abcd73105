/*
 * Builds a centered dialog with a title, a message, up to four text buttons, an optional text
 * input, an optional checkbox row and an optional extra view. The chained setters only store
 * values in public fields. setupViews, run from onCreate, reads those fields once to fill the
 * dialog_rwen layout, so every setter must be called before the dialog is first shown. Each button
 * asks its OnRwenClickListener whether to close the dialog, and a button with no listener closes
 * it on click. After showing, callers read the results through isChecked and getInputView.
 */
package com.belvoria.extendui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvoria.extendui.R;
import com.belvoria.extendui.utils.Utils;

/**
 * 弹框封装
 */
public class RwenDialog extends Dialog {

    /**
     * Defaults used when no setter runs. btn3Text and btn4Text start empty, which keeps the second
     * button row hidden unless one of them gets text.
     */
    public String titleText = "提示";
    public String contentText = "";
    public String btn1Text = "确定";
    public String btn2Text = "取消";
    public String btn3Text = "";
    public String btn4Text = "";

    /**
     * The boolean from each listener's onClick2 decides whether its button closes the dialog: true
     * closes it, false keeps it open.
     */
    public OnRwenClickListener btn1Listener;
    public OnRwenClickListener btn2Listener;
    public OnRwenClickListener btn3Listener;
    public OnRwenClickListener btn4Listener;

    /**
     * Called on any dismissal, and its return value is ignored.
     */
    public OnRwenClickListener dismissListener;

    /**
     * These view references stay null until setupViews runs.
     */
    public TextView title;
    public TextView text;
    public TextView btn1;
    public TextView btn2;
    public TextView btn3;
    public TextView btn4;
    public EditText inputView;

    /**
     * Window size, either in pixels or as the layout constants -1 (MATCH_PARENT) and -2
     * (WRAP_CONTENT). The default height wraps the content.
     */
    public int width = -1;
    public int height = -2;

    /**
     * Multipliers on the layout's own text size. Only the first two buttons have one.
     */
    public float btn1TextScale = 1;
    public float btn2TextScale = 1;
    public boolean textVisible = true;

    //初始值为2，只有一个按钮时会改成1
    public int buttonMode = 2;

    public View additionalView;

    public String selectText = "不再提醒";
    /**
     * When non-null, this text is written into the input field, and setupViews places the cursor
     * in it.
     */
    public String inputText;

    public boolean selectVisible;
    public boolean selectChecked;
    public boolean inputVisible;

    /**
     * A single callback type serves all four buttons and the dismissal.
     */
    public interface OnRwenClickListener {
        boolean onClick2();
    }

    public RwenDialog(Context context) {
        super(context, R.style.RwenDialog);
    }

    public RwenDialog setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /**
     * Runs once, on the first show() or create(), which is when the stored fields take effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Ratios above 1 are capped at 1. For example, 0.75 on a screen 1080 px wide gives a width of
     * 810.
     */
    public RwenDialog setWidthRatio(float ratio) {
        ratio = (ratio > 1) ? 1 : ratio;
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        width = (int) (dm.widthPixels * ratio);
        return this;
    }

    public void setupViews() {
        setContentView(R.layout.dialog_rwen);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A width of -1 counts as not chosen, so the default 0.75 ratio is applied here instead of
        // full width.
        if (width == -1) {
            setWidthRatio(0.75f);
        }
        layoutParams.width = width;
        layoutParams.height = height;

        title = findViewById(R.id.title);
        text = findViewById(R.id.text);

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        btn1.setText(btn1Text);
        btn2.setText(btn2Text);
        btn3.setText(btn3Text);
        btn4.setText(btn4Text);
        // getTextSize returns pixels, so the scaled size is set back in pixels.
        // For example, 48 px ×1.5 gives 72 px.
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn1.getTextSize() * btn1TextScale);
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn2.getTextSize() * btn2TextScale);

        // The extra button row is revealed when either the third or the fourth label is non-empty.
        // Its buttons still get click handlers either way.
        if (!btn3Text.equals("") || !btn4Text.equals("")) {
            findViewById(R.id.ll_expansion_btn_container).setVisibility(View.VISIBLE);
        }

        title.setText(titleText);
        text.setText(contentText);

        inputView = findViewById(R.id.edit_view);
        // When the text contains a dot, the cursor goes just before the last dot: "photo.jpg" puts
        // it at index 5, before ".jpg". Otherwise the cursor goes to the end.
        if (inputText != null) {
            inputView.setText(inputText);
            inputView.setSelection(inputText.contains(".") ? inputText.lastIndexOf(".") : inputView.length());
        }
        // setInputText already turns inputVisible on, so calling setInputVisible(false) afterwards
        // hides a prefilled field.
        if (inputVisible) {
            inputView.setVisibility(View.VISIBLE);
        } else {
            inputView.setVisibility(View.GONE);
        }

        if (selectVisible) {
            findViewById(R.id.select_view).setVisibility(View.VISIBLE);
            ImageView imageView = findViewById(R.id.iv_select_view);
            imageView.setSelected(selectChecked);
            // Tapping the whole row flips selectChecked, which isChecked later returns.
            findViewById(R.id.select_view).setOnClickListener(v -> {
                selectChecked = !selectChecked;
                imageView.setSelected(selectChecked);
            });
            TextView checkText = findViewById(R.id.tv_select_view);
            checkText.setText(selectText);
        }

        // All four buttons follow the same pattern: a listener decides whether to close, and with
        // no listener the click always closes.
        if (btn1Listener != null) {
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn1Listener.onClick2()) {
                        RwenDialog.this.dismiss();
                    }
                }
            });
        } else {
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RwenDialog.this.dismiss();
                }
            });
        }
        if (btn2Listener != null) {
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn2Listener.onClick2()) {
                        RwenDialog.this.dismiss();
                    }
                }
            });
        } else {
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RwenDialog.this.dismiss();
                }
            });
        }

        if (btn3Listener != null) {
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn3Listener.onClick2()) {
                        RwenDialog.this.dismiss();
                    }
                }
            });
        } else {
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RwenDialog.this.dismiss();
                }
            });
        }

        if (btn4Listener != null) {
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btn4Listener.onClick2()) {
                        RwenDialog.this.dismiss();
                    }
                }
            });
        } else {
            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RwenDialog.this.dismiss();
                }
            });
        }
        // The message's visibility is only changed when an extra view is present.
        // setAdditionalView(view) hides the message by default.
        if (additionalView != null) {
            text.setVisibility(textVisible ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = findViewById(R.id.additionalContent);
            linearLayout.addView(additionalView);
        }
        // Mode 1 hides the second button and the spacer between the buttons, leaving one button.
        if (buttonMode != 2) {
            findViewById(R.id.mid_space).setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
        // The callback is wrapped in a standard OnDismissListener, so it also runs when a button
        // click or a cancel closes the dialog.
        if (dismissListener != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onClick2();
                }
            });
        }

        // Long-pressing the message copies its text. An empty message shows the failure toast
        // instead.
        final TextView textView = findViewById(R.id.text);
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Utils.copyToClipboard(getContext(), textView.getText().toString());
                return true;
            }
        });
    }

    public RwenDialog setDismissListener(OnRwenClickListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public RwenDialog setContentText(String content) {
        contentText = content;
        return this;
    }

    public RwenDialog setBtn2Listener(OnRwenClickListener listener) {
        this.btn2Listener = listener;
        return this;
    }

    /**
     * Also makes the input field visible.
     */
    public RwenDialog setInputText(String text) {
        inputText = text;
        inputVisible = true;
        return this;
    }

    /**
     * Negative scales become 0.1, while zero is accepted as it is.
     */
    public RwenDialog setBtn2TextScale(float scale) {
        if (scale < 0) {
            btn2TextScale = 0.1f;
        } else {
            btn2TextScale = scale;
        }
        return this;
    }

    public RwenDialog setBtn2Text(String text) {
        btn2Text = text;
        return this;
    }

    public boolean isChecked() {
        return selectChecked;
    }

    /**
     * Rounds half up for positive values: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
     */
    public static int pxToDp(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public RwenDialog setBtn1Listener(OnRwenClickListener btn1Listener) {
        this.btn1Listener = btn1Listener;
        return this;
    }

    public RwenDialog setBtn1Text(String text) {
        this.btn1Text = text;
        return this;
    }

    /**
     * Passes the value to setCancelable, which governs cancelling, for example by the back key.
     * The button handlers call dismiss, so buttons still close the dialog.
     */
    public RwenDialog setDismissible(Boolean dismissible) {
        this.setCancelable(dismissible);
        return this;
    }

    public RwenDialog setAdditionalView(View additionalView, boolean textVisible) {
        this.textVisible = textVisible;
        this.additionalView = additionalView;
        return this;
    }

    public RwenDialog setAdditionalView(View additionalView) {
        setAdditionalView(additionalView, false);
        return this;
    }

    /**
     * Any value above 1 becomes 2, and everything else, including 0 and negatives, becomes 1.
     */
    public RwenDialog setButtonMode(int buttonMode) {
        if (buttonMode > 1) {
            this.buttonMode = 2;
        } else {
            this.buttonMode = 1;
        }
        return this;
    }

    /**
     * Sets the starting checkbox state. The user's taps later change selectChecked.
     */
    public RwenDialog setSelectOption(boolean visible, boolean checked, String text) {
        selectVisible = visible;
        selectText = text;
        selectChecked = checked;
        return this;
    }

    public RwenDialog setInputVisible(boolean visible) {
        inputVisible = visible;
        return this;
    }

    public RwenDialog setBtn4Listener(OnRwenClickListener listener) {
        this.btn4Listener = listener;
        return this;
    }

    public RwenDialog setBtn4Text(String text) {
        this.btn4Text = text;
        return this;
    }

    /**
     * Null until setupViews has run. Read the entered text from it after the dialog is shown.
     */
    public EditText getInputView() {
        return inputView;
    }
}
