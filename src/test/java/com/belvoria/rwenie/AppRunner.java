package com.belvoria.rwenie;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.activity.CalculatorActivity;
import com.belvoria.rwenie.activity.EncryptionMediaListActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.UnlockActivity;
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
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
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
        startedFrom.clear();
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
        Activity activity = start(info.name, launch, null);
        idle(0);
        return activity;
    }

    /** Starts the screen that {@code from} started last, with its Intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        T next = (T) start(intent.getComponent().getClassName(), intent, from);
        startedFrom.put(next, new AbstractMap.SimpleEntry<>(from, intent));
        return next;
    }

    /**
     * The user leaves {@code finished}, which has set its result: the screen that started it takes the result
     * and comes back to the front, as the system does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T returnFrom(Activity finished) {
        Map.Entry<Activity, Intent> from = startedFrom.get(finished);
        ActivityController<?> below = controller(from.getKey());
        below.pause().stop();
        shadowOf(from.getKey()).receiveResult(from.getValue(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        below.restart().resume();
        idle(0);
        return (T) from.getKey();
    }

    /** The controller of a screen started here, so that the user can leave it and come back. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) return (ActivityController<T>) controller;
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " was not started here");
    }

    /**
     * The screens started here, so that a live singleTask screen takes a later start, and a singleTop one when it
     * is on top (it starts itself) or the start clears the screens above it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /** The screen each screen here was started from, with the Intent it was started by. */
    private static final Map<Activity, Map.Entry<Activity, Intent>> startedFrom = new HashMap<>();

    private static Activity start(String className, Intent intent, Activity from) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
            int launchMode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                for (ActivityController<?> controller : started) {
                    Activity alive = controller.get();
                    boolean takes = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || clearTop || alive == from;
                    if (alive.getClass() == type && takes && !alive.isFinishing() && !alive.isDestroyed()) {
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
     * accepted the agreement and granted storage: launch, type the password on the lock screen that Home shows
     * (the normal icon) or into the calculator the splash routes to (the calculator icon), and arrive at Home.
     */
    public static HomeActivity toHome(String numberPassword) {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        ProtectHelper.savePassword(app(), numberPassword, false);
        ProtectHelper.saveQuestion(app(), 0, "answer");
        Activity splash = launch();
        idle(1500);
        Activity next = startNext(splash);
        if (next instanceof CalculatorActivity) {
            typeOnCalculator((CalculatorActivity) next, numberPassword);
            next = startNext(next);
        } else {
            UnlockActivity lock = startNext(next);
            clickKeys(lock, numberPassword);
            returnFrom(lock);
        }
        idle(0);
        return (HomeActivity) next;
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

    /** Picks the item titled {@code title} in the popup menu shown last. */
    public static void pickFromPopup(String title) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle(0);
                return;
            }
        }
        fail("no popup item " + title);
    }

    /** The first visible view of the type. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
