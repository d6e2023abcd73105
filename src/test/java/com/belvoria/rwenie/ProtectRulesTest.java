package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.belvoria.rwenie.activity.UnlockActivity;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The cross-check of the two password files kept beside the preferences (the salted hash itself and lost files:
 * DataRulesTest): one tampered copy is repaired from the other, both tampered clear the password.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectRulesTest {

    private final File file1 = new File(Environment.getExternalStorageDirectory(), "systeml/data/sert");
    private final File file2 = new File(Environment.getExternalStorageDirectory(), "grdu/strt/sert");

    @Test
    public void aTamperedPasswordFileIsRepairedFromTheOther() throws Exception {
        grantStorage();
        ProtectHelper.savePassword(app(), "135790", false);
        String good = read(file2);
        Files.write(file1.toPath(), (MD5.md5WithSalt("000000") + "#RWEN#\n1#RWEN_T#").getBytes(StandardCharsets.UTF_8));
        assertTrue(ProtectHelper.checkPassword(app(), "135790"));
        assertTrue(await(() -> good.equals(read(file1))));
    }

    @Test
    public void bothPasswordFilesTamperedClearThePassword() throws Exception {
        grantStorage();
        ProtectHelper.savePassword(app(), "135790", false);
        ProtectHelper.saveQuestion(app(), 1, "paris");
        byte[] other = (MD5.md5WithSalt("000000") + "#RWEN#\n1#RWEN_T#").getBytes(StandardCharsets.UTF_8);
        Files.write(file1.toPath(), other);
        Files.write(file2.toPath(), other);
        // The lock screen as Home's lock check starts it; the right password meets two files that disagree.
        Activity lock = Robolectric.buildActivity(UnlockActivity.class, new Intent(app(), UnlockActivity.class)).setup().get();
        for (char c : "135790".toCharArray()) click(lock, String.valueOf(c));
        assertFalse(lock.isFinishing());
        assertNotNull(findText(lock, "验证错误"));
        click(lock, "确定");
        assertFalse(ProtectHelper.hasPassword(app()));
        assertEquals(-1, SPUtils.getInstance(app()).getInt("pa222_type"));
        assertEquals("", SPUtils.getInstance(app()).getString("pa222_ques_answer"));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
