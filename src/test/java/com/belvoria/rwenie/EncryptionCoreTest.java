package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import com.belvoria.rwenie.activity.FileDetailsActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.encryption.EncryptionCore;
import com.belvoria.rwenie.utils.PictureHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.vip.DeviceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Random;

/** The vault's "+" format through EncrypHelper and the readers, and its two error paths as the viewer shows them. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionCoreTest {

    @Before
    public void phone() {
        freshProcess();
        grantStorage();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Robolectric.setupContentProvider(VaultMediaTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A photo, a video and a document: stored under EncrypHelper's names with their sidecars, read back and restored byte for byte. */
    @Test
    public void roundTrips() throws Exception {
        Context context = app();
        String key = DeviceUtils.getEncKey(context); // as the readers pass it; a free user has none
        byte[] photo = jpeg(640, 480), video = bytes(300_000), doc = bytes(5_000);
        File photoFile = write("DCIM/Camera/p.jpg", photo), videoFile = write("DCIM/Camera/v.mp4", video);
        File docFile = write("Documents/d.pdf", doc);
        ShadowMediaMetadataRetriever.addFrame(videoFile.getPath(), 1_000_000, frame(320, 240));
        ShadowMediaMetadataRetriever.addMetadata(videoFile.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(videoFile.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(videoFile.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        byte[] thumb = PictureHelper.createThumbnail(photoFile.getPath(), 300, 300);
        byte[] blurred = PictureHelper.blurBytes(context, thumb);

        EncrypHelper.encryptMedia(context, new Media(photoFile), "默认相册", true);
        EncrypHelper.encryptMedia(context, new Media(videoFile), "默认视频库", true);
        EncrypHelper.encryptFile(context, new File1(docFile), StorageHelper2.getSafeFilePath() + "/default#N$");
        assertFalse(photoFile.exists() || videoFile.exists() || docFile.exists());

        String p = StorageHelper2.getSafeImagePath() + "/默认相册#N$/" + photoFile.getPath().replace("/", "#M$");
        String v = StorageHelper2.getSafeVideoPath() + "/默认视频库#N$/" + videoFile.getPath().replace("/", "#M$");
        String d = StorageHelper2.getSafeFilePath() + "/default#N$/" + docFile.getPath().replace("/", "#M$") + ".RWEF+";
        assertArrayEquals(photo, EncryptionCore.decryptFileToBytes(p + ".RWEN+", key));
        assertArrayEquals(thumb, EncryptionCore.decryptFileToBytes(p + ".RWEX+", key));
        assertArrayEquals(blurred, EncryptionCore.decryptFileToBytes(p + ".RWEB1+", key));
        assertArrayEquals(video, EncryptionCore.decryptFileToBytes(v + ".RWEV+", key));
        for (String sidecar : new String[]{".RWEVX+", ".RWEVF+", ".RWEVB1+"}) decode(EncryptionCore.decryptFileToBytes(v + sidecar, key));
        assertArrayEquals(doc, EncryptionCore.decryptFileToBytes(d, key));

        EncrypHelper.decryptMedia(context, new Media(p + ".RWEN+"));
        EncrypHelper.decryptMedia(context, new Media(v + ".RWEV+"));
        EncrypHelper.decryptFile(context, new File1(d));
        assertArrayEquals(photo, Files.readAllBytes(photoFile.toPath()));
        assertArrayEquals(video, Files.readAllBytes(videoFile.toPath()));
        assertArrayEquals(doc, Files.readAllBytes(docFile.toPath()));
        assertEquals(0, new File(p).getParentFile().list().length + new File(v).getParentFile().list().length
                + new File(d).getParentFile().list().length);

        // The legacy "$" readers read what the "$" writers write (MediaBindHelper's scrambled cache).
        assertArrayEquals(thumb, EncryptionCore.unscrambleBytes(EncryptionCore.scrambleBytes(thumb)));
    }

    /** A file written under a key (a paid device's) and opened by a free user: the viewer offers the upgrade. */
    @Test
    public void keyedFileWithoutItsKeyOffersTheUpgrade() throws Exception {
        File doc = write("Documents/k.txt", bytes(100));
        JSONObject header = EncrypHelper.buildDeviceInfo(app());
        header.put("key", "a paid device's key");
        String stored = StorageHelper2.getSafeFilePath() + "/default#N$/" + doc.getPath().replace("/", "#M$") + ".RWEF+";
        EncryptionCore.encryptFile(doc.getPath(), stored, header);

        Activity details = openDetails(stored);
        click(details, "打开文件");
        assertTrue(await(() -> findText(details, "升至专业版") != null));
        assertFalse(new File(StorageHelper2.getSafeFilePath() + "/temporary/k.txt").exists());
        click(details, "升至专业版");
        assertEquals(UpVipActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** A damaged file: opening shows an error and starts no viewer; restoring fails and leaves nothing at the original path. */
    @Test
    public void corruptFileGivesAnError() throws Exception {
        File doc = write("Documents/c.txt", bytes(4_000));
        String stored = StorageHelper2.getSafeFilePath() + "/default#N$/" + doc.getPath().replace("/", "#M$") + ".RWEF+";
        EncrypHelper.encryptFile(app(), new File1(doc), StorageHelper2.getSafeFilePath() + "/default#N$");
        try (RandomAccessFile file = new RandomAccessFile(stored, "rw")) {
            file.seek(file.length() / 2);
            int b = file.read();
            file.seek(file.length() / 2);
            file.write(b ^ 0x40);
        }

        Activity details = openDetails(stored);
        click(details, "打开文件");
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("已损坏"));
        assertNull(shadowOf(details).getNextStartedActivity());

        try {
            EncrypHelper.decryptFile(app(), new File1(stored));
            fail("a damaged file was restored");
        } catch (ProgressException e) {
            assertTrue(e.getErrorCause().getDetail().contains("已损坏"));
        }
        assertFalse(doc.exists());
        assertTrue(new File(stored).exists());
    }

    /** FileDetailsActivity as SafeFileFragment starts it (FileDetailsActivity.start). */
    static Activity openDetails(String path) {
        Intent intent = new Intent(app(), FileDetailsActivity.class)
                .putExtra(FileDetailsActivity.Companion.getPathExtraKey(), path)
                .putExtra(RwenBaseActivity.getInnerStartKey(), true);
        Activity activity = Robolectric.buildActivity(FileDetailsActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    static File write(String path, byte[] data) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    static byte[] bytes(int size) {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        return data;
    }

    static Bitmap frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 120, 200));
        canvas.clipRect(0, 0, width / 2, height / 2);
        canvas.drawColor(Color.YELLOW);
        return bitmap;
    }

    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static Bitmap decode(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull(bitmap);
        return bitmap;
    }
}
