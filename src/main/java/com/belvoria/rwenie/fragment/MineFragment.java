/*
 * Builds the Mine tab: it links each menu entry to its screen, shows the current membership tier
 * and fills in the encryption limit for each category. onViewCreated binds the click handlers and
 * the pull-to-stretch header. Each onResume re-reads the tier through updateVipState, which ends
 * by calling refreshCacheCounts. When any cached limit is zero, refreshCacheCounts fetches the
 * config over the network, saves it and re-enters itself through refreshStats to draw the limits.
 * Taps on the three statistic items go to the host captured in onAttach as positions 0, 1 and 2.
 */
package com.belvoria.rwenie.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.AboutActivity;
import com.belvoria.rwenie.activity.CamouflageActivity;
import com.belvoria.rwenie.activity.DevelopmentActivity;
import com.belvoria.rwenie.activity.IntrusionProtectionActivity;
import com.belvoria.rwenie.activity.PrivilegeTransferActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.activity.SettingsActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.base.RwenBaseFragment;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.databinding.FragmentMineBinding;
import com.belvoria.rwenie.dialog.DialogMaker;
import com.belvoria.rwenie.encryption.EncrypManager;
import com.belvoria.rwenie.helper.FlavorHelper;
import com.belvoria.rwenie.other.MyOnMultiListerner;
import com.belvoria.rwenie.utils.GoUtils;
import com.belvoria.rwenie.utils.NetHelper;
import com.belvoria.rwenie.utils.TaskService;
import com.belvoria.rwenie.vip.CacheSP;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import es.dmoral.toasty.Toasty;

import org.horaapps.liz.ThemeHelper;
import org.json.JSONObject;

/**
 * 「我的」界面
 */
public class MineFragment extends RwenBaseFragment<FragmentMineBinding> {

    /**
     * Static entry point used by the network callback in refreshCacheCounts to run the limit
     * refresh again once the fetched config has been saved.
     */
    public static void refreshStats(MineFragment fragment) {
        fragment.refreshCacheCounts();
    }

    /**
     * Implemented by the host to react when a statistic item is tapped; publicItem sends 0,
     * privateItem 1 and cloudItem 2.
     */
    public interface OnSetingEncryptionDtatisticsClickListener {
        void onTabSelected(int position);
    }

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays
     * null.
     */
    public OnSetingEncryptionDtatisticsClickListener clickListener;

