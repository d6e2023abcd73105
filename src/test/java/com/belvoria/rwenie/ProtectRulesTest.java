package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Environment;

import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/** The rules the password jobs rest on: the salted hash, and the two password files kept beside the preferences. */
@RunWith(RobolectricTestRunner.class)
public class ProtectRulesTest {

    private final File file1 = new File(Environment.getExternalStorageDirectory(), "systeml/data/sert");
    private final File file2 = new File(Environment.getExternalStorageDirectory(), "grdu/strt/sert");

    @Test
    public void passwordsAreComparedAsSaltedHashesFromPreferencesOrFiles() throws Exception {
        grantStorage();
        ProtectHelper.savePassword(app(), "135790", false);
        String hash = MD5.md5WithSalt("135790");
        assertTrue(hash.matches("[0-9a-f]{32}"));
        String plain = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("135790".getBytes(StandardCharsets.UTF_8))));
        assertNotEquals(plain, hash);
        assertTrue(ProtectHelper.checkPassword(app(), "135790"));
        assertFalse(ProtectHelper.checkPassword(app(), "135791"));

        // A reinstall: the preferences are gone, the files decide the password and its type.
        SPUtils.getInstance(app()).prefs.edit().clear().commit();
        assertFalse(ProtectHelper.hasPassword(app()));
        assertTrue(ProtectHelper.hasPasswordFile(app()));
        assertEquals(1, ProtectHelper.getPasswordType(app()));
        assertTrue(ProtectHelper.checkPassword(app(), "135790"));
        assertFalse(ProtectHelper.checkPassword(app(), "135791"));
    }

    @Test
    public void aTamperedOrLostPasswordFileIsRepaired() throws Exception {
        grantStorage();
        ProtectHelper.savePassword(app(), "135790", false);
        String good = read(file2);
        Files.write(file1.toPath(), (MD5.md5WithSalt("000000") + "#RWEN#\n1#RWEN_T#").getBytes(StandardCharsets.UTF_8));
        assertTrue(ProtectHelper.checkPassword(app(), "135790"));
        assertTrue(await(() -> good.equals(read(file1))));

        assertTrue(file1.delete() && file2.delete());
        assertTrue(ProtectHelper.checkPassword(app(), "135790"));
        assertEquals(good, read(file1));
        assertEquals(good, read(file2));
    }

    @Test
    public void bothPasswordFilesTamperedClearThePassword() throws Exception {
        grantStorage();
        ProtectHelper.savePassword(app(), "135790", false);
        ProtectHelper.saveQuestion(app(), 1, "paris");
        byte[] other = (MD5.md5WithSalt("000000") + "#RWEN#\n1#RWEN_T#").getBytes(StandardCharsets.UTF_8);
        Files.write(file1.toPath(), other);
        Files.write(file2.toPath(), other);
        Activity screen = Robolectric.setupActivity(SetPasswordActivity.class);
        assertFalse(ProtectHelper.checkPassword(screen, "135790"));
        click(screen, "确定");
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
