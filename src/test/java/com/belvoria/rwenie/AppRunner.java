package com.belvoria.rwenie;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.activity.CalculatorActivity;
import com.belvoria.rwenie.activity.EncryptionMediaListActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.dialog.ToCommentDialog;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.fragment.SafeVideoFragment;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StorageHelper2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Plays the user's part in the tests: launches the app, clicks what is on the screen, follows started screens. */
public final class AppRunner {

    private AppRunner() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper's posted work, including what is delayed by up to {@code ms}. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for background (Rx, OkHttp) work; false after 10 s. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * A new process on a phone with mounted storage. Robolectric makes a new App for each test but keeps the
     * app's static caches, so each test calls this first (@Before): the caches that outlive a test go.
     */
    public static void freshProcess() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SPUtils.instances.clear();
        StorageHelper2.externalRootPath = null;
        HomeActivity.activityCreated = false;
        started.clear();
        ToCommentDialog.instance = null;
        PreviewMaskHelper.mask = false;
        PreviewMaskHelper.pendingMask = false;
        SafeMediaFragment.pendingMedia.clear();
        SafeMediaFragment.reloadPending = false;
        SafeMediaFragment.mediaChangedPending = false;
        SafeVideoFragment.pendingReload = false;
        EncryptionMediaListActivity.pendingRemovals.clear();
        EncryptionMediaListActivity.reloadRequired = false;
        // FileProvider keeps the roots it resolved (external storage included) in a static cache; each test's
        // storage is another folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the launcher entry the package manager resolves, as a launcher does. */
    public static Activity launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityInfo info = app().getPackageManager().resolveActivity(launch, 0).activityInfo;
        Activity activity = start(info.name, launch);
        idle(0);
        return activity;
    }

    /** Starts the screen that {@code from} started last, with its Intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        return (T) start(intent.getComponent().getClassName(), intent);
    }

    /** The screens started here, so that a singleTask/singleTop screen that is alive takes a later start. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private static Activity start(String className, Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
            int launchMode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                for (ActivityController<?> controller : started) {
                    Activity alive = controller.get();
                    if (alive.getClass() == type && !alive.isFinishing() && !alive.isDestroyed()) {
                        controller.pause().newIntent(intent).resume();
                        return alive;
                    }
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A user whose number password and security answer are set (through the app's ProtectHelper) and who has
     * accepted the agreement and granted storage: launch, type the password into the calculator the splash
     * routes to, and arrive at Home.
     */
    public static HomeActivity toHome(String numberPassword) {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        ProtectHelper.savePassword(app(), numberPassword, false);
        ProtectHelper.saveQuestion(app(), 0, "answer");
        Activity splash = launch();
        idle(1500);
        CalculatorActivity calculator = startNext(splash);
        typeOnCalculator(calculator, numberPassword);
        HomeActivity home = startNext(calculator);
        idle(0);
        return home;
    }

    /** Presses the calculator's digit keys. */
    public static void typeOnCalculator(CalculatorActivity calculator, String digits) {
        for (char c : digits.toCharArray()) {
            try {
                Object key = calculator.getBinding().getClass().getField("btnNum" + c).get(calculator.getBinding());
                ((View) key).performClick();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        idle(0);
    }

    /** Clicks the keys showing each digit (number pads, the calculator's help dialog). */
    public static void clickKeys(Activity activity, String digits) {
        for (char c : digits.toCharArray()) click(activity, String.valueOf(c));
    }

    /** Types into the input of the RwenDialog shown last. */
    public static void typeIntoDialog(String text) {
        ((RwenDialog) ShadowDialog.getLatestDialog()).getInputView().setText(text);
    }

    /** Draws a pattern on a pattern view with touch events, through the dots numbered row * 3 + column. */
    public static void drawPattern(View view, int... dots) {
        float cell = view.getWidth() / 3f, row = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, action, cell * (dot % 3) + cell / 2, row * (dot / 3) + row / 2, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(0);
    }

    /** The activity's window and the dialogs shown over it, topmost last. */
    public static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) windows.add(dialog.getWindow().getDecorView());
        }
        return windows;
    }

    /** The visible texts of the screen (activity and shown dialogs). */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View window : windows(activity)) collect(window, texts, null, null);
        return texts;
    }

    /** The visible view showing exactly {@code text}, searched in the topmost window first; null if none. */
    public static View findText(Activity activity, String text) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(i), new ArrayList<>(), text, found);
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }

    /** Clicks the view showing {@code text} (or its nearest clickable parent), then runs posted work. */
    public static void click(Activity activity, String text) {
        View view = findText(activity, text);
        assertNotNull("nothing shows \"" + text + "\"; on screen: " + texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(0);
    }

    private static void collect(View view, List<String> texts, String wanted, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text);
            if (text.equals(wanted)) found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, wanted, found);
        }
    }
}
