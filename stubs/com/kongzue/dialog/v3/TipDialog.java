package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.DialogSettings;

/**
 * Stand-in for Kongzue DialogV3's TipDialog (com.kongzue.dialog.v3), which Maven Central does not serve: a
 * small centred dialog with an icon for its TYPE and a message, closed after its tip time (1500 ms unless
 * b(int) sets another). Only one wait or tip dialog is on screen at a time; the static dismiss() (also m())
 * closes it, from any thread. Keeps the one-letter names the app calls: static a(..) = show, a(boolean) =
 * setCancelable, a(OnDismissListener) = setOnDismissListener, b(int) = setTipTime, static m() = dismiss.
 */
public class TipDialog {

    public enum TYPE {
        WARNING, SUCCESS, ERROR, OTHER
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int DEFAULT_TIP_TIME = 1500;

    /** The wait or tip dialog on screen, if any. */
    private static TipDialog current;

    final Dialog dialog;
    private OnDismissListener onDismissListener;
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dialog.dismiss();
        }
    };

    /** header: the view above the message (an icon or a progress spinner), or null. */
    TipDialog(AppCompatActivity activity, CharSequence message, View header) {
        boolean light = DialogSettings.e == DialogSettings.THEME.LIGHT;
        int textColor = light ? Color.parseColor("#333333") : Color.WHITE;
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(light ? Color.WHITE : Color.parseColor("#E6222222"));
        background.setCornerRadius(12 * density);
        box.setBackground(background);

        if (header != null) {
            if (header instanceof ImageView) {
                ((ImageView) header).setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            }
            int size = (int) (42 * density);
            box.addView(header, new LinearLayout.LayoutParams(size, size));
        }
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = header != null ? (int) (12 * density) : 0;
        box.addView(text, textParams);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(DialogSettings.p);
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(autoDismiss);
            if (current == this) current = null;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    /** Puts this dialog on screen in place of the wait or tip dialog shown before. */
    void showNow() {
        if (current != null) current.dialog.dismiss();
        current = this;
        dialog.show();
    }

    public static TipDialog show(AppCompatActivity activity, CharSequence message, TYPE type) {
        TipDialog tipDialog = new TipDialog(activity, message, icon(activity, type));
        tipDialog.showNow();
        tipDialog.b(DEFAULT_TIP_TIME);
        return tipDialog;
    }

    /** show(activity, message, type) */
    public static TipDialog a(AppCompatActivity activity, CharSequence message, TYPE type) {
        return show(activity, message, type);
    }

    /** Closes the wait or tip dialog on screen, if any; callable from any thread. */
    public static void dismiss() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (current != null) current.dialog.dismiss();
        } else {
            MAIN.post(TipDialog::dismiss);
        }
    }

    /** dismiss() */
    public static void m() {
        dismiss();
    }

    public TipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** setCancelable(cancelable) */
    public TipDialog a(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** setOnDismissListener(listener) */
    public TipDialog a(OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    /** setTipTime: closes the dialog this many milliseconds from now. */
    public TipDialog b(int millis) {
        MAIN.removeCallbacks(autoDismiss);
        MAIN.postDelayed(autoDismiss, millis);
        return this;
    }

    private static View icon(Context context, TYPE type) {
        int res;
        switch (type) {
            case SUCCESS: res = android.R.drawable.checkbox_on_background; break;
            case WARNING: res = android.R.drawable.ic_dialog_alert; break;
            case ERROR: res = android.R.drawable.ic_delete; break;
            default: return null;
        }
        ImageView image = new ImageView(context);
        image.setImageResource(res);
        return image;
    }
}
