/*
 * Hosts the main screen: a four-page ViewPager of photo, video, file and mine fragments, with a
 * bottom tab indicator bound to it and a header whose text comes from HomeViewModel. Fragments
 * call back through the listener interfaces to move their own views into the header or the bottom
 * area. While a bottom view is shown, swiping and tab taps are blocked until it is removed again.
 * Back presses go to the current fragment first, and then need a second press within two seconds
 * to reach the launcher. onCreate must build the pager before the indicator. Permission results,
 * activity results and pause masking are passed on to the fragments and PreviewMaskHelper.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.FragmentAdapter;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.callback.AddToShowBottomBarListener;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.callback.SafeFragmentListener;
import com.belvoria.rwenie.databinding.ActivityHomeBinding;
import com.belvoria.rwenie.dialog.GuideDialog;
import com.belvoria.rwenie.dialog.ToCommentDialog;
import com.belvoria.rwenie.fragment.MineFragment;
import com.belvoria.rwenie.fragment.SafeFileFragment;
import com.belvoria.rwenie.fragment.SafeMediaFragment;
import com.belvoria.rwenie.fragment.SafeVideoFragment;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.DisplayUtil;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.viewmodel.HomeViewModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeActivity extends RwenBaseActivity<ActivityHomeBinding> implements AddToShowTitleBarListener, AddToShowBottomBarListener, MineFragment.OnSetingEncryptionDtatisticsClickListener, SafeFragmentListener {
    /**
     * Labels drawn under the tab icons through titleList; each index matches the same position in
     * fragments, tabIcons and tabTags.
     */
    private static final String[] tabTitles = {"照片", "视频", "文件", "我的"};
    private List<String> titleList = Arrays.asList(tabTitles);
    /**
     * Passed to the pager adapter and written into viewModel text when a tab becomes selected, so
     * selecting index 1 puts the second entry in the header.
     */
    private static final String[] encryptedTabTitles = {"已加密照片", "已加密视频", "已加密文件", "我的"};
    /**
     * Tags that fragments put on their header views; a view whose tag is in this array is kept in
     * titleContainerForFragment and shown only while its own page is selected.
     */
    public static final String[] tabTags = {"C_TAG_0", "C_TAG_1", "C_TAG_2", "C_TAG_3"};
    /**
     * Process-wide flag set to true once onCreate runs; nothing in this class sets it back.
     */
    public static boolean activityCreated = false;


    private HomeViewModel viewModel;
    /**
     * Icon per tab, looked up by position in getTitleView, so it needs as many entries as
     * titleList.
     */
    private static final int[] tabIcons = {
            R.drawable.ic_home_image2,
            R.drawable.ic_home_video2,
            R.drawable.ic_home_file2,
            R.drawable.ic_home_mine2
    };
    private FragmentAdapter pagerAdapter;
    /**
     * Filled in page order by initViewPager; its last index (3) is the page whose selection
     * reloads the encryption statistics.
     */
    private List<Fragment> fragments = new ArrayList();
    private SafeMediaFragment mediaFragment;
    private SafeVideoFragment videoFragment;
    private SafeFileFragment fileFragment;
    private MineFragment mineFragment;

    /**
     * Starts the home screen with the inner-start extra set to true and waits under the start
     * request code, whereas launchForResult below uses the lock request code and no extra.
     */
    public static void launchForResultWithFlag(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
        activity.startActivityForResult(intent, RwenBaseActivity.getStartRequestCode());
    }

    public static void launchForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HomeActivity.class), RwenBaseActivity.getLockRequestCode());
    }


    /**
     * Plain start with the inner-start extra set and no result expected.
     */
    public static void launchWithFlag(Activity activity) {

        Intent intent = new Intent(activity, HomeActivity.class);

        intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
        activity.startActivity(intent);
    }

    @Override
    public void onAddedToTitleBar(String tags) {
        binding.head.removeView(binding.head.findViewWithTag(tags));
        binding.titleContainerForSelf.setVisibility(View.VISIBLE);
        binding.titleContainerForFragment.setVisibility(View.VISIBLE);
    }


    @Override
    public void onAddedToBottomBar(String tags) {
        binding.bottomContainer.removeView(binding.bottomContainer.findViewWithTag(tags));
        binding.viewPager.setCanScroll(true);
        binding.magicIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabSelected(final int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Two-step exit: lastBackPressTime starts at 0, so the first press is always more than 2000 ms
     * later, shows a toast and records the time; a second press within 2000 ms, for example at
     * 1500 ms, sends the user to the launcher instead of finishing this activity.
     */
    private void exitOrGoHome() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toasty.b(this, "再按一次返回键返回桌面").show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    private long lastBackPressTime = 0;

    private void initIndicator() {
        // Builds a CommonNavigator in adjust mode with one custom title view per titleList entry
        // and no indicator line, then binds it to the pager so that scroll and selection events
        // drive the title callbacks.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon-and-text layout, and the listener below captures
                // these two views, so every callback changes only its own tab.
                final View customLayout = LayoutInflater.from(context).inflate(R.layout.view_icon_bottom_pager_title, null);
                ImageView titleImg = customLayout.findViewById(R.id.title_img);
                TextView titleText = customLayout.findViewById(R.id.title_text);
                titleImg.setImageResource(tabIcons[position]);
                titleText.setText(titleList.get(position));

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void a(int i, int i1) {
                        titleText.setTextColor(getResources().getColor(R.color.home_bottom_bar_text_default));
                        titleImg.setSelected(false);
                    }

                    @Override
                    public void b(int i, int i1) {
                        titleText.setTextColor(getResources().getColor(R.color.home_bottom_bar_text_select));
                        viewModel.getText().setValue(encryptedTabTitles[i]);
                        titleImg.setSelected(true);
                    }

                    @Override
                    public void a(int index, int totalCount, float enterPercent, boolean isLeftToRight) {
                        // Grows the icon from 0.99 at enterPercent 0 to about 1.1 at enterPercent
                        // 1 (0.99 + 0.110000014).
                        titleImg.setScaleX(enterPercent * 0.110000014F + 0.99F);
                        titleImg.setScaleY(enterPercent * 0.110000014F + 0.99F);
                    }

                    @Override
                    public void b(int index, int totalCount, float leavePercent, boolean isLeftToRight) {
                        // Mirrors the entering scale, from 1.1 at leavePercent 0 down to about
                        // 0.99 at leavePercent 1, so during a scroll the enlarged size passes from
                        // one icon to the next.
                        titleImg.setScaleX(leavePercent * -0.110000014F + 1.1F);
                        titleImg.setScaleY(leavePercent * -0.110000014F + 1.1F);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap switches pages only while swiping is allowed; addToShowBottomBar
                        // turns swiping off, so in that state the tap only shows a toast.
                        if (binding.viewPager.getCanScroll()) {
                            binding.viewPager.setCurrentItem(position);
                        } else {
                            Toast.makeText(HomeActivity.this, "当前正处于编辑状态", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the navigator without an underline indicator.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    private void initViewPager() {
        // The fragments are kept in fields so that back presses, permission refreshes and activity
        // results can reach them directly.
        mediaFragment = new SafeMediaFragment();
        videoFragment = new SafeVideoFragment();
        fileFragment = new SafeFileFragment();
        mineFragment = new MineFragment();

        fragments.add(mediaFragment);
        fragments.add(videoFragment);
        fragments.add(fileFragment);
        fragments.add(mineFragment);

        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, encryptedTabTitles);
        // 将离屏页设为 3，保证四个页面都能在 ViewPager 内保持活跃
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows only the header view tagged for the selected page and hides the others;
                // tags with no attached view are skipped.
                for (int i = 0; i < tabTags.length; i++) {
                    View target = binding.titleContainerForFragment.findViewWithTag(tabTags[i]);
                    if (target != null) {
                        target.setVisibility(position == i ? View.VISIBLE : View.GONE);
                    }
                }
                // 切换到"我的"页时刷新加密统计
                if (position == fragments.size() - 1 && mineFragment != null) {
                    mineFragment.loadEncryptionStatistics();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onSafeFragmentEvent() {
        if (mediaFragment != null) {
            mediaFragment.updatePreviewIcon();
        }
        if (videoFragment != null) {
            videoFragment.updatePreviewIcon();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onBackPressed() {
        // The current item is checked first, so only the visible page's fragment is asked to
        // handle back; page 3, and any press a fragment does not consume, falls through to the
        // two-press exit.
        if (binding.viewPager.getCurrentItem() == 0 && mediaFragment.handleBack()) {
            return;
        }
        if (binding.viewPager.getCurrentItem() == 1 && videoFragment.handleBack()) {
            return;
        }
        if (binding.viewPager.getCurrentItem() == 2 && fileFragment.handleBackPressed()) {
            return;
        }
        exitOrGoHome();
    }

    @Override
    public void addToShowTitleBar(View view) {
        //从Fragment移到首页
        for (int i = 0; i < tabTags.length; i++) {
            // A view tagged with one of tabTags goes into titleContainerForFragment and is shown
            // only while its page is selected (see onPageSelected). Any other view takes over the
            // header: both title containers are hidden and the view is added to head.
            if (tabTags[i].equals((String) view.getTag())) {
                binding.titleContainerForFragment.addView(view);
                return;
            }
        }
        binding.titleContainerForSelf.setVisibility(View.GONE);
        binding.titleContainerForFragment.setVisibility(View.GONE);
        binding.head.addView(view);
    }

    @Override
    public void addToShowBottomBar(View view) {
        // Blocks swiping and hides the tab indicator while the view is shown; onAddedToBottomBar
        // restores both.
        binding.bottomContainer.addView(view);
        binding.viewPager.setCanScroll(false);
        binding.magicIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCreated = true;

        // The ViewModel is obtained before initIndicator, since the tab title listener writes into
        // viewModel when a page becomes selected.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(HomeViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // 设置标题区域高度以包含状态栏
        ViewGroup.LayoutParams lp = binding.headBkImg.getLayoutParams();
        // Header image height is the status bar height plus 50 dp converted to pixels, so the
        // header background also covers the area behind the status bar.
        lp.height = DisplayUtil.getStatusBarHeight(this) + DisplayUtil.dpToPx(this, 50.0F);
        binding.headBkImg.setLayoutParams(lp);

        StatusBarUtil.fitStatusBar(this, binding.head);

        // initViewPager sets the pager adapter before initIndicator binds the indicator to the
        // pager.
        initViewPager();

        initIndicator();
        // 写入默认主题色
        Hawk.put(getString(R.string.preference_primary_color), getResources().getColor(R.color.home_bottom_bar_text_select));
        Hawk.put(getString(R.string.preference_accent_color), getResources().getColor(R.color.accent));

        // The temporary folders under the safe video and safe file paths are deleted only when
        // storage permission is already held.
        if (PermissionUtils.hasStoragePermissions(this)) {
            FileHelper.deleteDirectory(StorageHelper2.getSafeVideoPath() + "/temporary");
            FileHelper.deleteDirectory(StorageHelper2.getSafeFilePath() + "/temporary");
        }

        // 根据配置同步遮罩状态
        PreviewMaskHelper.syncMaskFromConfig();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both dialog helpers are entered each time the screen comes back
        // to the front.
        showGuideDialogs();
        // 按需显示评论提示弹窗
        ToCommentDialog.showIfNeeded(this);
    }

    /**
     * 依次显示引导弹窗
     */
    private void showGuideDialogs() {
        final GuideDialog dialogS1 = GuideDialog.newInstance("ALBUM_FIRST");
        final GuideDialog dialogS2 = GuideDialog.newInstance("ALBUM_PHOTO_CONTENT");
        final GuideDialog dialogS3 = GuideDialog.newInstance("ALBUM_DROP_DOWN_MENU");
        final GuideDialog dialogS4 = GuideDialog.newInstance("ALBUM_ADD_PHTOT_BTN");
        final GuideDialog dialogS5 = GuideDialog.newInstance("ALBUM_RIGHT_BOTTOM_AND_CHANGE_MODE");

        // Chains the guides: a click on each of the first four shows the next one, and the fifth
        // has no listener, which ends the sequence.
        dialogS1.setOnGuideDialogClickListener(() -> dialogS2.show(getSupportFragmentManager(), ""));
        dialogS2.setOnGuideDialogClickListener(() -> dialogS3.show(getSupportFragmentManager(), ""));
        dialogS3.setOnGuideDialogClickListener(() -> dialogS4.show(getSupportFragmentManager(), ""));
        dialogS4.setOnGuideDialogClickListener(() -> dialogS5.show(getSupportFragmentManager(), ""));

        // 显示第一个引导弹窗
        dialogS1.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results under the lock request code are forwarded, and only to the file page.
        if (requestCode == RwenBaseActivity.getLockRequestCode()) {
            if (fileFragment != null) {
                fileFragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Request code 0, handled per permission: each grant refreshes the permission
                // views of the three content pages, so two grants refresh them twice. A denial
                // shows the same error toast whether or not a rationale may still be shown.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted
                        refreshFragmentsAfterPermission();
                    } else {
                        // Permission denied
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            showErrorToast("您拒绝了本次权限授予");
                        } else {
                            showErrorToast("您拒绝了本次权限授予");
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 权限授权后刷新各 Fragment 的内容
     */
    private void refreshFragmentsAfterPermission() {
        if (mediaFragment != null) {
            // 刷新媒体权限提示
            mediaFragment.updatePermissionHint();
        }
        if (videoFragment != null) {
            // 刷新视频权限提示
            videoFragment.updatePermissionView();
        }
        if (fileFragment != null) {
            // 刷新文件权限提示
            fileFragment.updatePermissionView();
        }
    }

    @Override
    public void onPause() {
        // 配置启用遮罩且当前未遮罩时，设置遮罩
        if (PreviewMaskHelper.isConfigMaskEnabled() && !PreviewMaskHelper.isMaskActive()) {
            PreviewMaskHelper.setMaskAndMarkPending(true);
        }
        super.onPause();
    }

}
