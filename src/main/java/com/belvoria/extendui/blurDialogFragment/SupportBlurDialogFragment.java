package com.belvoria.extendui.blurDialogFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment shown over a blurred copy of its activity's screen. When the fragment starts,
 * the activity's decor view is drawn into a bitmap downscaled by {@link #getDownScaleFactor()},
 * box-blurred with {@link #getBlurRadius()} and shown in an ImageView laid over the activity
 * (below the dialog's own window) until the dialog is dismissed. Subclasses tune it by overriding
 * the getters.
 */
public class SupportBlurDialogFragment extends DialogFragment {
    private static final String TAG = "SupportBlurDialog";
    /**
     * Laid over the blurred image when {@link #isDimmingEnabled()}.
     */
    private static final int DIMMING_COLOR = 0x66000000;

    private ImageView blurredBackgroundView;

    @Override
    public void onStart() {
        super.onStart();
        // After a stop the blurred image is still in place.
        if (blurredBackgroundView == null) {
            showBlurredBackground();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (blurredBackgroundView != null) {
            ViewGroup parent = (ViewGroup) blurredBackgroundView.getParent();
            if (parent != null) {
                parent.removeView(blurredBackgroundView);
            }
            blurredBackgroundView = null;
        }
    }

    /**
     * RenderScript is not used: the blur always runs in Java ({@link #blur(Bitmap, int)}), so the
     * answer only shows in the debug log.
     */
    protected boolean isRenderScriptEnabled() {
        return false;
    }

    /**
     * Blur radius in px of the downscaled bitmap.
     */
    protected int getBlurRadius() {
        return 8;
    }

    /**
     * The screen is drawn at 1 / factor of its size before blurring; larger is faster and
     * blurrier.
     */
    protected float getDownScaleFactor() {
        return 4.0f;
    }

    /**
     * False leaves the status bar and action bar area sharp.
     */
    protected boolean isActionBarBlurred() {
        return false;
    }

    /**
     * True darkens the blurred image.
     */
    protected boolean isDimmingEnabled() {
        return true;
    }

    /**
     * True logs the size and duration of each blur.
     */
    protected boolean isDebugEnabled() {
        return false;
    }

    private void showBlurredBackground() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int topOffset = isActionBarBlurred() ? 0 : getStatusBarHeight(decorView) + getActionBarHeight(activity);
        float factor = Math.max(1f, getDownScaleFactor());
        int width = (int) (decorView.getWidth() / factor);
        int height = (int) ((decorView.getHeight() - topOffset) / factor);
        if (width <= 0 || height <= 0) {
            // Not laid out yet: nothing to blur.
            return;
        }
        long start = SystemClock.uptimeMillis();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / factor, 1f / factor);
        canvas.translate(0, -topOffset);
        decorView.draw(canvas);
        Bitmap blurred = blur(bitmap, getBlurRadius());

        blurredBackgroundView = new ImageView(activity);
        blurredBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackgroundView.setImageBitmap(blurred);
        if (isDimmingEnabled()) {
            blurredBackgroundView.setColorFilter(DIMMING_COLOR, PorterDuff.Mode.SRC_ATOP);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, decorView.getHeight() - topOffset);
        layoutParams.topMargin = topOffset;
        ((ViewGroup) decorView).addView(blurredBackgroundView, layoutParams);

        if (isDebugEnabled()) {
            Log.d(TAG, "blurred " + width + "x" + height + " (radius " + getBlurRadius()
                    + ", RenderScript requested " + isRenderScriptEnabled() + ", Java blur used) in "
                    + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }

    private static int getStatusBarHeight(View decorView) {
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    private static int getActionBarHeight(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null && actionBar.isShowing()) {
                return actionBar.getHeight();
            }
        }
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar != null && actionBar.isShowing() ? actionBar.getHeight() : 0;
    }

    /**
     * A blurred copy of bitmap: three passes of a horizontal and a vertical box blur of the given
     * radius in px, which comes close to a Gaussian blur. Edge pixels are repeated past the
     * borders. A radius below 1 gives an unblurred copy.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Rows of pixels into buffer, then columns of buffer back into pixels.
            boxBlur(pixels, buffer, width, height, 1, width, radius);
            boxBlur(buffer, pixels, height, width, width, 1, radius);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Box-blurs lines of in into out. There are lineCount lines of length pixels each; step is the
     * index distance between neighbours within a line and lineStep between the starts of two
     * lines (rows: 1 and width; columns: width and 1).
     */
    private static void boxBlur(int[] in, int[] out, int length, int lineCount, int step, int lineStep, int radius) {
        int div = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int base = line * lineStep;
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.min(Math.max(i, 0), length - 1) * step];
                sumA += p >>> 24;
                sumR += (p >> 16) & 0xff;
                sumG += (p >> 8) & 0xff;
                sumB += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = ((sumA / div) << 24) | ((sumR / div) << 16) | ((sumG / div) << 8) | (sumB / div);
                // Slides the window one pixel on: the pixel at i - radius leaves it, the one at
                // i + radius + 1 enters it.
                int leaving = in[base + Math.max(i - radius, 0) * step];
                int entering = in[base + Math.min(i + radius + 1, length - 1) * step];
                sumA += (entering >>> 24) - (leaving >>> 24);
                sumR += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sumG += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sumB += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
