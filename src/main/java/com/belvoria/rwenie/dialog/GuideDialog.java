/*
 * Shows one full-screen, one-time guide overlay for a string key that newInstance stores in the
 * arguments. show displays it only when forceShow is set or the "guideDisplayConfigure"
 * preferences hold no false entry for that key. Tapping the overlay dismisses it, stores false
 * under the same key and then notifies the optional listener, so each guide appears once unless
 * forced. markAlbumFirstShown writes that same flag for the "ALBUM_FIRST" key without showing
 * anything.
 */
package com.belvoria.rwenie.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.utils.SPUtils;

public class GuideDialog extends DialogFragment {
    /**
     * Static, so setting it affects every guide shown afterwards in the process and bypasses the
     * stored flags checked in show.
     */
    public static boolean forceShow = false;
    public OnGuideDialogClickListener clickListener;
    /**
     * The key is kept in the arguments under "TAGG" rather than in a field, so it survives the
     * fragment being recreated. onCreateView, the click handler and show all read it back from
     * there. The style is set before the dialog exists, which gives an untitled translucent
     * window.
     */
    public static GuideDialog newInstance(String key) {
        GuideDialog guideDialog = new GuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TAGG", key);
        guideDialog.setArguments(bundle);
        guideDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Translucent
        );
        return guideDialog;
    }

    public static void markAlbumFirstShown() {
        SPUtils.getInstance(App.getInstance().getBaseContext(), "guideDisplayConfigure").putBoolean2("ALBUM_FIRST", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = null;
        // Several keys share the dialog_guide_home_1 layout and differ only in the text written
        // into its text view. The remaining keys each inflate their own layout unchanged.
        switch (getArguments().getString("TAGG")) {

            case "ALBUM_FIRST": {
                root = inflater.inflate(R.layout.dialog_guide_home_1, container, false);
                TextView tv = root.findViewById(R.id.text);
                tv.setText("欢迎使用相册加密APP，这是一款数据加密软件，旨在保护您的数据隐私安全。在这里，您可以更加安全高效的管理您加密的照片。\n" +
                        "现在，我们将进行一些指引，帮助你更快上手！");
                break;
            }
            case "ALBUM_PHOTO_CONTENT": {
                root = inflater.inflate(R.layout.dialog_guide_home_2, container, false);
                break;
            }
            case "ALBUM_DROP_DOWN_MENU": {
                root = inflater.inflate(R.layout.dialog_guide_home_3, container, false);
                break;
            }

            case "ALBUM_ADD_PHTOT_BTN": {
                root = inflater.inflate(R.layout.dialog_guide_home_4, container, false);
                break;
            }
            case "ALBUM_RIGHT_BOTTOM_AND_CHANGE_MODE": {
                root = inflater.inflate(R.layout.dialog_guide_home_5, container, false);
                break;
            }
            case "CREATE_FOLDER": {
                root = inflater.inflate(R.layout.dialog_guide_home_1, container, false);
                TextView tv =root.findViewById(R.id.text);
                tv.setText("您刚刚创建了一个空相册。点击右上角可切换到相册管理模式");
                break;
            }
            case "EDIT_IMAGE": {
                root = inflater.inflate(R.layout.dialog_guide_home_1, container, false);
                TextView tv =root.findViewById(R.id.text);
                tv.setText("您现在进入了批量操作模式，请勾选你想要操作的照片或相册，然后点击下方操作按钮。\n" +
                        "【还原】将被解密还原到原始路径\n" +
                        "【删除】将永久的从您设备上移除。");
                break;
            }
            case "CHOOSE_IMAGE": {
                root = inflater.inflate(R.layout.dialog_guide_home_1, container, false);
                TextView tv =root.findViewById(R.id.text);
                tv.setText("现在，请勾选您想要加密的资源吧！\n" +
                        "加密后，这些资源将在原路径被删除，然后被加密处理。\n" +
                        "同样，你也可以随时还原资源到原路径。");
                break;
            }
        }
        // The whole root view is the tap target. Because the flag is written here, a later show
        // with the same key is skipped; the listener runs last.
        root.setOnClickListener(v -> {
            dismiss();
            SPUtils.getInstance(getContext(), "guideDisplayConfigure").putBoolean2(getArguments().getString("TAGG"), false);
            if (clickListener != null) clickListener.onGuideClick();
        });
        return root;
    }


    @Override
    public void onResume() {
        // getAttributes returns WindowManager.LayoutParams, so the cast back is valid. Setting
        // MATCH_PARENT in both directions makes the overlay cover the whole screen.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    public void setOnGuideDialogClickListener(OnGuideDialogClickListener guideDialogClickListener) {
        this.clickListener = guideDialogClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A key that has never been stored defaults to true, so a guide that was never dismissed
        // is shown. This reads the arguments, which newInstance sets.
        if (forceShow || SPUtils.getInstance(App.getInstance().getBaseContext(), "guideDisplayConfigure").getBoolean(getArguments().getString("TAGG"), true)) {
            super.show(manager, tag);
        }
    }


    public interface OnGuideDialogClickListener {
        void onGuideClick();
    }
}
