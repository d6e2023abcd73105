package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StorageHelper2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndLockTest {

    @Before
    public void fresh() {
        // The app keeps these for the life of its process; each test is a fresh install with storage mounted.
        SPUtils.instances.clear();
        StorageHelper2.externalRootPath = null;
        HomeActivity.activityCreated = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void declinedAgreementCloses() {
        Activity splash = launch();
        click(splash, "退出");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunSetsNumberPasswordAndQuestionThenHome() throws Exception {
        Activity splash = launch();
        click(splash, "同意并继续");
        click(splash, "同意");
        grantStorage();
        splash.onRequestPermissionsResult(0x0C, new String[]{"w", "r"}, new int[]{0, 0});
        idle(400);
        SetPasswordActivity set = startNext(splash);
        click(set, "数字密码");
        click(set, "确定");
        type(set, "135790" + "135791");
        assertNotNull(findText(set, "与第一次设置的密码不一致，请重试"));
        type(set, "135790");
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

    /** Picks question {@code index} from the set-question dialog's menu, types the answer and confirms. */
    static void answerQuestion(Activity activity, int index, String answer) {
        click(activity, "请选择一个问题");
        View list = shadowOf(app()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, index, index);
        ((EditText) findText(activity, "").getRootView().findViewById(R.id.et_answer)).setText(answer);
        click(activity, "确定");
    }

    static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) click(activity, String.valueOf(c));
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory() + path).toPath()), "UTF-8");
    }
}
