package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.belvoria.rwenie.activity.CalculatorActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.activity.SplashActivity;
import com.belvoria.rwenie.activity.SplashActivity2;
import com.belvoria.rwenie.activity.UnlockActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.LockQuestions;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StorageHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The jobs from the start: the launcher's routing by agreement, storage, password and
 * password files; setting the first password; the lock screen; the calculator entry; a reinstall.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndLockTest {

    @Test
    public void declinedAgreementCloses() {
        Activity splash = launch();
        click(splash, "退出");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storageRefusedForGoodStillLeadsToSettingAPassword() {
        Activity splash = launch();
        click(splash, "同意并继续");
        click(splash, "拒绝并不再提醒");
        idle(100);
        assertTrue(GlobalConfiguration.isRememberDenyStoragePermissions());
        assertEquals(SetPasswordActivity.class, AppRunner.<Activity>startNext(splash).getClass());
    }

    @Test
    public void firstRunSetsNumberPasswordAndQuestionThenHome() throws Exception {
        Activity splash = launch();
        click(splash, "同意并继续");
        click(splash, "同意");
        assertEquals(0x0C, shadowOf(splash).getLastRequestedPermission().requestCode);
        grantStorage();
        splash.onRequestPermissionsResult(0x0C, new String[]{"w", "r"}, new int[]{0, 0});
        idle(400);
        SetPasswordActivity set = startNext(splash);
        for (Intent other; (other = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals("one answer routes once", new ComponentName(app(), SetPasswordActivity.class), other.getComponent());
        }
        click(set, "数字密码");
        click(set, "确定");
        clickKeys(set, "135790" + "135791");
        assertNotNull(findText(set, "与第一次设置的密码不一致，请重试"));
        clickKeys(set, "135790");
        click(set, "保存");
        answerQuestion(set, 2, "blue");
        HomeActivity home = startNext(set);

        String hash = MD5.md5WithSalt("135790");
        SPUtils sp = SPUtils.getInstance(app());
        assertEquals(hash, sp.getString("pa222"));
        assertEquals(1, sp.getInt("pa222_type"));
        assertEquals(2, sp.getInt("pa222_ques_index"));
        for (String dir : new String[]{"/systeml/data/", "/grdu/strt/"}) {
            assertEquals(hash + "#RWEN#\n1#RWEN_T#", read(dir + "sert"));
            assertEquals("2#RWEN_I#\n" + MD5.md5WithSalt("blue") + "#RWEN_A#", read(dir + "qert.txt"));
        }
        assertNotNull(home);
    }

    @Test
    public void firstRunGesturePassword() {
        SetPasswordActivity set = toSetPassword();
        click(set, "手势密码");
        click(set, "确定");
        PatternLockView pattern = set.findViewById(R.id.lockview);
        drawPattern(pattern, 0, 1);
        assertNotNull(findText(set, "至少需要连接4个点，请重试"));
        drawPattern(pattern, 0, 3, 6, 7);
        drawPattern(pattern, 0, 3, 6, 8);
        assertNotNull(findText(set, "与第一次设置的密码不一致，请重试"));
        drawPattern(pattern, 0, 3, 6, 7);
        click(set, "保存");
        answerQuestion(set, 0, "film");
        assertEquals(HomeActivity.class, AppRunner.<Activity>startNext(set).getClass());
        assertEquals(MD5.md5WithSalt("0367"), SPUtils.getInstance(app()).getString("pa222"));
        assertEquals(0, SPUtils.getInstance(app()).getInt("pa222_type"));
    }

    @Test
    public void lockScreenCountsWrongNumbersLocksOutAndForgotAsksTheQuestion() {
        UnlockActivity lock = toLockScreen("135790", false);
        View number = lock.findViewById(R.id.lockNumberView);
        assertEquals(View.VISIBLE, number.getVisibility());
        for (int i = 0; i < 3; i++) clickKeys(lock, "111111");
        assertNotNull(findText(lock, "密码错误，请重试"));
        assertNull(findText(lock, "密码错误次数过多"));
        clickKeys(lock, "222222");
        assertNotNull(findText(lock, "密码错误次数过多"));
        assertTrue(((TextView) lock.findViewById(R.id.time_tv)).getText().toString().matches("请1[45]秒后重试"));
        assertEquals(1, SPUtils.getInstance(app()).getInt("THAW_LEVEL"));
        idle(16_000);
        assertNull(findText(lock, "密码错误次数过多"));

        click(lock, "忘记密码？");
        assertNotNull(findText(lock, LockQuestions.questions[1]));
        answer(lock, "rome");
        assertEquals("答案有误，请重新输入", ShadowToast.getTextOfLatestToast());
        answer(lock, "paris");
        assertTrue(lock.isFinishing());
        assertEquals(100, shadowOf(lock).getResultCode());
        assertEquals(0, SPUtils.getInstance(app()).getInt("THAW_LEVEL"));
    }

    @Test
    public void lockScreenOpensWithTheRightNumber() {
        UnlockActivity lock = toLockScreen("135790", false);
        // a PIN that starts with 0 matches, but opens nothing until it is changed
        ProtectHelper.savePassword(app(), "024680", false);
        clickKeys(lock, "024680");
        assertFalse(lock.isFinishing());
        click(lock, "去修改");
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        ProtectHelper.savePassword(app(), "135790", false);
        clickKeys(lock, "135790");
        assertTrue(lock.isFinishing());
        assertEquals(100, shadowOf(lock).getResultCode());
    }

    @Test
    public void gestureUserWithStorageUnlocksOnTheLockScreenFromTheNormalIcon() {
        grantStorage();
        UnlockActivity lock = toLockScreen("0367", true);
        assertEquals(0, GlobalConfiguration.getLauncherType());
        View gesture = lock.findViewById(R.id.lockGestureView);
        assertEquals(View.VISIBLE, gesture.getVisibility());
        PatternLockView pattern = gesture.findViewById(R.id.pattern_lock_view);
        drawPattern(pattern, 0, 3, 6, 8);
        assertNotNull(findText(lock, "密码错误，请重试"));
        drawPattern(pattern, 0, 3, 6, 7);
        assertFalse(lock.isFinishing());
        idle(200);
        assertTrue(lock.isFinishing());
        assertEquals(100, shadowOf(lock).getResultCode());
        HomeActivity home = returnFrom(lock);
        assertFalse(home.isFinishing());
        assertNull("Home takes the unlock and asks no more", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void calculatorEntryCalculatesAndTheNumberPasswordOpensTheVault() {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        ProtectHelper.savePassword(app(), "135790", false);
        // The disguise is on: the calculator entry is the launcher's, as CamouflageActivity swaps them.
        PackageManager pm = app().getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(app(), SplashActivity2.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(app(), SplashActivity.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        Activity splash = launch();
        assertEquals(SplashActivity2.class, splash.getClass());
        idle(1500);
        CalculatorActivity calc = startNext(splash);
        assertEquals(1, GlobalConfiguration.getLauncherType());
        typeOnCalculator(calc, "12");
        click(calc, "+");
        typeOnCalculator(calc, "30");
        click(calc, "=");
        assertEquals("42", calc.getBinding().tvResult.getText().toString());
        click(calc, "AC");
        typeOnCalculator(calc, "7");
        click(calc, "÷");
        typeOnCalculator(calc, "0");
        click(calc, "=");
        assertEquals("Infinity", calc.getBinding().tvResult.getText().toString());
        assertNull(shadowOf(calc).getNextStartedActivity());
        // 0÷0 gives NaN, and the next digit starts a new number.
        click(calc, "AC");
        typeOnCalculator(calc, "0");
        click(calc, "÷");
        typeOnCalculator(calc, "0");
        click(calc, "=");
        typeOnCalculator(calc, "5");
        click(calc, "+");
        typeOnCalculator(calc, "1");
        click(calc, "=");
        assertEquals("6", calc.getBinding().tvResult.getText().toString());
        // A sign on zero and a delete leave "0", not a lone "-".
        click(calc, "AC");
        calc.getBinding().btnSign.performClick();
        calc.getBinding().btnDelete.performClick();
        assertEquals("0", calc.getBinding().tvResult.getText().toString());
        click(calc, "+");
        typeOnCalculator(calc, "2");
        click(calc, "=");
        assertEquals("2", calc.getBinding().tvResult.getText().toString());
        click(calc, "AC");
        typeOnCalculator(calc, "135790");
        Intent home = shadowOf(calc).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasExtra("APP_INSIDE_START"));
    }

    @Test
    public void reinstallIsDetectedAndTheOldPasswordResetsIt() throws Exception {
        Activity splash = reinstalled();
        assertNotNull(findText(splash, "重置密码"));
        click(splash, "重置密码");
        SetPasswordActivity set = startNext(splash);
        assertEquals("修改密码", set.getBinding().viewHeaderLight.tvTitle.getText().toString());
        clickKeys(set, "999999");
        assertNotNull(findText(set, "原密码错误，请重试"));
        clickKeys(set, "135790");
        clickKeys(set, "246802" + "246802");
        click(set, "保存");
        assertEquals(HomeActivity.class, AppRunner.<Activity>startNext(set).getClass());
        String hash = MD5.md5WithSalt("246802");
        assertEquals(hash, SPUtils.getInstance(app()).getString("pa222"));
        assertEquals(hash + "#RWEN#\n1#RWEN_T#", read("/grdu/strt/sert"));
    }

    @Test
    public void reinstallWipeDeletesTheVaultAndThePasswordFiles() {
        Activity splash = reinstalled();
        click(splash, "清空原加密数据");
        assertNotNull(findText(splash, "您确定要清空本机在之前加密的所有数据并直接进入吗？"));
        click(splash, "确定清空");
        Intent set = shadowOf(splash).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertFalse(photo.exists());
        assertFalse(ProtectHelper.hasPasswordFile(app()));
        assertFalse(ProtectHelper.hasSecurityQuestion(app()));
    }

    @Test
    public void encryptedFilesWithoutPasswordAreOfferedForDeletion() throws Exception {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        encryptedPhoto();
        Activity splash = launch();
        idle(1500);
        assertEquals("1", ((TextView) findText(splash, "确定删除").getRootView().findViewById(R.id.image_count)).getText().toString());
        click(splash, "确定删除");
        assertFalse(photo.exists());
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lostPasswordFilesAreWrittenAgainFromThePreferences() throws Exception {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        SPUtils.getInstance(app()).putString2("pa222", MD5.md5WithSalt("135790"));
        SPUtils.getInstance(app()).putInt2("pa222_type", 1);
        Activity splash = launch();
        idle(1500);
        HomeActivity home = startNext(splash);
        assertEquals(MD5.md5WithSalt("135790") + "#RWEN#\n1#RWEN_T#", read("/systeml/data/sert"));
        assertEquals(UnlockActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private File photo;

    private void encryptedPhoto() throws Exception {
        photo = new File(StorageHelper2.getSafeImagePath() + "/默认相册#N$/#M$sdcard#M$a.jpg.RWEN+");
        assertTrue(photo.createNewFile());
    }

    /**
     * A user who set a number password and question, with an encrypted photo in the vault, then reinstalled:
     * the preferences are gone, the password files on the shared storage are kept. The launcher offers reset or wipe.
     */
    private Activity reinstalled() {
        try {
            grantStorage();
            GlobalConfiguration.setArgeePrivacyPolicy(true);
            ProtectHelper.savePassword(app(), "135790", false);
            ProtectHelper.saveQuestion(app(), 1, "paris");
            encryptedPhoto();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        SPUtils.getInstance(app()).prefs.edit().clear().commit();
        Activity splash = launch();
        idle(1500);
        assertNotNull(findText(splash, "检测到本机存在曾经设置的密码。请使用原密码来重置密码，否则只能清空原加密的所有数据。（此举是为了保障您加密的数据不因恶意重装软件而泄漏）"));
        return splash;
    }

    /**
     * A user with a password and question (set through the app's ProtectHelper) who refused storage for good,
     * or granted it before: the launcher opens Home, whose lock check brings up the lock screen (the normal
     * icon's launcher type 0).
     */
    static UnlockActivity toLockScreen(String password, boolean gesture) {
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        GlobalConfiguration.setRememberDenyStoragePermissions(true);
        ProtectHelper.savePassword(app(), password, gesture);
        ProtectHelper.saveQuestion(app(), 1, "paris");
        Activity splash = launch();
        idle(1500);
        HomeActivity home = startNext(splash);
        return startNext(home);
    }

    static void answer(Activity activity, String text) {
        ((EditText) findText(activity, "确定").getRootView().findViewById(R.id.et_answer)).setText(text);
        click(activity, "确定");
    }

    /** A user who accepted the agreement and granted storage before: the launcher leads to setting a password. */
    static SetPasswordActivity toSetPassword() {
        grantStorage();
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        Activity splash = launch();
        idle(1500);
        return startNext(splash);
    }

    /** Picks question {@code index} from the set-question dialog's menu, types the answer and confirms. */
    static void answerQuestion(Activity activity, int index, String answer) {
        click(activity, "请选择一个问题");
        View list = shadowOf(app()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, index, index);
        answer(activity, answer);
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory() + path).toPath()), "UTF-8");
    }
}
