package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.*;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Environment;
import android.content.Intent;
import org.robolectric.shadows.ActivityReflector;
import androidx.fragment.app.Fragment;
import com.belvoria.rwenie.fragment.SafeFileFragment;
import com.belvoria.extendui.dialog.RwenDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.vip.CacheSP;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VaultFilesTest {
    @Before
    public void storage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        StorageHelper2.externalRootPath = null;
        CacheSP.INSTANCE.saveVipConfig(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/plans.json")), "UTF-8")).getJSONArray("Root"));
    }

    @Test
    public void encryptDocument() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "rwen/SafeFile/工作#N$").mkdirs();
        File doc = new File(Environment.getExternalStorageDirectory(), "Download/report.pdf");
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), "quarterly numbers".getBytes("UTF-8"));
        HomeActivity home = toHome("135790");
        click(home, "文件");
        click(home, "+ 添加文件");
        Activity chooser = startNext(home);
        idle(0);
        await(() -> findText(chooser, "Download") != null);
        System.out.println("CHOOSER: " + texts(chooser));
        click(chooser, "Download");
        await(() -> findText(chooser, "report.pdf") != null);
        click(chooser, "report.pdf");
        click(chooser, "加密到：");
        Activity target = startNext(chooser);
        await(() -> findText(target, "工作") != null);
        System.out.println("TARGET: " + texts(target));
        click(target, "工作");
        await(() -> findText(target, "我的加密文件/工作") != null);
        click(target, "选中当前位置");
        System.out.println("TARGET: " + texts(target)+ target.isFinishing());
        click(chooser, "加密");
        System.out.println("CHOOSER: " + texts(chooser));
        click(chooser, "确定");
        File stored = new File(StorageHelper2.getSafeFilePath() + "/工作#N$/" + doc.getPath().replace("/", "#M$") + ".RWEF+");
        await(() -> stored.exists() && !doc.exists());
        System.out.println("CHOOSER: " + texts(chooser));
        idle(3000);
        System.out.println("CHOOSER: " + texts(chooser) + shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void manageFiles() throws Exception {
        grantStorage();
        File a = document("Download/a.txt", "alpha"), b = document("Download/b.txt", "beta");
        EncrypHelper.encryptFile(app(), new File1(a), StorageHelper2.getSafeFilePath() + "/default#N$");
        EncrypHelper.encryptFile(app(), new File1(b), StorageHelper2.getSafeFilePath() + "/default#N$");
        HomeActivity home = toHome("135790");
        click(home, "文件");
        await(() -> findText(home, "a.txt") != null);
        String vault = StorageHelper2.getSafeFilePath();
        // rename a.txt: b.txt is taken, c.txt is free
        longClick(home, "a.txt");
        click(home, "重命名");
        type("b.txt");
        click(home, "确定");
        assertEquals("已存在该名称的文件", ShadowToast.getTextOfLatestToast());
        type("c.txt");
        click(home, "确定");
        await(() -> findText(home, "c.txt") != null);
        // delete b.txt
        longClick(home, "b.txt");
        click(home, "删除");
        click(home, "确定");
        await(() -> findText(home, "b.txt") == null);
        System.out.println("FILES: " + texts(home) + new File(vault + "/default#N$").list().length);
        idle(2000);
        // create a folder
        SafeFileFragment files = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof SafeFileFragment) files = (SafeFileFragment) f;
        files.getView().findViewById(R.id.fab).performClick();
        idle(0);
        click(home, "创建文件夹");
        type("资料");
        click(home, "确定");
        System.out.println("FILES: " + texts(home) + Arrays.toString(new File(vault).list()));
        longClick(home, "c.txt");
        click(home, "移动");
        Activity mover = startNext(home);
        leave(home);
        await(() -> findText(mover, "资料") != null);
        click(mover, "资料");
        await(() -> findText(mover, "我的加密文件/资料") != null);
        click(mover, "移动到当前位置");
        click(mover, "确定");
        await(() -> mover.isFinishing());
        System.out.println("FILES: " + Arrays.toString(new File(vault + "/资料#N$").list()));
        returnTo(home, mover);
        System.out.println("FILES: " + texts(home));
        // restore c.txt from 资料
        await(() -> findText(home, "c.txt") != null);
        longClick(home, "c.txt");
        click(home, "还原");
        click(home, "确定");
        File restored = new File(a.getParent(), "c.txt");
        await(() -> restored.exists());
        idle(2000);
        System.out.println("FILES: " + texts(home) + Arrays.toString(new File(vault + "/资料#N$").list()));
        assertEquals("alpha", new String(Files.readAllBytes(restored.toPath()), "UTF-8"));
    }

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
        System.out.println("DETAILS: " + texts(details));
        click(details, "打开文件");
        Intent[] view = new Intent[1];
        await(() -> (view[0] = shadowOf(details).getNextStartedActivity()) != null);
        System.out.println("DETAILS: " + texts(details) + view[0]);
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

    static void type(String text) {
        ((RwenDialog) ShadowDialog.getLatestDialog()).getInputView().setText(text);
    }

    static void longClick(Activity activity, String text) {
        View view = findText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performLongClick();
        idle(0);
    }

    static File document(String path, String text) throws Exception {
        File doc = new File(Environment.getExternalStorageDirectory(), path);
        doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), text.getBytes("UTF-8"));
        return doc;
    }
}
