package com.belvoria.rwenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvoria.rwenie.activity.EncryptionMediaListActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.ParentActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.adpter.MediaAdapter;
import com.belvoria.rwenie.adpter.SafeAlbumsAdapter;
import com.belvoria.rwenie.adpter.SafeMediaAdapter;
import com.belvoria.rwenie.adpter.SafeMediaTimeLineAdapter;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.dialog.HomeMenuDialog;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.fragment.LocalMediaFragment;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.fragment.SafeVideoFragment;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.vip.CacheSP;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The photo and video vault: encrypt from the gallery, restore, delete, albums and the album page. */
@RunWith(RobolectricTestRunner.class)
public class VaultMediaTest {

    private File ext;

    @Before
    public void phone() throws Exception {
        AppRunner.freshProcess();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ext = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(ext, 1 << 20, 1 << 19, 1 << 19); // 2 GiB free of 4 GiB
        // the plan table as the app stores the server's answer (stubs/server/plans.json): free = 100 photos, 10 videos
        CacheSP.INSTANCE.saveVipConfig(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/plans.json")), "UTF-8")).getJSONArray("Root"));
    }

    @Test
    public void encryptPhotosIntoANewAlbumAndDeleteTheOriginals() throws Exception {
        File a = putMedia("DCIM/Camera", "a.jpg"), b = putMedia("DCIM/Camera", "b.jpg");
        HomeActivity home = AppRunner.toHome("135790");
        LocalMediaFragment picker = openPicker(home, SafeMediaFragment.class, "加密照片", "Camera", 2);
        ParentActivity screen = (ParentActivity) picker.getActivity();
        pick(picker, 2);
        picker.binding.viewBottomEncryption.targetChooser.performClick();
        AppRunner.idle(0);
        assertNotNull(AppRunner.findText(screen, "请选择目标相册:"));
        AppRunner.click(screen, "创建相册");
        AppRunner.typeIntoDialog("Trip");
        AppRunner.click(screen, "确定");
        assertTrue(AppRunner.await(() -> AppRunner.findText(screen, "Trip(0)") != null));
        AppRunner.click(screen, "Trip(0)");
        assertEquals("Trip", picker.binding.viewBottomEncryption.targetTv.getText().toString());
        picker.binding.viewBottomEncryption.encryptBtn.performClick();
        AppRunner.idle(0);
        assertNotNull(AppRunner.findText(screen, "完成后删除原文件"));
        AppRunner.click(screen, "确定");
        assertTrue(AppRunner.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        File album = new File(ext, "rwen/SafeImage/Trip#N$");
        for (File photo : new File[]{a, b}) {
            String stored = photo.getPath().replace("/", "#M$");
            for (String suffix : new String[]{".RWEN+", ".RWEX+", ".RWEB1+"}) assertTrue(stored + suffix, new File(album, stored + suffix).length() > 0);
            assertFalse(photo.exists());
            assertEquals(0, rows(photo));
        }
    }

    @Test
    public void freeQuotaAndBatchEncryptionOfferTheUpgrade() throws Exception {
        putMedia("DCIM/Camera", "a.jpg");
        putMedia("DCIM/Camera", "b.jpg");
        File vault = new File(ext, "rwen/SafeImage/默认相册#N$");
        vault.mkdirs();
        for (int i = 0; i < 99; i++) new File(vault, "#M$p" + i + ".jpg.RWEN+").createNewFile();
        HomeActivity home = AppRunner.toHome("135790");
        home.findViewById(R.id.fab).performClick();
        AppRunner.idle(0);
        AppRunner.click(home, "批量加密");
        assertNotNull(AppRunner.findText(home, "该功能为专业版用户专享，如需使用请升级为专业版"));
        AppRunner.click(home, "去升级");
        assertEquals(UpVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());

        LocalMediaFragment picker = openPicker(home, SafeMediaFragment.class, "加密照片", "Camera", 2);
        Activity screen = picker.getActivity();
        pick(picker, 2);
        picker.binding.viewBottomEncryption.encryptBtn.performClick();
        AppRunner.idle(0);
        assertNotNull(AppRunner.findText(screen, "免费版用户 仅能加密100张图片，您已超出数量限制。"));
        AppRunner.click(screen, "去升级");
        assertEquals(UpVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(99, vault.list().length);
    }

    @Test
    public void encryptAndRestoreAVideo() throws Exception {
        File clip = putMedia("Movies", "clip.mp4");
        HomeActivity home = AppRunner.toHome("135790");
        AppRunner.click(home, "视频");
        LocalMediaFragment picker = openPicker(home, SafeVideoFragment.class, "加密视频", "Movies", 1);
        pick(picker, 1);
        picker.binding.viewBottomEncryption.encryptBtn.performClick();
        AppRunner.idle(0);
        AppRunner.click(picker.getActivity(), "确定");
        assertTrue(AppRunner.await(() -> shadowOf(picker.getActivity()).peekNextStartedActivity() != null));
        File library = new File(ext, "rwen/SafeVideo/默认视频库#N$");
        String stored = clip.getPath().replace("/", "#M$");
        for (String suffix : new String[]{".RWEV+", ".RWEVX+", ".RWEVF+", ".RWEVB1+"}) assertTrue(suffix, new File(library, stored + suffix).length() > 0);
        assertFalse(new File(library, stored + ".RWEVC+").exists());
        assertFalse(clip.exists());

        HomeActivity back = AppRunner.startNext(picker.getActivity());
        AppRunner.click(back, "视频");
        SafeVideoFragment videos = tab(back, SafeVideoFragment.class);
        assertTrue(AppRunner.await(() -> videos.adapter.getMediaCount() == 1));
        videos.binding.fab.performClick();
        AppRunner.idle(0);
        AppRunner.click(back, "还原");
        tapMedia(videos.binding.recyclerView, "clip.mp4");
        AppRunner.click(back, "还原");
        AppRunner.click(back, "确定");
        assertTrue(AppRunner.await(() -> AppRunner.findText(back, "还原完成") != null));
        assertTrue(clip.length() > 0);
        assertEquals(0, library.list().length);
    }

    @Test
    public void restoreAndDeletePhotos() throws Exception {
        File a = putMedia("DCIM/Camera", "a.jpg"), b = putMedia("DCIM/Camera", "b.jpg");
        File stored = vault("默认相册", a, b)[0].getParentFile();
        HomeActivity home = AppRunner.toHome("135790");
        SafeMediaFragment tab = tab(home, SafeMediaFragment.class);
        assertTrue(AppRunner.await(() -> tab.timelineAdapter.getMediaCount() == 2));
        tab.binding.fab.performClick();
        AppRunner.idle(0);
        AppRunner.click(home, "还原");
        tapMedia(tab.binding.recyclerView, "a.jpg");
        AppRunner.click(home, "还原");
        assertNotNull(AppRunner.findText(home, "您当前已选择1张图片\n确定要还原所选择的图片吗？"));
        AppRunner.click(home, "确定");
        assertTrue(AppRunner.await(() -> AppRunner.findText(home, "还原完成") != null));
        assertTrue(a.exists());
        assertEquals(3, stored.list().length);
        AppRunner.click(home, "确定");

        tapMedia(tab.binding.recyclerView, "b.jpg"); // a long press starts the selection
        AppRunner.click(home, "删除");
        AppRunner.click(home, "确定");
        assertTrue(AppRunner.await(() -> stored.list().length == 0));
        assertFalse(b.exists());
        assertEquals(0, tab.timelineAdapter.getMediaCount());

        // The menu is left open while the screen turns: the restored one comes back empty.
        tab.binding.fab.performClick();
        AppRunner.idle(0);
        HomeActivity turned = AppRunner.controller(home).recreate().get();
        AppRunner.idle(0);
        HomeMenuDialog menu = null;
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) if (f instanceof HomeMenuDialog) menu = (HomeMenuDialog) f;
        assertEquals(0, menu.itemContainer.getChildCount());
    }

    @Test
    public void createRenameRestoreAndDeleteAlbums() throws Exception {
        File a = putMedia("DCIM/Camera", "a.jpg"), b = putMedia("DCIM/Camera", "b.jpg");
        vault("Trip", a);
        vault("Old", b);
        File root = new File(ext, "rwen/SafeImage");
        HomeActivity home = AppRunner.toHome("135790");
        SafeMediaFragment tab = tab(home, SafeMediaFragment.class);
        assertTrue(AppRunner.await(() -> tab.timelineAdapter.getMediaCount() == 2)); // 全部照片
        tab.titleBinding.mode.performClick();
        assertTrue(AppRunner.await(() -> tab.albumsAdapter.getAlbumCount() == 3));
        tab.titleBinding.createFolder.performClick();
        AppRunner.idle(0);
        for (String name : new String[]{"全部照片", "Trip", "Party"}) {
            AppRunner.typeIntoDialog(name);
            AppRunner.click(home, "确定");
        }
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Party#N$").isDirectory());
        assertEquals(4, tab.albumsAdapter.getAlbumCount());

        albumCard(tab, "默认相册").performLongClick();
        AppRunner.click(home, "重命名");
        assertEquals("请勿选中默认相册，该相册无法重命名", ShadowToast.getTextOfLatestToast());
        albumCard(tab, "默认相册").performClick();
        albumCard(tab, "Party").performClick();
        AppRunner.click(home, "重命名");
        AppRunner.typeIntoDialog("全部照片");
        AppRunner.click(home, "确定");
        assertEquals("该名称暂不可用，请更换名称", ShadowToast.getTextOfLatestToast());
        AppRunner.typeIntoDialog("Fest");
        AppRunner.click(home, "确定");
        assertTrue(new File(root, "Fest#N$").isDirectory());
        assertFalse(new File(root, "Party#N$").exists());

        albumCard(tab, "Trip").performLongClick();
        AppRunner.click(home, "还原相册");
        AppRunner.click(home, "确定");
        assertTrue(AppRunner.await(() -> AppRunner.findText(home, "还原完成") != null));
        assertTrue(a.exists());
        assertFalse(new File(root, "Trip#N$").exists());
        assertTrue(AppRunner.await(() -> tab.timelineAdapter.getMediaCount() == 1));
        AppRunner.click(home, "确定");
        albumCard(tab, "Old").performLongClick();
        albumCard(tab, "Fest").performClick();
        AppRunner.click(home, "删除");
        AppRunner.click(home, "确定");
        assertTrue(AppRunner.await(() -> !new File(root, "Old#N$").exists() && !new File(root, "Fest#N$").exists()));
        assertFalse(b.exists());
        assertTrue(new File(root, "默认相册#N$").isDirectory());
        assertTrue(AppRunner.await(() -> tab.timelineAdapter.getMediaCount() == 0));
    }
    @Test
    public void albumPageListsRestoresDeletesAndAdds() throws Exception {
        File a = putMedia("DCIM/Camera", "a.jpg"), b = putMedia("DCIM/Camera", "b.jpg");
        putMedia("DCIM/Camera", "c.jpg");
        putMedia("DCIM/Camera", "d.jpg");
        File album = vault("Trip", a, b)[0].getParentFile();
        GlobalConfiguration.setThumbnailBlurAndNeedSecondUnlock(false); // the user turned the thumbnail mask off
        HomeActivity home = AppRunner.toHome("135790");
        SafeMediaFragment tab = tab(home, SafeMediaFragment.class);
        tab.titleBinding.mode.performClick();
        assertTrue(AppRunner.await(() -> tab.albumsAdapter.getAlbumCount() == 2));
        albumCard(tab, "Trip").performClick();
        EncryptionMediaListActivity page = AppRunner.startNext(home);
        assertTrue(AppRunner.await(() -> page.mediaAdapter.getFiles().size() == 2));
        assertNotNull(AppRunner.findText(page, "Trip"));

        firstCell(page).performLongClick();
        AppRunner.click(page, "还原");
        AppRunner.click(page, "确定");
        assertTrue(AppRunner.await(() -> AppRunner.findText(page, "还原完成") != null));
        AppRunner.click(page, "确定");
        assertTrue(a.exists() != b.exists());
        firstCell(page).performLongClick();
        AppRunner.click(page, "删除");
        AppRunner.click(page, "确定");
        assertTrue(AppRunner.await(() -> album.list().length == 0));
        assertTrue(a.exists() != b.exists());

        AppRunner.idle(2000);
        firstCell(page).performClick(); // the add tile of the emptied album
        ParentActivity picker = AppRunner.startNext(page);
        assertEquals("action_local_album_encryption_media_image", picker.getIntent().getAction());
        assertEquals("Trip", picker.getIntent().getStringExtra("source_target_tag"));
        assertEquals(2, LocalMediaFragment.getMediaType());
        LocalMediaFragment photos = openAlbum(picker, "Camera", 2); // c.jpg and d.jpg
        pick(photos, 2);
        photos.binding.viewBottomEncryption.encryptBtn.performClick();
        AppRunner.idle(0);
        AppRunner.click(photos.getActivity(), "确定");
        assertTrue(AppRunner.await(() -> shadowOf(photos.getActivity()).peekNextStartedActivity() != null));
        assertSame(page, AppRunner.startNext(photos.getActivity()));
        assertTrue(AppRunner.await(() -> page.mediaAdapter.getFiles().size() == 2));
        assertEquals("已加密了2张照片", page.binding.imgCount.getText().toString());
    }

    @Test
    public void videoLibrariesDeletedOrRestoredLeaveTheAllTimeline() throws Exception {
        File a = putMedia("Movies", "a.mp4"), b = putMedia("Movies", "b.mp4");
        vault("默认视频库", a);
        vault("旅行视频", b);
        HomeActivity home = AppRunner.toHome("135790");
        AppRunner.click(home, "视频");
        SafeVideoFragment videos = tab(home, SafeVideoFragment.class);
        assertTrue(AppRunner.await(() -> AppRunner.findText(home, "全部视频(2)") != null && videos.adapter.getMediaCount() == 2));
        libraryMenu(home, videos, "旅行视频(1)", "删除");
        assertTrue(AppRunner.await(() -> videos.adapter.getMediaCount() == 1));
        libraryMenu(home, videos, "默认视频库(1)", "还原");
        assertTrue(AppRunner.await(() -> videos.adapter.getMediaCount() == 0));
        assertTrue(a.exists());
        assertFalse(b.exists());
    }

    /** Picks {@code item} from the menu of the library row showing {@code row} in the library window, and confirms. */
    private static void libraryMenu(HomeActivity home, SafeVideoFragment videos, String row, String item) {
        if (!videos.albumWindow.isShowing()) videos.binding.rlDisplayType.performClick();
        AppRunner.idle(0);
        View view = VaultBrowseTest.findIn(videos.albumWindow.popupWindow.getContentView(), row);
        while (view.findViewById(R.id.ic_more) == null) view = (View) view.getParent();
        view.findViewById(R.id.ic_more).performClick();
        AppRunner.idle(0);
        AppRunner.pickFromPopup(item);
        AppRunner.click(home, "确定");
    }

    /** The photos encrypted into the vault album by the app's EncrypHelper, originals deleted; the stored files. */
    private static File[] vault(String album, File... photos) throws Exception {
        AppRunner.grantStorage();
        File[] stored = new File[photos.length];
        for (int i = 0; i < photos.length; i++) {
            EncrypHelper.encryptMedia(AppRunner.app(), new Media(photos[i]), album, true);
            stored[i] = new File(StorageHelper2.getSafeImagePath() + "/" + album + "#N$", photos[i].getPath().replace("/", "#M$") + ".RWEN+");
        }
        return stored;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps (in selection mode) or long-presses (to start it) the timeline cell of the photo named {@code name}. */
    private static void tapMedia(RecyclerView list, String name) {
        SafeMediaTimeLineAdapter adapter = (SafeMediaTimeLineAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof SafeMediaTimeLineAdapter.ViewHolder && holder.getAdapterPosition() >= 0 && adapter.getItem(holder.getAdapterPosition()) instanceof Media
                    && ((Media) adapter.getItem(holder.getAdapterPosition())).getName().equals(name)) {
                View cell = ((SafeMediaTimeLineAdapter.ViewHolder) holder).container;
                if (adapter.selectionMode) cell.performClick(); else cell.performLongClick();
                AppRunner.idle(0);
                return;
            }
        }
        throw new AssertionError("no cell for " + name);
    }

    /** The first cell of the album page's grid (a photo, or the add tile when there is none). */
    private static View firstCell(EncryptionMediaListActivity page) {
        AppRunner.idle(1000);
        RecyclerView grid = page.binding.recyclerView;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder instanceof SafeMediaAdapter.ViewHolder) return ((SafeMediaAdapter.ViewHolder) holder).clickArea;
        }
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The card of the vault album named {@code name} in the album grid. */
    private static View albumCard(SafeMediaFragment tab, String name) {
        AppRunner.idle(1000); // item animations end
        RecyclerView grid = tab.binding.recyclerView2;
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof SafeAlbumsAdapter.ViewHolder && holder.getAdapterPosition() >= 0 && tab.albumsAdapter.getAlbum(holder.getAdapterPosition()).getName().equals(name)) {
                return ((SafeAlbumsAdapter.ViewHolder) holder).binding.cardLayout;
            }
        }
        throw new AssertionError("no card for " + name);
    }

    /** From Home's floating menu item to the gallery album's media picker, loaded with {@code count} items. */
    private static LocalMediaFragment openPicker(HomeActivity home, Class<?> tab, String item, String album, int count) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) f.getView().findViewById(R.id.fab).performClick();
        AppRunner.idle(0);
        AppRunner.click(home, item);
        return openAlbum(AppRunner.startNext(home), album, count);
    }

    /** From the gallery's album list to the album's media picker, loaded with {@code count} items. */
    private static LocalMediaFragment openAlbum(ParentActivity albums, String album, int count) {
        assertTrue(AppRunner.await(() -> AppRunner.findText(albums, album) != null));
        AppRunner.click(albums, album);
        ParentActivity screen = AppRunner.startNext(albums);
        LocalMediaFragment picker = (LocalMediaFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(AppRunner.await(() -> picker.mediaAdapter.getItemCount() == count));
        return picker;
    }

    private static void pick(LocalMediaFragment picker, int count) {
        for (int i = 0; i < count; i++) ((MediaAdapter.ViewHolder) picker.binding.recyclerView.findViewHolderForAdapterPosition(i)).container.performClick();
        AppRunner.idle(0);
    }

    /** The media rows the device's index holds for the file. */
    private static int rows(File file) {
        try (Cursor c = AppRunner.app().getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data=?", new String[]{file.getPath()}, null)) {
            return c.getCount();
        }
    }

    /** A picture (or, for .mp4, a 5 s video the media framework can read) on the storage and in the media index. */
    static File putMedia(String dir, String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        boolean video = name.endsWith(".mp4");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (video) {
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1_000_000L, bitmap);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        if (video) values.put(MediaStore.MediaColumns.DURATION, 5000);
        AppRunner.app().getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /**
     * The device's media index, which Robolectric lacks: one "files" table as the platform's provider keeps it
     * (media_type, parent = the folder's row), queried with the selection wrapped in parentheses.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_modified INTEGER, media_type INTEGER DEFAULT 0,"
                    + " parent INTEGER, bucket_display_name TEXT, duration INTEGER)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = uri.getPath();
            values.put("media_type", path.contains("/images/") ? 1 : path.contains("/video/") ? 3 : 0);
            values.put("parent", folderId(new File(values.getAsString("_data")).getParent()));
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
        }

        private long folderId(String folder) {
            try (Cursor c = db.rawQuery("SELECT _id FROM files WHERE _data=? AND media_type=0", new String[]{folder})) {
                if (c.moveToFirst()) return c.getLong(0);
            }
            ContentValues values = new ContentValues();
            values.put("_data", folder);
            return db.insert("files", null, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String sql = "SELECT " + String.join(",", projection) + " FROM files"
                    + (selection == null ? "" : " WHERE (" + selection + ")") + (sort == null ? "" : " ORDER BY " + sort);
            return db.rawQuery(sql, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("files", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("files", values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
