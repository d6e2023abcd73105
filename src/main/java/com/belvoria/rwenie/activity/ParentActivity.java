/*
 * Hosts one picker or location-chooser fragment, chosen by the intent action that one of the
 * static start methods sets. Each start method puts the action and its extras (a return tag, an
 * Album or a list of File1) in an intent, marks it as an inner start, and launches it for a result
 * with the lock request code. onCreate reads the action, sets the title and swaps the matching
 * fragment into the container. For the file browser and the two location choosers it also keeps
 * the fragment, so a back press can first navigate inside that fragment. Fragments add views to
 * the title bar and remove them through the listener methods.
 */
package com.belvoria.rwenie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kongzue.dialog.v3.TipDialog;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.databinding.ActivityMediaRvBinding;
import com.belvoria.rwenie.fragment.EncryptionFileFragment;
import com.belvoria.rwenie.fragment.LocalAlbumsFragment;
import com.belvoria.rwenie.fragment.LocalFileFragment;
import com.belvoria.rwenie.fragment.LocalMediaFragment;
import com.belvoria.rwenie.utils.StatusBarUtil;

import java.util.ArrayList;

public class ParentActivity extends RwenBaseActivity<ActivityMediaRvBinding>
    implements AddToShowTitleBarListener {

  /**
   * Read from the intent only for the two media-list actions, where it gives the title and is
   * passed to the fragment.
   */
  public Album album;
  /**
   * Set only for the file and location actions; for the other actions it stays null, so a back
   * press always closes the screen.
   */
  public Fragment currentFragment;

  @Override
  public int getLayoutId() {
    return R.layout.activity_media_rv;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucent(this, 0, binding.titleContainer);
    // The activity must be started with an action, because a switch on a null String throws
    // NullPointerException; an action not listed here sets no title and no fragment.
    switch (getIntent().getAction()) {
      case "action_local_album_encryption_album_image":
        binding.titleText.setText("选择相册");
        replaceFragment(LocalAlbumsFragment.newChooseAlbumInstance());
        break;
      case "action_local_album_encryption_media_image":
        binding.titleText.setText("选择相册");
        // The boolean is false here for images; the video case below passes true with the same tag
        // extra.
        replaceFragment(LocalAlbumsFragment.newInstance(
            getIntent().getStringExtra("source_target_tag"), false));
        break;
      case "action_local_album_encryption_media_video":
        binding.titleText.setText("选择媒体库");
        replaceFragment(LocalAlbumsFragment.newInstance(
            getIntent().getStringExtra("source_target_tag"), true));
        break;
      case "action_local_media_encryption_image":
        // The media_data_tag extra must hold an Album, since album.getName() on the next line
        // needs a non-null value.
        album = getIntent().getParcelableExtra("media_data_tag");
        binding.titleText.setText(album.getName());
        replaceFragment(LocalMediaFragment
            .newInstance(album, getIntent().getStringExtra("source_target_tag"), false));
        break;
      case "action_local_media_encryption_video":
        album = getIntent().getParcelableExtra("media_data_tag");
        binding.titleText.setText(album.getName());
        replaceFragment(LocalMediaFragment
            .newInstance(album, getIntent().getStringExtra("source_target_tag"), true));
        break;
      case "action_local_file_encryption_file":
        binding.titleText.setText("选择文件");
        LocalFileFragment fragment =
            LocalFileFragment
                .newInstance(getIntent().getStringExtra("source_target_tag"));
        replaceFragment(fragment);
        // Kept so that onBackPressed can let this fragment handle the press first.
        currentFragment = fragment;
        break;
      case "action_encryption_file_choose_path_move":
        binding.titleText.setText("选择位置");
        EncryptionFileFragment fragment2 = EncryptionFileFragment
            .newInstanceForMove(
                getIntent().getParcelableArrayListExtra("source_target_tag"));
        replaceFragment(fragment2);
        currentFragment = fragment2;
        break;
      case "action_encryption_file_choose_path_encryp":
        binding.titleText.setText("选择位置");
        EncryptionFileFragment fragment3 = EncryptionFileFragment.newInstance();
        replaceFragment(fragment3);
        currentFragment = fragment3;
        break;
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    TipDialog.m();
  }

  @Override
  public void onBackPressed() {
    // Each fragment gets the press first; an empty branch means goUp or handleBack returned true
    // and consumed it. Only when neither fragment handles the press does back(null) run.
    if (currentFragment instanceof LocalFileFragment && ((LocalFileFragment) currentFragment)
        .goUp()) {

    } else if (currentFragment instanceof EncryptionFileFragment && ((EncryptionFileFragment) currentFragment). handleBack()) {

    } else {
      back(null);
    }
  }

  @Override
  public void onAddedToTitleBar(String tag) {
    // Removes the title view that carries the given tag, then hides the activity's own title area.
    binding.titleContainer
        .removeView(binding.titleContainer.findViewWithTag(tag));
    binding.titleContainerForSelf.setVisibility(View.GONE);
  }

  @Override
  public void addToShowTitleBar(View tb) {
    // The activity's own title area is hidden before the fragment's bar is added, so only the
    // fragment's bar shows.
    binding.titleContainerForSelf.setVisibility(View.GONE);
    binding.titleContainer.addView(tb);
  }

  /**
   * replace removes whatever fragment the container holds; commit schedules the change rather than
   * applying it at once.
   */
  public final void replaceFragment(Fragment fragment) {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();
  }

  /**
   * 打开媒体库相册选择页面
   *
   * @param tag      回传标签
   * @param activity 来源activity
   */
  public static void startAlbumMediaImagePicker(String tag, Activity activity) {
    // The static mode on LocalMediaFragment is set from the caller's type before launch; any other
    // caller makes no call, so the mode is left as it was last set.
    if (activity instanceof HomeActivity) {
      LocalMediaFragment.setModeImage();
    } else if (activity instanceof EncryptionMediaListActivity) {
      LocalMediaFragment.setModeEncrypted();
    }
    Intent intent = new Intent(activity, ParentActivity.class);
    // onCreate turns this action into LocalAlbumsFragment.newInstance(tag, false).
    intent.setAction("action_local_album_encryption_media_image");
    intent.putExtra("source_target_tag", tag);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开相册选择页
   *
   * @param activity activity
   */
  public static void startAlbumImagePicker(Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_local_album_encryption_album_image");
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开媒体库选择页
   *
   * @param tag      回传标签
   * @param activity activity
   */
  public static void startMediaVideoEncryption(String tag, Activity activity) {
    if (activity instanceof HomeActivity) {
      LocalMediaFragment.setModeImage();
    } else if (activity instanceof EncryptionMediaListActivity) {
      LocalMediaFragment.setModeEncrypted();
    }
    Intent intent = new Intent(activity, ParentActivity.class);
    // Apart from the action and title, this follows startAlbumMediaImagePicker; onCreate passes
    // true to the fragment for this action.
    intent.setAction("action_local_album_encryption_media_video");
    intent.putExtra("source_target_tag", tag);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开媒体库图片列表页
   *
   * @param album    相册对象
   * @param tag      数据回传标签
   * @param activity activity
   */
  public static void startMediaImageEncryption(Album album, String tag, Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_local_media_encryption_image");
    intent.putExtra("media_data_tag", album);
    intent.putExtra("source_target_tag", tag);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开媒体库视频页面
   *
   * @param album    相册对象
   * @param tag      回传标签
   * @param activity activty
   */
  public static void startMediaVideoListEncryption(Album album, String tag, Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_local_media_encryption_video");
    intent.putExtra("media_data_tag", album);
    intent.putExtra("source_target_tag", tag);
    // onCreate picks the video mode from the action, not from this extra.
    intent.putExtra("type_video_tag", true);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开文件选择页面
   *
   * @param tag      回传标签
   * @param activity 来源activty
   */
  public static void startFileChooser(String tag, Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_local_file_encryption_file");
    intent.putExtra("source_target_tag", tag);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开文件移动位置选择器
   *
   * @param files    选中文件集合
   * @param activity activity
   */
  public static void startFileMovePathChooser(ArrayList<File1> files, Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_encryption_file_choose_path_move");
    // The list goes under the same key that onCreate reads with getParcelableArrayListExtra for
    // the move action.
    intent.putParcelableArrayListExtra("source_target_tag", files);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }

  /**
   * 打开文件存储位置选择器
   *
   * @param activity activity
   */
  public static void startFileEncryptPathChooser(Activity activity) {
    Intent intent = new Intent(activity, ParentActivity.class);
    intent.setAction("action_encryption_file_choose_path_encryp");
    // No tag or data is sent; onCreate builds the fragment with
    // EncryptionFileFragment.newInstance() and no arguments.
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }
}
