package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.andrognito.patternlockview.PatternLockView;
import com.belvoria.rwenie.activity.CalculatorActivity;
import com.belvoria.rwenie.activity.CamouflageActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.IntrusionProtectionActivity;
import com.belvoria.rwenie.activity.IntrusionRecordActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.activity.SplashActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.bean.Intrude;
import com.belvoria.rwenie.dialog.PictureDialog;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.StorageHelper2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Security question, password change, intrusion capture and records, camouflage. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionJobsTest {

    @Before
    public void setUp() {
        freshProcess();
    }

    @Test
    public void securityQuestionIsVerifiedThenSetAgainFromMine() throws Exception {
        HomeActivity home = toHome("135790");
        click(home, "我的");
        click(home, "重置密码");
        type(home, "wrong");
        click(home, "确定");
        assertEquals("答案有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(home, " answer ");
        click(home, "确定");
        assertTrue(texts(home).contains("请设置备用密保问题"));
        click(home, "确定");
        assertEquals("请选择一个问题，并输入答案", ShadowToast.getTextOfLatestToast());
        click(home, "请选择一个问题");
        pickFromPopup("你最想去的地方");
        type(home, "Paris");
        click(home, "确定");
        assertEquals("备用密保问题设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ProtectHelper.getQuestionIndex(home));
        assertTrue(ProtectHelper.verifyQuestionAnswer(home, "Paris"));
        assertFalse(ProtectHelper.verifyQuestionAnswer(home, "answer"));
        for (int i = 0; i < 2; i++) {
            assertTrue(Files.readString(new File(StorageHelper2.getQuestionFilePath(i)).toPath()).startsWith("2#RWEN_I#"));
        }
    }

    @Test
    public void passwordIsChangedAfterTheOldOne() {
        HomeActivity home = toHome("135790");
        click(home, "我的");
        click(home, "修改密码");
        SetPasswordActivity set = startNext(home);
        assertTrue(texts(set).contains("修改密码"));
        clickKeys(set, "111111");
        assertTrue(texts(set).contains("原密码错误，请重试"));
        clickKeys(set, "135790");
        assertTrue(texts(set).contains("验证通过，请输入新密码"));
        clickKeys(set, "024680");
        assertTrue(texts(set).contains("首位不能为0，请重新输入"));
        clickKeys(set, "246802");
        clickKeys(set, "246801");
        assertTrue(texts(set).contains("与第一次设置的密码不一致，请重试"));
        clickKeys(set, "246802");
        click(set, "保存");
        assertTrue(set.isFinishing());
        assertTrue(ProtectHelper.checkPassword(set, "246802"));
        assertFalse(ProtectHelper.checkPassword(set, "135790"));
        assertEquals(1, ProtectHelper.getPasswordType(set));
        // digits typed before "forgot" are dropped once the backup question is answered
        click(home, "修改密码");
        SetPasswordActivity reset = startNext(home);
        clickKeys(reset, "24");
        click(reset, "忘记密码？");
        type(reset, "answer");
        click(reset, "确定");
        assertTrue(texts(reset).contains("验证通过，请输入新密码"));
        clickKeys(reset, "135791");
        clickKeys(reset, "135791");
        click(reset, "保存");
        assertTrue(ProtectHelper.checkPassword(reset, "135791"));
    }

    @Test
    public void passwordTypeChangesFromNumberToGesture() {
        HomeActivity home = toHome("135790");
        click(home, "我的");
        GlobalConfiguration.setLauncherType(1);
        click(home, "更改解锁方式");
        assertEquals("更改密码类型需先取消【伪装应用】功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        GlobalConfiguration.setLauncherType(0);
        click(home, "更改解锁方式");
        SetPasswordActivity set = startNext(home);
        assertTrue(texts(set).contains("修改密码类型"));
        clickKeys(set, "135790");
        click(set, "手势密码");
        click(set, "确定");
        PatternLockView lock = set.findViewById(R.id.lockview);
        drawPattern(lock, 0, 1, 2, 5, 8);
        drawPattern(lock, 0, 1, 2, 5, 8);
        click(set, "保存");
        assertEquals(0, ProtectHelper.getPasswordType(set));
        assertTrue(ProtectHelper.checkPassword(set, "01258"));
        assertFalse(ProtectHelper.checkPassword(set, "135790"));
    }

    @Test
    public void intrusionCaptureOffersTheUpgradeToAFreeUser() {
        HomeActivity home = toHome("135790");
        click(home, "我的");
        click(home, "入侵防护");
        IntrusionProtectionActivity protect = startNext(home);
        protect.findViewById(R.id.switch_control).performClick();
        idle(0);
        assertTrue(texts(protect).contains("该功能为专业版用户专享，如需使用请升级为专业版"));
        click(protect, "去升级");
        assertEquals(UpVipActivity.class.getName(), shadowOf(protect).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((CompoundButton) protect.findViewById(R.id.switch_control)).isChecked());
        assertFalse(GlobalConfiguration.isIntrusionProtectionOpen());
    }

    @Test
    public void intrusionRecordsAreListedOpenedDeletedAndCleared() throws Exception {
        grantStorage();
        File photo = new File(app().getExternalFilesDir(null), "intruder.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long now = System.currentTimeMillis();
        App.getIntrudeGateway().insert(new Intrude(4, now - 60_000, 30_000, 1, 1, Arrays.asList("111111", "222222"), photo.getPath()));
        App.getIntrudeGateway().insert(new Intrude(8, now, 60_000, 2, 0, Arrays.asList("0124", "3678", "048", "246", "01"), photo.getPath()));
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        IntrusionProtectionActivity.launchForResult(mine);
        IntrusionProtectionActivity protect = startNext(mine);
        click(protect, "闯入记录");
        IntrusionRecordActivity records = startNext(protect);
        assertTrue(await(() -> texts(records).contains("共2条记录")));
        assertTrue(texts(records).containsAll(Arrays.asList("连续输错8次", "连续输错4次")));
        ViewGroup first = (ViewGroup) records.binding.recyclerView.getChildAt(0);
        first.findViewById(R.id.open).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, first.findViewById(R.id.drawer).getVisibility());
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.container)).getChildCount());
        first.findViewById(R.id.pic).performClick();
        idle(0);
        PictureDialog picture = (PictureDialog) records.getSupportFragmentManager().getFragments().get(0);
        assertEquals(photo.getPath(), picture.requireArguments().getString(PictureDialog.ARG_PATH));
        assertTrue(picture.getDialog().isShowing());
        ImageView shown = (ImageView) picture.requireView();
        assertTrue(await(() -> shown.getHeight() > 0 && shown.getDrawable() != null));
        shown.performClick();
        idle(0);
        assertFalse(picture.isAdded());
        first.findViewById(R.id.delete).performClick();
        idle(0);
        assertTrue(texts(records).contains("共1条记录"));
        assertEquals(4, App.getIntrudeGateway().listAll(true).get(0).getTriesCount());
        click(records, "清空");
        click(records, "确定");
        assertTrue(texts(records).contains("共0条记录"));
        assertTrue(App.getIntrudeGateway().listAll(true).isEmpty());
    }

    @Test
    public void camouflageAfterTheCalculatorGuideOffersTheUpgradeToAFreeUser() {
        HomeActivity home = toHome("135790");
        click(home, "我的");
        click(home, "伪装图标");
        CamouflageActivity camouflage = startNext(home);
        camouflage.findViewById(R.id.switch1).performClick();
        idle(0);
        Intent guideIntent = shadowOf(camouflage).peekNextStartedActivity();
        CalculatorActivity guide = startNext(camouflage);
        assertTrue(guide.isGuide);
        click(guide, "确定");
        typeOnCalculator(guide, "135790");
        assertTrue(guide.isFinishing());
        shadowOf(camouflage).receiveResult(guideIntent, shadowOf(guide).getResultCode(), null);
        idle(0);
        assertTrue(texts(camouflage).contains("该功能为专业版用户专享，如需使用请升级为专业版"));
        click(camouflage, "去升级");
        assertEquals(UpVipActivity.class.getName(), shadowOf(camouflage).getNextStartedActivity().getComponent().getClassName());
        PackageManager pm = app().getPackageManager();
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app(), SplashActivity.class)));
    }

    @Test
    public void camouflageWithAGesturePasswordAsksToChangeTheType() {
        grantStorage();
        ProtectHelper.savePassword(app(), "01258", true);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        CamouflageActivity.launch(mine);
        CamouflageActivity camouflage = startNext(mine);
        camouflage.findViewById(R.id.switch1).performClick();
        idle(0);
        assertFalse(((CompoundButton) camouflage.findViewById(R.id.switch1)).isChecked());
        click(camouflage, "去设置");
        Intent next = shadowOf(camouflage).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_CHANGE_LOCK_TYPE", false));
    }

    @Test
    public void camouflageTurnedOffFromTheCalculatorEntryRestoresTheNormalIcon() {
        // As an earlier swap left it: the calculator entry is the launcher.
        PackageManager pm = app().getPackageManager();
        ComponentName normal = new ComponentName(app(), SplashActivity.class);
        ComponentName calculator = new ComponentName(app(), "com.belvoria.rwenie.activity.SplashActivity2");
        pm.setComponentEnabledSetting(calculator, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(normal, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        HomeActivity home = toHome("135790");
        assertEquals(1, GlobalConfiguration.getLauncherType());
        click(home, "我的");
        click(home, "伪装图标");
        CamouflageActivity camouflage = startNext(home);
        CompoundButton toggle = camouflage.findViewById(R.id.switch1);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        idle(0);
        click(camouflage, "确定");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(normal));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(calculator));
    }

    /** Types into the EditText of the topmost window. */
    private static void type(Activity activity, String text) {
        List<View> windows = windows(activity);
        EditText edit = find(windows.get(windows.size() - 1), EditText.class);
        assertNotNull(edit);
        edit.setText(text);
    }
}
