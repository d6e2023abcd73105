package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for Toasty (es.dmoral.toasty, GrenderG/Toasty), which Maven Central does not serve. It keeps the
 * one-letter names the app's callers use: a = error, b = info, c = success. Each returns a Toast (not yet
 * shown) that carries the message on a rounded background coloured by kind, with the kind's icon unless
 * withIcon is false. The message is also the Toast's own text.
 */
public final class Toasty {

    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int TEXT_COLOR = Color.WHITE;

    private Toasty() {
    }

    /** error(context, message) */
    public static Toast a(Context context, CharSequence message) {
        return a(context, message, Toast.LENGTH_SHORT, true);
    }

    /** error(context, message, duration) */
    public static Toast a(Context context, CharSequence message, int duration) {
        return a(context, message, duration, true);
    }

    /** error(context, message, duration, withIcon) */
    public static Toast a(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, android.R.drawable.ic_dialog_alert, ERROR_COLOR, duration, withIcon);
    }

    /** info(context, message) */
    public static Toast b(Context context, CharSequence message) {
        return b(context, message, Toast.LENGTH_SHORT, true);
    }

    /** info(context, message, duration) */
    public static Toast b(Context context, CharSequence message, int duration) {
        return b(context, message, duration, true);
    }

    /** info(context, message, duration, withIcon) */
    public static Toast b(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, android.R.drawable.ic_dialog_info, INFO_COLOR, duration, withIcon);
    }

    /** success(context, message) */
    public static Toast c(Context context, CharSequence message) {
        return c(context, message, Toast.LENGTH_SHORT);
    }

    /** success(context, message, duration) */
    public static Toast c(Context context, CharSequence message, int duration) {
        return custom(context, message, android.R.drawable.checkbox_on_background, SUCCESS_COLOR, duration, true);
    }

    private static Toast custom(Context context, CharSequence message, int iconRes, int tintColor,
                                int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);

        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) (24 * density), padV = (int) (12 * density);
        view.setPadding(padH, padV, padH, padV);

        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(24 * density);
        view.setBackground(background);

        if (withIcon) {
            Drawable icon = context.getDrawable(iconRes).mutate();
            icon.setColorFilter(TEXT_COLOR, PorterDuff.Mode.SRC_IN);
            int size = (int) (24 * density);
            icon.setBounds(0, 0, size, size);
            view.setCompoundDrawables(icon, null, null, null);
            view.setCompoundDrawablePadding((int) (8 * density));
        }

        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
