/*
 * Prompts the user to rate the app, send feedback, postpone or opt out once a stored open counter
 * passes a threshold. increaseOpenCount bumps a lifetime counter and a resettable one in
 * preferences. showIfNeeded compares the resettable counter with openCountThreshold and shows a
 * shared instance. Every dismissal resets that counter to 0, so the prompt returns only after
 * another run of opens. The opt-out button clears the enabled flag, which stops showIfNeeded for
 * good. Customization fields are read in setupViews during onCreate, so they must be set before
 * the first show.
 */
package com.belvoria.rwenie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.FeedbackActivity;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.utils.GoUtils;
import com.belvoria.rwenie.utils.SPUtils;

public class ToCommentDialog extends Dialog {

    /**
     * The count must be strictly greater, so with 30 the prompt first appears when the counter
     * reaches 31.
     */
    public static int openCountThreshold = 30;
    /**
     * A single shared instance keeps repeated calls from stacking dialogs; when it is not showing,
     * it is replaced by a new one if a call comes from a different context.
     */
    public static ToCommentDialog instance;
    /**
     * showIfNeeded compares this by identity to decide whether the shared instance can be reused.
     */
    private final Context creatorContext;
    public TextView rateButton, feedbackButton, laterButton, noRemindButton;
    public String rateText = "打个好评", feedbackText = "反馈问题", laterText = "下次再说", noRemindText = "不再提醒";
    public int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
    public int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    public float rateTextScale = 1f, feedbackTextScale = 1f, laterTextScale = 1f, noRemindTextScale = 1f;
    /**
     * 4：默认，四个都显示
     * 3：隐藏“不再提醒”
     * 2：隐藏“下次再说”和“不再提醒”
     */
    public int layoutVariant = 4;

    public ToCommentDialog(@NonNull Context context) {
        super(context, R.style.RwenDialog);
        creatorContext = context;
    }

    public static void showIfNeeded(Context context) {
        if (isCommentEnabled(context) &&
                (getOpenCount(context)) > openCountThreshold) {
            // A showing instance is never replaced, so a call made while it is visible does
            // nothing. An idle instance created with the same context is simply shown again.
            if (instance == null || (!instance.isShowing() && instance.creatorContext != context)) {
                instance = new ToCommentDialog(context);
            }
            if (!instance.isShowing()) instance.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        setContentView(R.layout.dialog_to_comment);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Sets dialogWidth to 65% of the display width on each creation, and that value is what
        // the window receives; a 1080-pixel-wide display gives 702.
        setWidthRatio(0.65f);
        wlp.width = dialogWidth;
        wlp.height = dialogHeight;
        rateButton = findViewById(R.id.tv_btn1);
        feedbackButton = findViewById(R.id.tv_btn2);
        laterButton = findViewById(R.id.tv_btn3);
        noRemindButton = findViewById(R.id.tv_btn4);
        rateButton.setText(rateText);
        feedbackButton.setText(feedbackText);
        laterButton.setText(laterText);
        noRemindButton.setText(noRemindText);
        // getTextSize returns pixels, so each size is set back in pixels after being multiplied by
        // its button's scale.
        rateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rateButton.getTextSize() * rateTextScale);
        feedbackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, feedbackButton.getTextSize() * feedbackTextScale);
        laterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, laterButton.getTextSize() * laterTextScale);
        noRemindButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, noRemindButton.getTextSize() * noRemindTextScale);
        // Every button ends by dismissing, which fires the dismiss listener below and resets the
        // counter. The feedback intent carries the inner-start flag set to true.
        rateButton.setOnClickListener(v -> {
            GoUtils.openAppMarket(getContext());
            dismiss();
        });
        feedbackButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FeedbackActivity.class);
            intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
            getContext().startActivity(intent);
            dismiss();
        });
        laterButton.setOnClickListener(v -> {
            dismiss();
        });
        noRemindButton.setOnClickListener(v -> {
            // The flag is written before dismissing, so the counter reset that follows cannot
            // bring the prompt back.
            setCommentEnabled(getContext(), false);
            dismiss();
        });
        //dismiss时要复位
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setOpenCount(getContext(), 0);
            }
        });
        // Any value other than 2 or 3 leaves all four buttons visible. Each hidden button also has
        // its matching divider hidden.
        switch (layoutVariant) {
            case 3:
                noRemindButton.setVisibility(View.GONE);
                findViewById(R.id.line4).setVisibility(View.GONE);
                break;
            case 2:
                laterButton.setVisibility(View.GONE);
                findViewById(R.id.line3).setVisibility(View.GONE);
                noRemindButton.setVisibility(View.GONE);
                findViewById(R.id.line4).setVisibility(View.GONE);
                break;
        }
    }

    public static int pxToDp(float px, Context context) {
        // Dividing by density and adding 0.5 before truncating rounds to the nearest dp; at
        // density 3, 100 px gives 33.83, which becomes 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getOpenCount(Context context) {
        return SPUtils.getInstance(context).getInt("open_count_reconfigurable", 0);
    }

    public static boolean isCommentEnabled(Context context) {
        return SPUtils.getInstance(context).getBoolean("is_show_to_comment", true);
    }

    public static void setCommentEnabled(Context context, boolean value) {
        SPUtils.getInstance(context).putBoolean2("is_show_to_comment", value);
    }

    public static void setOpenCount(Context context, int value){
        SPUtils.getInstance(context).putInt2("open_count_reconfigurable", value);
    }
    public static void increaseOpenCount(Context context) {
        // Both counters are read before either is written. Only open_count_reconfigurable is reset
        // on dismiss, so open_count keeps the running total.
        int openCount = SPUtils.getInstance(context).getInt("open_count", 0) + 1;
        int reconfigurableOpenCount = SPUtils.getInstance(context).getInt("open_count_reconfigurable", 0) + 1;
        SPUtils.getInstance(context).putInt2("open_count", openCount);
        SPUtils.getInstance(context).putInt2("open_count_reconfigurable", reconfigurableOpenCount);
    }

    public ToCommentDialog setWidthRatio(float ratio) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Ratios above 1 are clamped to 1 and the result is truncated to whole pixels.
        dialogWidth = (int) (dm.widthPixels * (ratio > 1f ? 1f : ratio));
        return this;
    }

}
