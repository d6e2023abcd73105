package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.vip.CacheSP;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The document vault from the file tab. */
@RunWith(RobolectricTestRunner.class)
public class VaultFilesTest {
    @Before
    public void phone() throws Exception {
        freshProcess();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The plan table as the Mine tab stores it from the stand-in server's reply (free tier: 20 files).
        CacheSP.INSTANCE.saveVipConfig(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/plans.json")), "UTF-8")).getJSONArray("Root"));
    }

    /** From the file tab's add cell, pick a document, choose the vault folder 工作 and encrypt it there. */
    @Test
    public void encryptDocument() throws Exception {
        File doc = document("Download/report.pdf", "quarterly numbers");
        new File(Environment.getExternalStorageDirectory(), "rwen/SafeFile/工作#N$").mkdirs();
        HomeActivity home = toHome("135790");
        click(home, "文件");
        click(home, "+ 添加文件");
        Activity chooser = startNext(home);
        await(() -> findText(chooser, "Download") != null);
        click(chooser, "Download");
        await(() -> findText(chooser, "report.pdf") != null);
        click(chooser, "report.pdf");
        click(chooser, "加密到：");
        Activity target = startNext(chooser);
        await(() -> findText(target, "工作") != null);
        click(target, "工作");
        await(() -> findText(target, "我的加密文件/工作") != null);
        click(target, "选中当前位置");
        assertTrue(target.isFinishing());
        click(chooser, "加密");
        click(chooser, "确定");
        File stored = new File(StorageHelper2.getSafeFilePath() + "/工作#N$/" + stored(doc));
        assertTrue(await(() -> stored.exists() && !doc.exists()));
        assertEquals("quarterly numbers", new String(EncryptionCore.decryptFileToBytes(stored.getPath(), ""), "UTF-8"));
        idle(2000);
        assertEquals(HomeActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    /** The free plan's 20 documents count those already in the vault: 19 + 2 gets the upgrade offer, 19 + 1 goes on. */
    @Test
    public void documentQuota() throws Exception {
        grantStorage();
        for (int i = 0; i < 19; i++) EncrypHelper.encryptFile(app(), new File1(document("Download/" + i + ".txt", "x")), StorageHelper2.getSafeFilePath() + "/default#N$");
        document("Download/a.txt", "a");
        document("Download/b.txt", "b");
        HomeActivity home = toHome("135790");
        click(home, "文件");
        click(home, "+ 添加文件");
        Activity chooser = startNext(home);
        await(() -> findText(chooser, "Download") != null);
        click(chooser, "Download");
        await(() -> findText(chooser, "b.txt") != null);
        click(chooser, "a.txt");
        click(chooser, "b.txt");
        click(chooser, "加密");
        assertNotNull(findText(chooser, "免费版用户 仅能加密20个文件，您已超出数量限制。"));
        click(chooser, "去升级");
        assertEquals(UpVipActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        click(chooser, "b.txt");
        click(chooser, "加密");
        assertNotNull(findText(chooser, "您当前已选择1个文件\n确定要加密所选择的文件吗？"));
    }

    /** On the file tab: rename (a taken name refused), delete, create a folder, move into it, restore from it. */
    @Test
    public void manageFiles() throws Exception {
        grantStorage();
        String vault = StorageHelper2.getSafeFilePath();
        File a = document("Download/a.txt", "alpha"), b = document("Download/b.txt", "beta");
        EncrypHelper.encryptFile(app(), new File1(a), vault + "/default#N$");
        EncrypHelper.encryptFile(app(), new File1(b), vault + "/default#N$");
        String c = stored(new File(a.getParent(), "c.txt"));
        HomeActivity home = toHome("135790");
        click(home, "文件");
        await(() -> findText(home, "a.txt") != null);

        longClick(home, "a.txt");
        click(home, "重命名");
        typeIntoDialog("b.txt");
        click(home, "确定");
        assertEquals("已存在该名称的文件", ShadowToast.getTextOfLatestToast());
        typeIntoDialog("c.txt");
        click(home, "确定");
        assertTrue(await(() -> findText(home, "c.txt") != null));

        longClick(home, "b.txt");
        click(home, "删除");
        click(home, "确定");
        assertTrue(await(() -> findText(home, "b.txt") == null));
        idle(2000);
        assertEquals(Arrays.asList(c), Arrays.asList(new File(vault, "default#N$").list()));

        // The file tab's title bar (the photo tab's has a create_folder too).
        home.getWindow().getDecorView().findViewWithTag(HomeActivity.tabTags[2]).findViewById(R.id.create_folder).performClick();
        typeIntoDialog("资料");
        click(home, "确定");
        assertTrue(new File(vault, "资料#N$").isDirectory());

        longClick(home, "c.txt");
        click(home, "移动");
        Activity mover = startNext(home);
        leave(home);
        await(() -> findText(mover, "资料") != null);
        click(mover, "资料");
        await(() -> findText(mover, "我的加密文件/资料") != null);
        click(mover, "移动到当前位置");
        click(mover, "确定");
        assertTrue(await(mover::isFinishing));
        assertEquals(Arrays.asList(c), Arrays.asList(new File(vault, "资料#N$").list()));
        returnTo(home, mover);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Home comes back showing 资料.
        assertTrue(await(() -> findText(home, "c.txt") != null));
        longClick(home, "c.txt");
        click(home, "还原");
        click(home, "确定");
        File restored = new File(a.getParent(), "c.txt");
        assertTrue(await(restored::exists));
        assertEquals("alpha", new String(Files.readAllBytes(restored.toPath()), "UTF-8"));
        assertEquals(0, new File(vault, "资料#N$").list().length);
    }

    /** A file's details, 打开文件: the decrypted copy goes to the viewer in an ACTION_VIEW Intent. */
    @Test
    public void openFile() throws Exception {
        grantStorage();
        File doc = document("Documents/notes.txt", "meeting at noon");
        EncrypHelper.encryptFile(app(), new File1(doc), StorageHelper2.getSafeFilePath() + "/default#N$");
        HomeActivity home = toHome("135790");
        click(home, "文件");
        await(() -> findText(home, "notes.txt") != null);
        click(home, "notes.txt");
        Activity details = startNext(home);
        leave(home);
        click(details, "打开文件");
        Intent[] view = new Intent[1];
        await(() -> (view[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("text/plain", view[0].getType());
        assertTrue(view[0].getData().getPath().endsWith("/notes.txt"));
        File copy = new File(StorageHelper2.getSafeFilePath() + "/temporary/notes.txt");
        assertEquals("meeting at noon", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
    }

    /** The user leaves the screen for one it started. */
    static void leave(Activity activity) {
        reflector(ActivityReflector.class, activity).performPause();
        reflector(ActivityReflector.class, activity).performStop(true, "leave");
    }

    /** The screen {@code from} (started for a result) has finished: its result arrives and the user is back. */
    static void returnTo(Activity activity, Activity from) {
        shadowOf(activity).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        reflector(ActivityReflector.class, activity).performRestart(true);
        reflector(ActivityReflector.class, activity).performResume(false, "return");
        idle(0);
    }

    /** Long-presses the list item showing {@code text}. */
    static void longClick(Activity activity, String text) {
        View view = findText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performLongClick();
        idle(0);
    }

    /** The name EncrypHelper.encryptFile stores a document under. */
    static String stored(File original) {
        return original.getPath().replace("/", "#M$") + ".RWEF+";
    }

    static File document(String path, String text) throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), path);
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), text.getBytes("UTF-8"));
        return doc;
    }
}
