/*
 * Static helpers that build the app's modal dialogs and popup menus: privacy consent, warnings
 * about encrypted files that can't be decrypted, password reset, setting and checking a backup
 * security question, choosing a lock type, batch-result summaries, creating safe albums and
 * folders, renaming albums, and timeline grouping and grid-column menus. Each method inflates its
 * own views, configures a new RwenDialog or HighlightBlurPopupDialogFragment, and shows it
 * straight away. Results go back through RwenDialog.OnRwenClickListener, View.OnClickListener or
 * one of the nested callback interfaces. The reset flow can chain dialogs: cancelling its
 * confirmation step reopens the reset dialog.
 */
package com.belvoria.rwenie.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.data.LockQuestions;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.data.provider.CPHelper;
import com.belvoria.rwenie.databinding.ViewChooseLockTypeBinding;
import com.belvoria.rwenie.dialog.progress.ErrorCause;
import com.belvoria.rwenie.encryption.EncrypManager;
import com.belvoria.rwenie.timeline.GroupingMode;
import com.belvoria.rwenie.utils.FileHelper;
import com.belvoria.rwenie.utils.GoUtils;
import com.belvoria.rwenie.utils.PermissionUtils;
import com.belvoria.rwenie.utils.ProtectHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.utils.StringUtils;
import com.belvoria.rwenie.utils.Util;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

/**
 * Has no fields and keeps no state between calls, so every method builds fresh views and a fresh
 * dialog each time it runs.
 */
public class DialogMaker {

    /**
     * 显示用户协议与隐私政策的弹窗
     */
    public static void showPrivacyPolicyDialog(Activity activity, RwenDialog.OnRwenClickListener btn1Listener, RwenDialog.OnRwenClickListener btn2Listener) {
        // Inflated with a null parent and attachToRoot false, so the view is not attached
        // anywhere; it is handed to the dialog through setAdditionalView.
        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_privacy_policy, null, false);
        TextView userAgreement = rootView.findViewById(R.id.tv_user_agreement);
        TextView privacyPolicy = rootView.findViewById(R.id.tv_privacy_policy);