    /**
     * Called once from onViewCreated, after the binding exists, to attach every menu and statistic
     * click handler.
     */
    public final void bindClickListeners() {
        // 设置密码
        binding.menu.setPassword.setOnClickListener(v -> SetPasswordActivity.start(getActivity()));
        binding.menu.changePasswordType.setOnClickListener(v -> {
            // Launcher type 1 blocks the change and only shows a long toast asking to turn off
            // camouflage first; any other value opens the password screen in lock-type-change
            // mode.
            if (GlobalConfiguration.getLauncherType() == 1) {
                Toasty.b(getContext(), "更改密码类型需先取消【伪装应用】功能", Toast.LENGTH_LONG).show();
            } else {
                SetPasswordActivity.startForLockTypeChange(getActivity(), true);
            }
        });

        // 备用密码重置
        binding.menu.resetPassword.setOnClickListener(v -> DialogMaker.showVerifyBackupQuestionDialog(getActivity(), "通过备用密码问题重置密码", "请输入备用密码问题的答案，然后即可重新设置密码。", () -> {
            // Runs only after the backup answer has been verified, then opens the dialog for
            // setting a new backup question with no click listener.
            DialogMaker.showSetBackupQuestionDialog((Activity) getActivity(), (RwenDialog.OnRwenClickListener) null);
            return true;
        }));

        // 按版本隐藏伪装应用入口
        if (FlavorHelper.shouldHideCamouflage()) {
            // The divider is hidden together with the entry so no stray separator remains; the
            // click listener below is still attached to the hidden view.
            binding.menu.camouflage.setVisibility(View.GONE);
            binding.menu.camouflageDivider.setVisibility(View.GONE);
        }

        // 伪装为应用
        binding.menu.camouflage.setOnClickListener(v -> CamouflageActivity.launch(getActivity()));

        // 入侵保护
        binding.menu.intrusionProtection.setOnClickListener(v -> IntrusionProtectionActivity.launchForResult(getActivity()));

        // 特权转接
        binding.menu.privilegeTransfer.setOnClickListener(v -> PrivilegeTransferActivity.start(getActivity()));

        // 软件推荐点击事件
        binding.menu.appRecommend.setOnClickListener(v -> GoUtils.goAppRecommend(getActivity()));

        // 支持开发者点击事件
        binding.menu.supportDeveloper.setOnClickListener(v -> GoUtils.goSupportDeveloper(getActivity()));

        // 跳转到设置
        binding.menu.settings.setOnClickListener(v -> SettingsActivity.start(getActivity()));

        // 跳转到关于页面
        binding.menu.about.setOnClickListener(v -> AboutActivity.start(getActivity()));

        // 开发者模式
        binding.menu.development.setOnClickListener(v -> DevelopmentActivity.launch(getActivity()));

        // 统计项点击，通知宿主
        binding.publicItem.setOnClickListener(v -> clickListener.onTabSelected(0));
        binding.privateItem.setOnClickListener(v -> clickListener.onTabSelected(1));
        binding.cloudItem.setOnClickListener(v -> clickListener.onTabSelected(2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded by instanceof, so a host without the interface leaves clickListener
        // unset instead of throwing.
        if (context instanceof OnSetingEncryptionDtatisticsClickListener) {
            clickListener = (OnSetingEncryptionDtatisticsClickListener) context;
        }
    }

    /**
     * Theme changes need no handling here, so the override is empty.
     */
    @Override
    public void applyTheme(ThemeHelper themeHelper) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the tier on each resume shows the latest tier after returning from another
        // screen; updateVipState also refreshes the limits.
        updateVipState();
        // The development entry is only ever hidden here and never made visible again by this
        // fragment, so with developer mode on it keeps whatever visibility it already has.
        if (!App.developerMode) {
            binding.menu.development.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        // 下拉时拉伸顶部背景
        binding.refreshLayout.setOnMultiListener(new MyOnMultiListerner() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                final var targetDimension = R.dimen.mine_fragment_bk_height;
                final var pullDistance = offset;
                // The pull offset is scaled by 1.1 and truncated, so an offset of 100 px adds 110
                // px and an offset of 15 px adds 16 px; offset 0 restores the base height.
                final var additionalHeight = (int) (pullDistance * 1.1);

                // The base height comes from the dimension resource on every move rather than from
                // the current params, so the growth never builds up across callbacks.
                final var originalHeight = (int) getContext().getResources().getDimension(targetDimension);
                final ViewGroup.LayoutParams layoutParams = binding.headerBackground.getLayoutParams();

                // With a 200 px base and an offset of 100 px, the header becomes 310 px tall.
                layoutParams.height = originalHeight + additionalHeight;
                binding.headerBackground.setLayoutParams(layoutParams);
            }
        });
    }

