package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.PlayerActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.activity.SingleMediaActivity;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.dialog.GuideDialog;
import com.belvoria.rwenie.dialog.LockDialog;
import com.belvoria.rwenie.encryption.EncrypHelper;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.fragment.SafeVideoFragment;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.modle.EncrypModle;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Home, the photo and video vaults as it shows them, the mask, the viewer and the player. */
@RunWith(RobolectricTestRunner.class)
public class VaultBrowseTest {

    static final String PASSWORD = "135790";

    @Before
    public void phone() {
        freshProcess();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        grantStorage();
    }

    /** A picture in the gallery, put into the vault album the way the import job does. */
    static File photo(String name, String album) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EncrypHelper.encryptMedia(app(), new Media(file), album, false);
        return file;
    }

    /** A video of the given length (the phone's decoder knows its size, frames and samples), put into the vault. */
    static File video(String name, String album, int seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("frames of " + name).getBytes());
        DataSource source = DataSource.toDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 64, 48), new byte[4096]);
        EncrypHelper.encryptMedia(app(), new Media(file), album, false);
        return file;
    }

    static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The media cells the timeline shows. */
    static List<View> cells(RecyclerView list) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(R.id.layout_media);
            if (cell != null && cell.getVisibility() == View.VISIBLE) cells.add(cell);
        }
        return cells;
    }

    /** The cell shows a decoded picture cropped to it, not the placeholder. */
    static boolean showsThumbnail(View cell) {
        ImageView preview = cell.findViewById(R.id.iv_preview);
        return preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == preview.getWidth();
    }

    static String vaultPath(File original, String album, String suffix) {
        return StorageHelper2.getSafeImagePath() + "/" + album + "#N$/" + original.getPath().replace("/", "#M$") + suffix;
    }

    static View findIn(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findIn(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheGuidesOnceSwitchesTabsAndLeavesOnTheSecondBack() {
        GlobalConfiguration.setArgeePrivacyPolicy(true);
        ProtectHelper.saveQuestion(app(), 0, "answer");
        Activity splash = launch();
        idle(1500);
        SetPasswordActivity set = startNext(splash);
        click(set, "数字密码");
        click(set, "确定");
        clickKeys(set, PASSWORD + PASSWORD);
        click(set, "保存");
        HomeActivity home = startNext(set);
        // a new user gets the five guides, one after the other
        for (String key : new String[]{"ALBUM_FIRST", "ALBUM_PHOTO_CONTENT", "ALBUM_DROP_DOWN_MENU", "ALBUM_ADD_PHTOT_BTN", "ALBUM_RIGHT_BOTTOM_AND_CHANGE_MODE"}) {
            GuideDialog guide = shownGuide(home);
            assertEquals(key, guide.getArguments().getString("TAGG"));
            guide.getView().performClick();
            idle(0);
        }
        assertNull(shownGuide(home));
        // Home opened again, as the unlock screens open it
        Intent inner = new Intent(app(), HomeActivity.class).putExtra(RwenBaseActivity.getInnerStartKey(), true);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, inner).setup().get();
        assertNull(shownGuide(again));

        ViewPager pager = home.findViewById(R.id.viewpager);
        click(home, "视频");
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(findText(home, "已加密视频"));
        click(home, "文件");
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(findText(home, "已加密文件"));
        click(home, "我的");
        assertEquals(3, pager.getCurrentItem());

        home.onBackPressed();
        assertEquals("再按一次返回键返回桌面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).peekNextStartedActivity());
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }

    static GuideDialog shownGuide(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideDialog && ((GuideDialog) fragment).getDialog().isShowing()) return (GuideDialog) fragment;
        }
        return null;
    }

    @Test
    public void photoVaultTimelineAlbumsAndColumns() throws Exception {
        File a = photo("a.png", "默认相册");
        photo("b.png", "默认相册");
        File c = photo("c.png", "旅行");
        HomeActivity home = toHome(PASSWORD);
        SafeMediaFragment photos = tab(home, SafeMediaFragment.class);
        assertTrue(await(() -> findText(home, "全部照片(3)") != null && cells(photos.binding.recyclerView).size() == 3));
        assertNotNull(findText(home, "今天"));
        // masked by default: the blurred sidecar is decrypted for each cell, the plain one is not
        EncrypModle cache = EncrypModle.getInstance();
        assertTrue(await(() -> cache.containsKey(vaultPath(a, "默认相册", ".RWEB1+")) && cache.containsKey(vaultPath(c, "旅行", ".RWEB1+"))));
        assertFalse(cache.containsKey(vaultPath(a, "默认相册", ".RWEX+")));
        assertTrue(await(() -> cells(photos.binding.recyclerView).stream().allMatch(VaultBrowseTest::showsThumbnail)));
        assertEquals(View.VISIBLE, cells(photos.binding.recyclerView).get(0).findViewById(R.id.ic_safe_lock).getVisibility());

        home.findViewById(R.id.grouping_mode).performClick();
        idle(0);
        click(home, "按月查看");
        assertNotNull(findText(home, "本月"));
        assertEquals(2, GlobalConfiguration.getSafeAlbumPageMediaGroupingMode());

        home.findViewById(R.id.layout).performClick();
        idle(0);
        click(home, "5列网格布局");
        assertEquals(5, ((GridLayoutManager) photos.binding.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(5, GlobalConfiguration.getSafeMediaGridLayoutColumns());

        // the album window lists each vault album; picking one shows only its photos
        click(home, "全部照片(3)");
        View window = photos.miniAlbumWindow.popupWindow.getContentView();
        assertNotNull(findIn(window, "默认相册(2)"));
        View travel = findIn(window, "旅行(1)");
        while (!travel.isClickable()) travel = (View) travel.getParent();
        travel.performClick();
        assertTrue(await(() -> findText(home, "旅行(1)") != null && cells(photos.binding.recyclerView).size() == 1));

        // the album grid
        home.findViewById(R.id.mode).performClick();
        idle(0);
        assertEquals(View.VISIBLE, photos.binding.recyclerView2.getVisibility());
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.contains("默认相册") && texts.contains("旅行"));
        assertEquals(2, GlobalConfiguration.getSafeAlbumPageMode());
    }

    @Test
    public void videoVaultLibrariesAndGrouping() throws Exception {
        GlobalConfiguration.setThumbnailBlurAndNeedSecondUnlock(false);
        video("a.mp4", "默认视频库", 20);
        File b = video("b.mp4", "旅行视频", 20);
        HomeActivity home = toHome(PASSWORD);
        click(home, "视频");
        assertEquals("已加密视频", texts(home).get(0));
        SafeVideoFragment videos = tab(home, SafeVideoFragment.class);
        assertTrue(await(() -> findText(home, "全部视频(2)") != null && cells(videos.binding.recyclerView).size() == 2));
        // unmasked: the plain preview is decrypted
        String preview = StorageHelper2.getSafeVideoPath() + "/旅行视频#N$/" + b.getPath().replace("/", "#M$") + ".RWEVX+";
        assertTrue(await(() -> EncrypModle.getInstance().containsKey(preview)));
        assertTrue(await(() -> cells(videos.binding.recyclerView).stream().allMatch(VaultBrowseTest::showsThumbnail)));

        home.findViewById(R.id.iv_grouping_mode).performClick();
        idle(0);
        click(home, "按年查看");
        assertNotNull(findText(home, "本年"));
        assertEquals(3, GlobalConfiguration.getSafeAlbumPageMediaVideoGroupingMode());
        assertEquals(0, GlobalConfiguration.getSafeAlbumPageMediaGroupingMode());

        home.findViewById(R.id.iv_layout).performClick();
        idle(0);
        click(home, "3列网格布局");
        assertEquals(3, ((GridLayoutManager) videos.binding.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, GlobalConfiguration.getSafeMediaVideoGridLayoutColumns());

        click(home, "全部视频(2)");
        View library = findIn(videos.albumWindow.popupWindow.getContentView(), "旅行视频(1)");
        while (!library.isClickable()) library = (View) library.getParent();
        library.performClick();
        assertTrue(await(() -> findText(home, "旅行视频(1)") != null && cells(videos.binding.recyclerView).size() == 1));
    }

    @Test
    public void maskedPhotoAsksForThePasswordAndTheEyeSwitchesTheMask() throws Exception {
        File a = photo("a.png", "默认相册");
        ActivityController<HomeActivity> screen = controller(toHome(PASSWORD));
        HomeActivity home = screen.get();
        SafeMediaFragment photos = tab(home, SafeMediaFragment.class);
        assertTrue(await(() -> cells(photos.binding.recyclerView).size() == 1));
        assertTrue(PreviewMaskHelper.isMaskActive());

        cells(photos.binding.recyclerView).get(0).performClick();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LockDialog);
        assertNotNull(findText(home, "二次验证"));
        clickKeys(home, "111111");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());
        clickKeys(home, PASSWORD);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PreviewMaskHelper.isMaskActive());
        assertEquals(SingleMediaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // unmasked, the cells show the plain preview
        String preview = vaultPath(a, "默认相册", ".RWEX+");
        assertTrue(await(() -> EncrypModle.getInstance().containsKey(preview)));
        assertEquals(View.GONE, cells(photos.binding.recyclerView).get(0).findViewById(R.id.ic_safe_lock).getVisibility());

        // the eye puts the mask back at once, and takes it off only behind the lock dialog
        photos.binding.icEye.performClick();
        idle(0);
        assertTrue(PreviewMaskHelper.isMaskActive());
        assertEquals(View.VISIBLE, cells(photos.binding.recyclerView).get(0).findViewById(R.id.ic_safe_lock).getVisibility());
        photos.binding.icEye.performClick();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickKeys(home, PASSWORD);
        assertFalse(PreviewMaskHelper.isMaskActive());
        assertEquals(View.GONE, cells(photos.binding.recyclerView).get(0).findViewById(R.id.ic_safe_lock).getVisibility());

        // leaving Home puts the mask back
        screen.pause().resume();
        idle(0);
        assertTrue(PreviewMaskHelper.isMaskActive());
        assertEquals(View.VISIBLE, cells(photos.binding.recyclerView).get(0).findViewById(R.id.ic_safe_lock).getVisibility());
    }

    @Test
    public void encryptedPhotoOpensFullScreenAndPagesThroughTheAlbum() throws Exception {
        GlobalConfiguration.setThumbnailBlurAndNeedSecondUnlock(false);
        photo("a.png", "默认相册");
        photo("b.png", "默认相册");
        HomeActivity home = toHome(PASSWORD);
        SafeMediaFragment photos = tab(home, SafeMediaFragment.class);
        assertTrue(await(() -> cells(photos.binding.recyclerView).size() == 2));
        cells(photos.binding.recyclerView).get(0).performClick();
        idle(0);
        SingleMediaActivity viewer = startNext(home);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        assertTrue(await(() -> shownImages(viewer) >= 1));

        viewer.binding.photosPager.setCurrentItem(1);
        idle(0);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
        assertTrue(await(() -> shownImages(viewer) == 2));
    }

    /** The pager pages that show a decoded 64x48 picture. */
    static int shownImages(SingleMediaActivity viewer) {
        int shown = 0;
        for (int i = 0; i < viewer.binding.photosPager.getChildCount(); i++) {
            SubsamplingScaleImageView image = viewer.binding.photosPager.getChildAt(i).findViewById(R.id.subsampling_view);
            if (image != null && image.hasImage() && image.getSWidth() == 64) shown++;
        }
        return shown;
    }

    @Test
    public void encryptedVideoPlaysFromTheTemporaryFolderAfterTheFirstMinuteNotice() throws Exception {
        GlobalConfiguration.setThumbnailBlurAndNeedSecondUnlock(false);
        File clip = video("clip.mp4", "默认视频库", 90);
        byte[] plain = Files.readAllBytes(clip.toPath());
        HomeActivity home = toHome(PASSWORD);
        click(home, "视频");
        SafeVideoFragment videos = tab(home, SafeVideoFragment.class);
        assertTrue(await(() -> cells(videos.binding.recyclerView).size() == 1));

        // longer than a minute: the first minute was kept apart, so the notice comes first
        cells(videos.binding.recyclerView).get(0).performClick();
        idle(0);
        assertNotNull(findText(home, "被加密的视频无法完整实时播放，您仅可预览前一分钟的内容，如需完整播放，请先还原该视频。"));
        click(home, "不再提醒");
        click(home, "预览播放");
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertFalse(GlobalConfiguration.isDecryptPlayCutVideoTips());

        File decrypted = new File(StorageHelper2.getSafeVideoPath() + "/temporary/clip.mp4");
        assertArrayEquals(plain, Files.readAllBytes(decrypted.toPath()));
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals("video/mp4", intent.getType());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), intent.getData()), new ShadowMediaPlayer.MediaInfo(90000, 0));
        PlayerActivity player = startNext(home);
        idle(0);
        assertEquals(90000, player.player.getDuration());
        assertTrue(player.player.getPlayWhenReady());

        // told not to remind, the next tap plays straight away
        cells(videos.binding.recyclerView).get(0).performClick();
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertNull(findText(home, "预览播放"));
        assertEquals(PlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whileSelectingBackLeavesTheSelectionBeforeHome() throws Exception {
        photo("a.png", "默认相册");
        HomeActivity home = toHome(PASSWORD);
        SafeMediaFragment photos = tab(home, SafeMediaFragment.class);
        assertTrue(await(() -> cells(photos.binding.recyclerView).size() == 1));
        cells(photos.binding.recyclerView).get(0).performLongClick();
        idle(0);
        assertTrue(photos.timelineAdapter.selectionMode);
        assertEquals(View.GONE, home.findViewById(R.id.magic_indicator).getVisibility());
        home.onBackPressed();
        assertFalse(photos.timelineAdapter.selectionMode);
        assertEquals(View.VISIBLE, home.findViewById(R.id.magic_indicator).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        home.onBackPressed();
        assertEquals("再按一次返回键返回桌面", ShadowToast.getTextOfLatestToast());
    }
}