        // The agreement and policy links only open their pages and do not touch the dialog, so the
        // user can read them and still answer with the two buttons.
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoUtils.openTermsPage(activity);
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoUtils.openPrivacyPage(activity);
            }
        });

        // Not dismissible, so the flow continues only through the caller's agree (button 1) and
        // exit (button 2) listeners.
        new RwenDialog(activity)
                .setAdditionalView(rootView)
                .setDismissible(false)
                .setWidthRatio(0.8f)
                .setTitleText("个人信息保护指引")
                .setBtn1Text("同意并继续")
                .setBtn2Text("退出")
                .setBtn1Listener(btn1Listener)
                .setBtn2Listener(btn2Listener)
                .show();
    }


    /**
     * 本机存在无法解密的加密文件时的提示弹窗
     */
    public static void showEncryptedDataWarning(Activity context) {
        // Shows counts of encrypted photos, videos and documents, so the user can see how much
        // will be deleted before confirming.
        ViewGroup view = (ViewGroup) context.getLayoutInflater().inflate(R.layout.view_encrypted_statistics, null, false);
        TextView imageCount = view.findViewById(R.id.image_count);
        TextView videoCount = view.findViewById(R.id.video_count);
        TextView fileCount = view.findViewById(R.id.file_count);

        // Each count is concatenated with an empty string because TextView.setText(int) would
        // treat a bare int as a string resource id.
        imageCount.setText(EncrypManager.countEncryptedPhotos() + "");
        videoCount.setText(EncrypManager.countEncryptedVideos() + "");
        fileCount.setText(EncrypManager.countEncryptedDocuments() + "");

        new RwenDialog(context)
                .setDismissible(false)
                .setAdditionalView(view, true)
                .setTitleText("提示")
                .setContentText("您似乎并非第一次使用该APP，因为本机存在已加密的文件。但您无法解密，因为缺少解密必须的秘钥文件。如果要继续使用APP，将删除这些文件，您确定要继续吗？")
                .setBtn1Text("确定删除")
                .setBtn2Text("退出软件")
                .setBtn1Listener(() -> {
                    // Clears all three encrypted categories (all three flags true) before sending
                    // the user to SetPasswordActivity with request code 2, the code the reset flow
                    // also uses after clearing, and then finishes the current activity.
                    EncrypManager.clearEncryptedStorage(true, true, true);
                    Intent intent = new Intent(context, SetPasswordActivity.class);
                    context.startActivityForResult(intent, 2);
                    context.finish();
                    return true;
                })
                .setBtn2Listener(() -> {
                    // Quitting closes only the hosting activity; nothing is deleted on this path.
                    context.finish();
                    return true;
                })
                .show();
    }

    /**
     * 检测到本机存在曾经设置的密码时，用于重置密码或清空原加密数据的弹窗
     */
    public static void showResetPasswordDialog(Activity activity) {
        // Works in two steps: button 1 starts SetPasswordActivity with request code 1 so the old
        // password can be used, while button 2 opens a second confirmation dialog before anything
        // is wiped.
        new RwenDialog(activity)
                .setDismissible(false)
                .setTitleText("提示")
                .setContentText("检测到本机存在曾经设置的密码。请使用原密码来重置密码，否则只能清空原加密的所有数据。（此举是为了保障您加密的数据不因恶意重装软件而泄漏）")
                .setBtn1Text("重置密码")
                .setBtn2Text("清空原加密数据")
                .setBtn2TextScale(0.8f)
                .setBtn1Listener(() -> {
                    activity.startActivityForResult(new Intent(activity, SetPasswordActivity.class), 1);
                    return true;
                })
                .setBtn2Listener(() -> {
                    // The statistics view is inflated inside the click handler, so the counts are
                    // read when the user asks to clear, not when the first dialog opened.
                    ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.view_encrypted_statistics, null, false);
                    TextView imageCount = view.findViewById(R.id.image_count);
                    TextView videoCount = view.findViewById(R.id.video_count);
                    TextView fileCount = view.findViewById(R.id.file_count);

                    imageCount.setText(EncrypManager.countEncryptedPhotos() + "");
                    videoCount.setText(EncrypManager.countEncryptedVideos() + "");
                    fileCount.setText(EncrypManager.countEncryptedDocuments() + "");
                    new RwenDialog(activity)
                            .setDismissible(false)
                            .setAdditionalView(view, true)
                            .setTitleText("警告")
                            .setContentText("您确定要清空本机在之前加密的所有数据并直接进入吗？")
                            .setBtn1Text("确定清空")
                            .setBtn2Text("取消")
                            .setBtn1Listener(() -> {
                                // Besides the encrypted files, the stored password and
                                // security-question files are deleted, so no earlier credentials
                                // remain before a new password is set with request code 2.
                                EncrypManager.clearEncryptedStorage(true, true, true);
                                ProtectHelper.deletePasswordFiles();
                                ProtectHelper.deleteQuestionFiles();
                                activity.startActivityForResult(new Intent(activity, SetPasswordActivity.class), 2);
                                return true;
                            })
                            .setBtn2Listener(() -> {
                                // 取消则重新弹出重置弹窗
                                showResetPasswordDialog(activity);
                                // Cancelling builds a new reset dialog through recursion, so the
                                // user is returned to the two-way choice instead of being left
                                // without a dialog.
                                return true;
                            })
                            .show();
                    // The outer button returns true right after showing the warning dialog; the
                    // warning runs as its own RwenDialog instance.
                    return true;
                })
                .show();
    }

    /**
     * 请求存储权限的弹窗
     */
    public static void showStoragePermissionRequest(Activity activity,
                                                    RwenDialog.OnRwenClickListener btn1Listener,
                                                    RwenDialog.OnRwenClickListener btn2Listener,
                                                    RwenDialog.OnRwenClickListener btn4Listener) {
        // Three actions are wired: agree (button 1), refuse (button 2) and refuse without further
        // prompts (button 4); button 3 is not used here.
        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.dialog_request_storage, null, false);

        new RwenDialog(activity)
                .setAdditionalView(rootView)
                .setDismissible(false)
                .setWidthRatio(0.8f)
                .setTitleText("请求获取存储权限")
                .setBtn1Text("同意")
                .setBtn2Text("拒绝")
                .setBtn4Text("拒绝并不再提醒")
                .setBtn1Listener(btn1Listener)
                .setBtn2Listener(btn2Listener)
                .setBtn4Listener(btn4Listener)
                .show();
    }

    /**
     * 验证通过，但检测到曾经设置过密码时的提示弹窗
     */
    public static void showVerificationErrorDialog(Context context,
                                                   RwenDialog.OnRwenClickListener btn1Listener,
                                                   RwenDialog.OnRwenClickListener btn2Listener) {

        // Only texts and width are set; what happens on confirm or cancel is decided entirely by
        // the caller's listeners.
        new RwenDialog(context)
                .setDismissible(false)
                .setWidthRatio(0.8f)
                .setTitleText("验证错误")
                .setContentText("您通过了验证，但发生了一点意外：\n" +
                        "检测到您曾经使用过该APP并设置过密码，为了保护文件不被恶意窃取，请重启应用并验证之前的密码")
                .setBtn1Text("确定")
                .setBtn2Text("取消")
                .setBtn1Listener(btn1Listener)
                .setBtn2Listener(btn2Listener)
                .show();
    }


    /**
     * 设置备用密保问题的弹窗
     */
    public static void showSetBackupQuestionDialog(
            Activity context,
            RwenDialog.OnRwenClickListener btn1Listener) {

        // view_set_question is also used by showVerifyBackupQuestionDialog, which hides its extra
        // control and shows a fixed question instead.
        ViewGroup rootView = (ViewGroup) context.getLayoutInflater().inflate(R.layout.view_set_question, null, false);
        ViewGroup questionLayout = rootView.findViewById(R.id.ll_question);
        TextView questionView = rootView.findViewById(R.id.tv_question);
        EditText answerEdit = rootView.findViewById(R.id.et_answer);

        // A new PopupMenu is built on each tap, with one item per entry in
        // LockQuestions.questions; each item id equals the array index, so the id can later be
        // used as the question index.
        questionLayout.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            for (int i = 0; i < LockQuestions.questions.length; i++) {
                popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, LockQuestions.questions[i]);
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Shows the chosen title and stores the item id as the view's tag, which the
                    // confirm handler reads back as the question index.
                    questionView.setText(item.getTitle().toString());
                    questionView.setTag(item.getItemId());
                    return true;
                }
            });
            popupMenu.show();
        });

        new RwenDialog(context)
                .setAdditionalView(rootView, true)
                .setDismissible(false)
                .setTitleText("请设置备用密保问题")
                .setContentText("当你遗忘密码时，可通过备用密保问题来重置密码，否则将永远无法还原已加密的文件，请务必认真设置。")
                .setBtn1Text("确定")
                .setBtn2Text("取消")
                .setBtn1Listener(() -> {
                    // Accepts only when the question text no longer contains 选择 and the trimmed
                    // answer is not empty; for example, an answer of three spaces trims to "" and
                    // is rejected.
                    if (!questionView.getText().toString().contains("选择") && !answerEdit.getText().toString().trim().isEmpty()) {
                        // The tag holds the Integer item id set in the menu handler; the text
                        // check above is the only thing that stands for a question having been
                        // picked.
                        int index = (int) questionView.getTag();
                        // The answer is saved trimmed, matching the trimmed answer that
                        // showVerifyBackupQuestionDialog passes to
                        // ProtectHelper.verifyQuestionAnswer.
                        ProtectHelper.saveQuestion(context, index, answerEdit.getText().toString().trim());
                        Toasty.c(context, "备用密保问题设置成功").show();
                        // After a successful save, the caller's listener result decides the
                        // dialog's outcome; with no listener the click is accepted with true.
                        if (btn1Listener != null) {
                            return btn1Listener.onClick2();
                        } else return true;
                    } else {
                        // Returning false hands RwenDialog a rejected click, after telling the
                        // user to pick a question and enter an answer.
                        Toast.makeText(context, "请选择一个问题，并输入答案", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .show();
    }

    /**
     * 验证备用密保问题的弹窗
     */
    public static void showVerifyBackupQuestionDialog(
            Activity activity,
            String titleText,
            String contentText,
            RwenDialog.OnRwenClickListener listener) {

        ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.view_set_question, null, false);
        ViewGroup questionLayout = rootView.findViewById(R.id.ll_question);
        TextView questionView = rootView.findViewById(R.id.tv_question);
        EditText answerEdit = rootView.findViewById(R.id.et_answer);

        // The same layout as the set-question dialog, but btn_more is hidden and no click listener
        // goes on the question row, so the stored question can't be changed here.
        rootView.findViewById(R.id.btn_more).setVisibility(View.GONE);

        // The stored index is used directly as a position in LockQuestions.questions, so it must
        // fall within that array's bounds.
        int queIndex = ProtectHelper.getQuestionIndex(activity);
        questionView.setText(LockQuestions.questions[queIndex]);

        // A null titleText or contentText falls back to the default texts for resetting the
        // password through the security question.
        new RwenDialog(activity)
                .setAdditionalView(rootView, true)
                .setDismissible(false)
                .setTitleText(titleText == null ? "通过备用密保问题重置密码" : titleText)
                .setContentText(contentText == null ? "请输入备用密保问题的答案，验证成功后即可重新设置。" : contentText)
                .setBtn1Text("确定")
                .setBtn2Text("取消")
                .setBtn1Listener(() -> {
                    // Trimmed the same way it was trimmed when saved, so stray spaces around a
                    // correct answer still match.
                    String answer = answerEdit.getText().toString().trim();
                    if (!answer.isEmpty()) {
                        // An empty answer and a wrong answer each show their own message and
                        // return false; only a match reaches the caller's listener.
                        if (ProtectHelper.verifyQuestionAnswer(activity, answer)) {
                            Toasty.c(activity, "验证通过").show();
                            if (listener != null) {
                                return listener.onClick2();
                            } else return true;
                        } else {
                            Toasty.a(activity, "答案有误，请重新输入").show();
                            return false;
                        }
                    } else {
                        Toasty.b(activity, "请输入答案").show();
                        return false;
                    }
                })
                .show();
    }

    public static void showChooseLockTypeDialog(
            Activity activity,
            View.OnClickListener listener) {

        // DataBindingUtil.inflate returns the generated binding, giving typed access to the
        // gesture and number option views.
        ViewChooseLockTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.view_choose_lock_type,
                null,
                false);

        // The two options exclude each other: tapping one marks its container, icon and text as
        // selected and clears all three views of the other option.
        binding.gesture.setOnClickListener(v -> {
            binding.gesture.setSelected(true);
            binding.gestureIcon.setSelected(true);
            binding.gestureText.setSelected(true);
            binding.number.setSelected(false);
            binding.numberIcon.setSelected(false);
            binding.numberText.setSelected(false);
        });

        binding.number.setOnClickListener(v -> {
            binding.gesture.setSelected(false);
            binding.gestureIcon.setSelected(false);
            binding.gestureText.setSelected(false);
            binding.number.setSelected(true);
            binding.numberIcon.setSelected(true);
            binding.numberText.setSelected(true);
        });

        RwenDialog dialog = new RwenDialog(activity);

        dialog.setTitleText("请选择解锁方式")
                .setAdditionalView(binding.getRoot())
                .setDismissible(false)
                .setBtn1Listener(() -> {
                    // The selected state is the only record of the choice. It is passed on as the
                    // root view's tag (0 for gesture, 1 for number), and that root view is the
                    // View the listener receives.
                    if (binding.gesture.isSelected()) {
                        binding.getRoot().setTag(0);
                        listener.onClick(binding.getRoot());
                        return true;
                    } else if (binding.number.isSelected()) {
                        binding.getRoot().setTag(1);
                        listener.onClick(binding.getRoot());
                        return true;
                    } else {
                        // With neither option selected, a message is shown and false is returned.
                        Toasty.b(activity, "请选择一个解锁方式").show();
                        return false;
                    }
                })
                .setBtn2Listener(() -> {
                    // Button 2 finishes the hosting activity instead of only closing the dialog.
                    activity.finish();
                    return true;
                });

        dialog.show();
    }

    /**
     * 显示成功数、失败数以及错误信息的弹窗
     */
    public static void showProgressErrorDialog(Context context, String titleText, int successCount, int failCount, ArrayList<ErrorCause> errors) {
        // Builds a numbered list, one line per error; for two errors it reads
        // "1.nameA:detailA\n2.nameB:detailB\n". The same buffer is copied by the copy link.
        StringBuffer causes = new StringBuffer();
        int i = 0;
        for (ErrorCause e : errors) {
            i++;
            causes.append(i + ".");
            causes.append(e.getName() + ":" + e.getDetail() + "\n");
        }

        // Uses LayoutInflater.from(context) because only a Context, not an Activity, is available
        // here.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_progress_exception, null, false);
        TextView success = rootView.findViewById(R.id.tv_success_count);
        TextView fail = rootView.findViewById(R.id.tv_fail_count);
        ScrollView scrollView = rootView.findViewById(R.id.sv_error_container);
        TextView errorText = rootView.findViewById(R.id.tv_error_text);
        TextView copy = rootView.findViewById(R.id.tv_press_copy);

        success.setText(successCount + "");
        fail.setText(failCount + "");

        // The error list and copy link are shown only when failCount > 0, whatever the errors list
        // holds. Otherwise the scroll area is GONE, which frees its space, and the copy link is
        // INVISIBLE, which keeps its space.
        if (failCount > 0) {
            errorText.setText(causes + "");
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.copyToClipboard(context, causes.toString());
                }
            });
        } else {
            scrollView.setVisibility(View.GONE);
            copy.setVisibility(View.INVISIBLE);
        }

        // The title comes from the caller; the success and failure counts are set above as
        // strings.
        new RwenDialog(context)
                .setAdditionalView(rootView)
                .setDismissible(false)
                .setButtonMode(1)
                .setTitleText(titleText)
                .show();
    }

    /**
     * 新建一个空的安全相册
     *
     * @param isVideo true表示要建立空的安全视频库，false表示要建立空的安全相册
     */
    public static void showCreateNewSafeAlbumDialog(
            Context context,
            boolean isVideo,
            OnCreateNewSafeAlbumListener listener) {
        // isVideo picks every text and the base directory together, so a video library always goes
        // under StorageHelper2.getSafeVideoPath() and a photo album under getSafeImagePath().
        String titleText = isVideo ? "创建空视频库" : "创建空相册";
        String contentText = isVideo ? "输入要创建的视频库名字" : "输入要创建的相册名字";
        String exceptionMsg = isVideo ? "已存在该名称的视频库" : "已存在该名称的相册";
        // The name of the built-in collection (全部照片 or 全部视频) is reserved and rejected as an input.
        String defaultAlbum = isVideo ? "全部视频" : "全部照片";
        String savePath = isVideo ? StorageHelper2.getSafeVideoPath() : StorageHelper2.getSafeImagePath();

        RwenDialog dialog = new RwenDialog(context);
        dialog.setTitleText(titleText)
                .setContentText(contentText)
                .setInputVisible(true)
                .setBtn1Listener(() -> {
                    // Only a zero-length input is refused here; whitespace-only input passes,
                    // because the name is not trimmed in this dialog.
                    if (dialog.getInputView().length() == 0) {
                        Toasty.b(context, "输入为空").show();
                        return false;
                    } else if (dialog.getInputView().getText().toString().equals(defaultAlbum)) {
                        Toasty.b(context, "该名称暂不可用，请更换名称").show();
                        return false;
                    } else {
                        // The directory name is the raw input followed by #N$; for example, input
                        // Trip gives savePath + "/Trip#N$". showRenameAlbumDialog rebuilds paths
                        // the same way, so the two must keep the same pattern.
                        String name = savePath + "/" + dialog.getInputView().getText() + "#N$";
                        // An existing name returns false with the type-specific message. A failed
                        // makeDirectory shows a failure message but still returns true.
                        if (!FileHelper.fileExists(name)) {
                            if (FileHelper.makeDirectory(name)) {
                                Toasty.c(context, "创建成功").show();
                                // The album record is created through CPHelper only after the
                                // directory exists, and is then handed to the listener, which must
                                // be non-null.
                                Album album = CPHelper.createAlbum(name, isVideo);
                                listener.onSafeAlbumCreated(album);
                            } else {
                                Toasty.a(context, "创建失败").show();
                            }
                            return true;
                        } else {
                            Toasty.b(context, exceptionMsg).show();
                            return false;
                        }
                    }
                });

        dialog.show();
    }

    /**
     * 在指定文件夹下新建文件夹
     */
    public static void showCreateNewSafeFolderDialog(Context context, File1 folder, OnCreateNewSafeFolderListener listener) {

        // Refuses to open the dialog when there is no parent folder or its path is empty, because
        // the new path is built from it.
        if (folder == null || folder.getPath().equals("")) {
            Toasty.b(context, "无法创建文件夹").show();
            return;
        }

        RwenDialog dialog = new RwenDialog(context);
        dialog.setTitleText("新建文件夹")
                .setContentText("输入新建文件夹的名字")
                .setInputVisible(true)
                .setBtn1Listener(() -> {
                    if (dialog.getInputView().length() == 0) {
                        Toasty.b(context, "输入为空").show();
                        return false;
                    } else if (dialog.getInputView().getText().toString().equals("default")) {
                        Toasty.b(context, "该名称暂不可用，请更换名称").show();
                        return false;
                    } else {
                        // Unlike the album dialog, the input is trimmed here, so " a " and "a" map
                        // to the same directory a#N$ under the parent.
                        String path = folder.getPath() + "/" + dialog.getInputView().getText().toString().trim() + "#N$";
                        if (!FileHelper.fileExists(path)) {
                            if (FileHelper.makeDirectory(path)) {
                                Toasty.c(context, "创建成功").show();
                                // Raises the parent's in-memory child count by one, so the
                                // caller's copy of the folder reflects the new child without
                                // rescanning.
                                folder.setChildCount(folder.getChildCount() + 1);
                                // 向外传递File对象
                                listener.onSafeFolderCreated(new File1(path));
                            } else {
                                Toasty.a(context, "创建失败").show();
                            }
                            return true;
                        } else {
                            Toasty.b(context, "已存在该名称的文件夹").show();
                            return false;
                        }
                    }
                });
        dialog.show();
    }

    /**
     * 重命名相册的弹窗
     */
    public static void showRenameAlbumDialog(Context context, Album album, CallBack callBack) {

        // The default album or video library, recognised by the name 默认相册 or 默认视频库, is refused
        // before any dialog opens.
        if (album.getName().equals(album.isVideo() ? "默认视频库" : "默认相册")) {
            Toasty.b(context, album.isVideo() ? "请勿选中默认视频库，该视频库无法重命名" : "请勿选中默认相册，该相册无法重命名").show();
            return;
        }
        RwenDialog dialog = new RwenDialog(context);
        // The input is prefilled with the current name, so the user edits it instead of retyping
        // it.
        dialog.setContentText("请输入您要修改的名称")
                .setInputText(album.getName())
                .setBtn1Listener(() -> {
                    if (dialog.getInputView().length() == 0) {
                        StringUtils.showToast(context, "输入为空");
                        return false;
                    } else if (dialog.getInputView().getText().toString().equals("全部照片") || dialog.getInputView().getText().toString().equals("全部视频")) {
                        StringUtils.showToast(context, "该名称暂不可用，请更换名称");
                        return false;
                    } else {
                        // Both paths are rebuilt from the type's base directory, with the #N$
                        // suffix used at creation; for example, renaming Trip to Beach moves base
                        // + "/Trip#N$" to base + "/Beach#N$".
                        String basePath = album.isVideo() ? StorageHelper2.getSafeVideoPath() : StorageHelper2.getSafeImagePath();
                        String oldPath = basePath + "/" + album.getName() + "#N$";
                        String newPath = basePath + "/" + dialog.getInputView().getText() + "#N$";
                        if (!FileHelper.fileExists(newPath)) {
                            if (FileHelper.renameFile(oldPath, newPath)) {
                                StringUtils.showToast(context, "修改成功");
                                // The album path and cover path are updated by substring
                                // replacement of oldPath, so the in-memory objects point at the
                                // renamed directory without a rescan.
                                album.setPath(album.getPath().replace(oldPath, newPath));
                                // 同步修改封面路径中的名字
                                Media cover = album.getCover();
                                if (cover != null) {
                                    cover.setPath(cover.getPath().replace(oldPath, newPath));
                                }
                                // The old name is kept before setName replaces it, so the callback
                                // gets both the renamed album and its previous name.
                                String oldName = album.getName();
                                album.setName(dialog.getInputView().getText().toString());
                                // 至此对象的名字已经更改
                                callBack.onAlbumRenamed(true, album, oldName);
                            } else {
                                StringUtils.showToast(context, "修改失败");
                                // On failure the callback still runs, with success false and the
                                // unchanged current name, and the dialog click returns true.
                                callBack.onAlbumRenamed(false, album, album.getName());
                            }
                            return true;
                        } else {
                            StringUtils.showToast(context, "名称重复");
                            return false;
                        }
                    }
                });

        dialog.show();
    }

    public static void showMediaGroupingMenu(Context context, View anchorView, FragmentManager fragmentManager, GroupingMode currentMode, ChangeMediaGroupingModeCallBack callBack) {
        // Without storage permission a message is shown and no menu opens.
        if (!PermissionUtils.hasStoragePermissions(context)) {
            Toasty.a(context, "未赋予存储权限", Toast.LENGTH_LONG).show();
            return;
        }

        // Every entry starts as -1 and only the checked position gets the hook drawable. WEEK maps
        // to 1, MONTH to 2, YEAR to 3, and any other mode, including DAY, to 0.
        int[] icons = new int[]{-1, -1, -1, -1};
        // 其余情况均勾选第一项
        int checkedIndex = 0;
        if (currentMode == GroupingMode.WEEK) {
            checkedIndex = 1;
        } else if (currentMode == GroupingMode.MONTH) {
            checkedIndex = 2;
        } else if (currentMode == GroupingMode.YEAR) {
            checkedIndex = 3;
        }
        icons[checkedIndex] = R.drawable.ic_hook_black;

        // The chained setters' result is cast to EasyBlurPopupDialogFragment before setWidthRatio
        // is called on it; showAtView then places the popup relative to anchorView.
        HighlightBlurPopupDialogFragment fragment = HighlightBlurPopupDialogFragment.newInstance(context);
        ((EasyBlurPopupDialogFragment) fragment
                .setMenuItems(new String[]{"按日查看", "按周查看", "按月查看", "按年查看"})
                .setIcons(icons)
                .setOnMenuItemClickListener(new EasyBlurPopupDialogFragment.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, String title) {
                        // Menu positions map back to modes in the same order as checkedIndex
                        // above; a position outside 0–3 leaves mode null, and that null is passed
                        // to the callback.
                        GroupingMode mode = null;
                        switch (position) {
                            case 0:
                                mode = GroupingMode.DAY;
                                break;
                            case 1:
                                mode = GroupingMode.WEEK;
                                break;
                            case 2:
                                mode = GroupingMode.MONTH;
                                break;
                            case 3:
                                mode = GroupingMode.YEAR;
                                break;
                        }
                        callBack.onGroupingModeChanged(mode);
                        return true;
                    }
                })
                .setHorizontalPosition(3)
                .setVerticalPosition(6))
                .setWidthRatio(0.4f);
        fragment.showAtView(anchorView, fragmentManager);
    }

    /**
     * Receives the GroupingMode chosen in showMediaGroupingMenu.
     */
    public interface ChangeMediaGroupingModeCallBack {
        void onGroupingModeChanged(GroupingMode newMode);
    }

    public static void showLayoutModeMenu(Context context, View anchorView, FragmentManager fragmentManager, int layoutMode, ChangeLayoutModeCallBack callBack) {
        int[] icons = new int[]{-1, -1, -1, -1};
        // The current column count is read for this layoutMode: 4 checks the second entry, 5 the
        // third, and any other count checks the first (3 columns).
        int currentColumnNumber = GlobalConfiguration.getGridLayoutColumns(layoutMode);
        // 其余列数均勾选第一项
        int checkedIndex = 0;
        switch (currentColumnNumber) {
            case 4:
                checkedIndex = 1;
                break;
            case 5:
                checkedIndex = 2;
                break;
        }
        icons[checkedIndex] = R.drawable.ic_hook_black;
        HighlightBlurPopupDialogFragment fragment = HighlightBlurPopupDialogFragment.newInstance(context);
        ((EasyBlurPopupDialogFragment) fragment
                .setMenuItems(new String[]{"3列网格布局", "4列网格布局", "5列网格布局"})
                .setIcons(icons)
                .setOnMenuItemClickListener(new EasyBlurPopupDialogFragment.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, String title) {
                        // Positions map 0 to 3, 1 to 4 and 2 to 5 columns. The count is saved
                        // through GlobalConfiguration before the callback runs, so the callback
                        // sees the stored value already updated.
                        int columnNumber = 4;
                        switch (position) {
                            case 0:
                                columnNumber = 3;
                                break;
                            case 1:
                                columnNumber = 4;
                                break;
                            case 2:
                                columnNumber = 5;
                                break;
                        }
                        GlobalConfiguration.setGridLayoutColumns(layoutMode, columnNumber);
                        callBack.onLayoutModeChanged(columnNumber);
                        return true;
                    }
                })
                .setHorizontalPosition(3)
                .setVerticalPosition(6))
                .setWidthRatio(0.45f);
        fragment.showAtView(anchorView, fragmentManager);

    }

    /**
     * The callback gets the chosen column count (3, 4 or 5), despite the parameter name.
     */
    public interface ChangeLayoutModeCallBack {
        void onLayoutModeChanged(int newLayoutMode);
    }

    /**
     * 提供弹窗的回调接口
     */
    public interface CallBack {
        /**
         * originValue is the album name before the rename; on failure it equals the current,
         * unchanged name.
         */
        void onAlbumRenamed(boolean success, Album album, String originValue);
    }

    /**
     * Gets a File1 for the newly created directory, whose path ends with #N$.
     */
    public interface OnCreateNewSafeFolderListener {
        void onSafeFolderCreated(File1 newFolder);
    }

    /**
     * Gets the Album record that CPHelper.createAlbum created for the new directory.
     */
    public interface OnCreateNewSafeAlbumListener {
        void onSafeAlbumCreated(Album newAlbum);
    }
}