    public final void updateVipState() {
        // Tier codes are 0 free, 1 annual, 2 lifetime and 3 quarterly; any other value matches no
        // branch and leaves the views as they were.
        int temp = DeviceUtils.getAuthType(getContext());
        switch (temp) {
            case 0 -> {
                binding.vipType.setText("免费版");
                binding.vipBadge.setImageResource(R.drawable.badge_free);
                binding.vipExpire.setVisibility(View.GONE);
                binding.upgradeVip.setVisibility(View.VISIBLE);
            }
            case 1 -> {
                binding.vipType.setText("年度专业版");
                binding.vipBadge.setImageResource(R.drawable.badge_vip);
                // Expiry text appears only for the time-limited tiers 1 and 3, built from the auth
                // date followed by the expiry suffix.
                binding.vipExpire.setText(DeviceUtils.getAuthDate(getContext()) + "到期 >");
                binding.vipExpire.setVisibility(View.VISIBLE);
                binding.upgradeVip.setVisibility(View.GONE);
            }
            case 2 -> {
                binding.vipType.setText("终身专业版");
                binding.vipBadge.setImageResource(R.drawable.badge_vip);
                binding.vipExpire.setVisibility(View.GONE);
                binding.upgradeVip.setVisibility(View.GONE);
            }
            case 3 -> {
                binding.vipType.setText("季度专业版");
                binding.vipBadge.setImageResource(R.drawable.badge_vip);
                binding.vipExpire.setText(DeviceUtils.getAuthDate(getContext()) + "到期 >");
                binding.vipExpire.setVisibility(View.VISIBLE);
                binding.upgradeVip.setVisibility(View.GONE);
            }
        }

        // Both listeners are set again on every call; the expiry text and the upgrade button lead
        // to the same purchase screen.
        binding.upgradeVip.setOnClickListener(v -> UpVipActivity.start(getActivity()));
        binding.vipExpire.setOnClickListener(v -> UpVipActivity.start(getActivity()));
        refreshCacheCounts();
    }

    @SuppressLint("SetTextI18n")
    public void loadEncryptionStatistics() {
        // Counting runs on the TaskService worker, and the results are posted back to the main
        // thread because views may only be changed there.
        TaskService.getInstance().execute(() -> {
            int tempPublicCount = EncrypManager.countEncryptedPhotos();
            int tempPrivateCount = EncrypManager.countEncryptedVideos();
            int tempCloudCount = EncrypManager.countEncryptedDocuments();

            TaskService.getInstance().postToMainThread(() -> {
                // Joining with an empty string turns each int count into text.
                binding.publicCount.setText(tempPublicCount + "");
                binding.privateCount.setText(tempPrivateCount + "");
                binding.cloudCount.setText(tempCloudCount + "");
            });
        });
    }

    public final void refreshCacheCounts() {
        // Each limit depends on the current tier, so the auth type is passed to all three lookups.
        int tempBasic = CacheSP.INSTANCE.getPicEncryptionCount(DeviceUtils.getAuthType(getContext()));
        int tempStandard = CacheSP.INSTANCE.getVideoEncryptionCount(DeviceUtils.getAuthType(getContext()));
        int tempIE = CacheSP.INSTANCE.getFileEncryptionCount(DeviceUtils.getAuthType(getContext()));
        // A zero in any of the three means the limit config has not been cached yet, so all three
        // are fetched again.
        if (tempBasic == 0 || tempStandard == 0 || tempIE == 0) {
            // 本地无上限数据时从网络拉取后再刷新
            NetHelper.INSTANCE.requestPhotoConfig(new NetHelper.MyCallback() {
                @Override
                public void onSuccess(JSONObject obj) {
                    try {
                        final var root = obj.getJSONArray("Root");
                        // Saving the Root array and then re-entering refreshCacheCounts draws the
                        // limits; if parsing throws, the labels stay as they were.
                        CacheSP.INSTANCE.saveVipConfig(root);
                        refreshStats(MineFragment.this);
                    } catch (Exception e) {
                    }
                }

                // Network errors are ignored, so the limit labels stay unchanged until the next
                // refresh.
                @Override
                public void onError(int code, String msg) {
                }
            });
        } else {
            // 上限达到 1000000000 视为不限，不显示
            binding.publicLimit.setText(tempBasic >= 1000000000 ? "" : "/" + tempBasic);
            binding.privateLimit.setText(tempStandard >= 1000000000 ? "" : "/" + tempStandard);
            binding.cloudLimit.setText(tempIE >= 1000000000 ? "" : "/" + tempIE);
        }
    }

}
