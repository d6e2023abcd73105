package com.belvoria.rwenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.data.sort.AlbumsComparators;
import com.belvoria.rwenie.data.sort.FileComparators;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.dialog.progress.ProgressException;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.MD5;
import com.belvoria.rwenie.utils.NumericComparator;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.SPUtils;
import com.belvoria.rwenie.utils.StorageHelper2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the jobs rest on: password hash, vault file moves, sorting, the media store queries (intrude.db: IntrudeStorageTest). */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SPUtils.instances.clear();
        StorageHelper2.externalRootPath = null;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void passwordIsStoredAsSaltedMd5AndCheckedAgainstPrefsAndFiles() throws Exception {
        String hash = MD5.md5WithSalt("2580");
        assertTrue(hash.matches("[0-9a-f]{32}"));
        assertEquals(hash, MD5.md5WithSalt("2580"));
        String plain = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("2580".getBytes("UTF-8"))));
        assertNotEquals(plain, hash);

        ProtectHelper.savePassword(app, "2580", true);
        assertEquals(hash, SPUtils.getInstance(app).getString("pa222"));
        assertEquals(hash + "#RWEN#", FileHelper.readLines(StorageHelper2.getPasswordFilePath(0)).get(0));
        assertTrue(ProtectHelper.checkPassword(app, "2580"));
        assertFalse(ProtectHelper.checkPassword(app, "2581"));

        // the files lost: the stored hash still opens, and the files are written again
        ProtectHelper.deletePasswordFiles();
        assertTrue(ProtectHelper.checkPassword(app, "2580"));
        assertTrue(ProtectHelper.hasPasswordFile(app));

        // the preferences lost (a new install): the password files still open the vault
        ProtectHelper.clearPassword(app);
        assertTrue(ProtectHelper.checkPassword(app, "2580"));
        assertFalse(ProtectHelper.checkPassword(app, "0000"));
    }

    @Test
    public void vaultMovesRenamesAndDeletesFolders() throws Exception {
        String safe = StorageHelper2.getSafeFilePath();
        File doc = new File(Environment.getExternalStorageDirectory(), "Download/doc.txt");
        doc.getParentFile().mkdirs();
        FileHelper.writeTextFile(doc.getPath(), "text");

        // a plain file moved into the file vault lands in its default folder, content kept
        assertTrue(EncrypHelper.moveFile(app, new File1(doc), safe));
        File moved = new File(safe + "/default#N$/doc.txt");
        assertFalse(doc.exists());
        assertEquals(Arrays.asList("text"), FileHelper.readLines(moved.getPath()));

        // a second file of the same name is refused and stays where it was
        FileHelper.writeTextFile(doc.getPath(), "other");
        try {
            EncrypHelper.moveFile(app, new File1(doc), safe);
            fail("moved over an existing file");
        } catch (ProgressException expected) {
            assertTrue(doc.exists());
            assertEquals(Arrays.asList("text"), FileHelper.readLines(moved.getPath()));
        }

        // a folder moves as given, with what is in it
        File folder = new File(Environment.getExternalStorageDirectory(), "Notes");
        new File(folder, "sub").mkdirs();
        FileHelper.writeTextFile(folder + "/sub/a.txt", "a");
        EncrypHelper.moveFile(app, new File1(folder), safe);
        assertFalse(folder.exists());
        assertTrue(new File(safe + "/Notes/sub/a.txt").isFile());

        // an album folder renamed as the rename dialog does keeps its media
        String images = StorageHelper2.getSafeImagePath();
        FileHelper.writeTextFile(images + "/默认相册#N$/p.RWEN$", "x");
        assertTrue(FileHelper.renameFile(images + "/默认相册#N$", images + "/旅行#N$"));
        assertTrue(new File(images + "/旅行#N$/p.RWEN$").isFile());

        assertFalse(FileHelper.deleteFile(safe + "/Notes"));
        assertTrue(FileHelper.deleteDirectory(safe + "/Notes"));
        assertFalse(new File(safe + "/Notes").exists());
    }

    @Test
    public void sortingFollowsModeOrderAndNaturalNumbers() {
        List<String> names = new ArrayList<>(Arrays.asList("img10.jpg", "img2.jpg", ".nomedia", "img1.jpg", "IMG3.jpg"));
        names.sort(NumericComparator::compareNatural);
        assertEquals(Arrays.asList(".nomedia", "IMG3.jpg", "img1.jpg", "img2.jpg", "img10.jpg"), names);

        for (SortingMode mode : SortingMode.values()) assertEquals(mode, SortingMode.fromCode(mode.getCode()));
        for (SortingOrder order : SortingOrder.values()) assertEquals(order, SortingOrder.fromCode(order.getCode()));
        assertEquals(SortingMode.DATE, SortingMode.fromCode(99));

        Album b10 = new Album("/x/b10", "b10");
        Album b2 = new Album("/x/b2", "B2");
        Album fav = new Album("/x/z", "z");
        fav.favorite = true;
        List<Album> albums = new ArrayList<>(Arrays.asList(b10, fav, b2));
        albums.sort(AlbumsComparators.comparatorFor(SortingMode.NUMERIC, SortingOrder.ASCENDING));
        assertEquals(Arrays.asList(fav, b2, b10), albums);
        albums.sort(AlbumsComparators.comparatorFor(SortingMode.NUMERIC, SortingOrder.DESCENDING));
        assertEquals(Arrays.asList(fav, b10, b2), albums);

        File root = Environment.getExternalStorageDirectory();
        new File(root, "dir").mkdirs();
        FileHelper.writeTextFile(root + "/a.txt", "a");
        FileHelper.writeTextFile(root + "/b.txt", "bbbb");
        List<File1> files = new ArrayList<>(Arrays.asList(new File1(root + "/b.txt"), new File1(root + "/dir"), new File1(root + "/a.txt")));
        files.sort(FileComparators.comparatorFor(SortingMode.TYPE, SortingOrder.ASCENDING));
        assertEquals("dir", files.remove(0).getName());
        files.sort(FileComparators.comparatorFor(SortingMode.SIZE, SortingOrder.DESCENDING));
        assertEquals("b.txt", files.get(0).getName());
    }

    @Test
    public void mediaStoreQueriesGroupAlbumsAndListAnAlbumsMediaInOrder() {
        addMedia("DCIM/Camera/b.mp4", 7, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", 300);
        addMedia("DCIM/Camera/a.mp4", 7, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", 200);
        addMedia("DCIM/Camera/c.jpg", 7, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg", 100);
        addMedia("Movies/d.mp4", 9, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", 400);
        addMedia("Pictures/Cloud/e.mp4", 11, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4", 500);

        String root = Environment.getExternalStorageDirectory().getPath();
        List<Album> albums = CPHelper.queryAlbums(app, new ArrayList<>(Arrays.asList(root + "/Pictures/Cloud")),
                SortingMode.NAME, SortingOrder.ASCENDING, true).toList().blockingGet();
        assertEquals(2, albums.size());
        assertEquals("DCIM", albums.get(0).getName());
        assertEquals(7, albums.get(0).getId());
        assertEquals(2, albums.get(0).getCount());
        assertEquals(root + "/DCIM/Camera", albums.get(0).getPath());
        assertEquals("Movies", albums.get(1).getName());

        Album dcim = albums.get(0);
        dcim.setVideo(true);
        List<Media> media = CPHelper.queryMedia(app, dcim, SortingMode.NAME, SortingOrder.DESCENDING).toList().blockingGet();
        assertEquals(2, media.size());
        assertTrue(media.get(0).getPath().startsWith(root + "/DCIM/Camera/b"));
        assertEquals(300_000L, media.get(0).getDateModified());
        assertTrue(media.get(1).getPath().startsWith(root + "/DCIM/Camera/a"));
    }

    private void addMedia(String path, long parent, int type, String mime, long seconds) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, new File(path).getParent() + "/");
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Files.FileColumns.PARENT, parent);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mime);
        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, seconds);
        // Robolectric's media store takes the media type only as an update
        Uri row = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        values.clear();
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
        app.getContentResolver().update(row, values, null, null);
    }
}
