/*
 * Maps this app's data-bound layouts to their ViewDataBinding classes, in both directions. A
 * layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 75.
 * getDataBinder uses that number to pick one of two switch methods, and the matching case checks
 * the root view's tag before it builds the binding. getLayoutId goes the other way, from a tag
 * string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString names variable
 * ids through InnerBrLookup. Every table is static and filled once in a static initialiser, so
 * lookups afterwards only read shared state.
 */
package com.belvoria.rwenie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.databinding.ActivityAboutBindingImpl;
import com.belvoria.rwenie.databinding.ActivityAlreadyBuyBindingImpl;
import com.belvoria.rwenie.databinding.ActivityCalculatorBindingImpl;
import com.belvoria.rwenie.databinding.ActivityCamouflageBindingImpl;
import com.belvoria.rwenie.databinding.ActivityDevelopmentBindingImpl;
import com.belvoria.rwenie.databinding.ActivityEncryptionMediaListBindingImpl;
import com.belvoria.rwenie.databinding.ActivityFeedbackBindingImpl;
import com.belvoria.rwenie.databinding.ActivityFileDetailsBindingImpl;
import com.belvoria.rwenie.databinding.ActivityHomeBindingImpl;
import com.belvoria.rwenie.databinding.ActivityIntrusionProtectionBindingImpl;
import com.belvoria.rwenie.databinding.ActivityIntrusionRecordBindingImpl;
import com.belvoria.rwenie.databinding.ActivityMediaRvBindingImpl;
import com.belvoria.rwenie.databinding.ActivityPayBindingImpl;
import com.belvoria.rwenie.databinding.ActivityPhotographBindingImpl;
import com.belvoria.rwenie.databinding.ActivityPlayerBindingImpl;
import com.belvoria.rwenie.databinding.ActivityPrivacyPolicyBindingImpl;
import com.belvoria.rwenie.databinding.ActivityPrivilegeTransferBindingImpl;
import com.belvoria.rwenie.databinding.ActivitySetPasswordBindingImpl;
import com.belvoria.rwenie.databinding.ActivitySettingsBindingImpl;
import com.belvoria.rwenie.databinding.ActivitySingleMediaBindingImpl;
import com.belvoria.rwenie.databinding.ActivityUnlockBindingImpl;
import com.belvoria.rwenie.databinding.ActivityUpVipBindingImpl;
import com.belvoria.rwenie.databinding.ActivityWebBindingImpl;
import com.belvoria.rwenie.databinding.CardAlbumRowBindingImpl;
import com.belvoria.rwenie.databinding.CardAlbumSquareBindingImpl;
import com.belvoria.rwenie.databinding.CardFileRowBindingImpl;
import com.belvoria.rwenie.databinding.CardFileSquareBindingImpl;
import com.belvoria.rwenie.databinding.CardPhotoSquareBindingImpl;
import com.belvoria.rwenie.databinding.DialogAlbumListBindingImpl;
import com.belvoria.rwenie.databinding.DialogBlurAlbumContentMenuBindingImpl;
import com.belvoria.rwenie.databinding.DialogFeedbackClassListBindingImpl;
import com.belvoria.rwenie.databinding.DialogLockBindingImpl;
import com.belvoria.rwenie.databinding.DialogRwenBindingImpl;
import com.belvoria.rwenie.databinding.DialogToCommentBindingImpl;
import com.belvoria.rwenie.databinding.FragmentEncryptionFileBindingImpl;
import com.belvoria.rwenie.databinding.FragmentLocalAlbumsBindingImpl;
import com.belvoria.rwenie.databinding.FragmentLocalFileBindingImpl;
import com.belvoria.rwenie.databinding.FragmentLocalMediaBindingImpl;
import com.belvoria.rwenie.databinding.FragmentMineBindingImpl;
import com.belvoria.rwenie.databinding.FragmentSafeAlbumBindingImpl;
import com.belvoria.rwenie.databinding.FragmentSafeFileBindingImpl;
import com.belvoria.rwenie.databinding.FragmentSafeVideoBindingImpl;
import com.belvoria.rwenie.databinding.FragmentSetGesturePasswdBindingImpl;
import com.belvoria.rwenie.databinding.FragmentSetNumberPasswdBindingImpl;
import com.belvoria.rwenie.databinding.ItemAlbumMiniBindingImpl;
import com.belvoria.rwenie.databinding.ItemMediaScrollPreviewBindingImpl;
import com.belvoria.rwenie.databinding.LayoutPermissionHaveNotStorageBindingImpl;
import com.belvoria.rwenie.databinding.LayoutSettingContentBindingImpl;
import com.belvoria.rwenie.databinding.PopupMenuContentBindingImpl;
import com.belvoria.rwenie.databinding.PopupMenuItemBindingImpl;
import com.belvoria.rwenie.databinding.PopupSafealbumDisplayTypeBindingImpl;
import com.belvoria.rwenie.databinding.ToolbarBindingImpl;
import com.belvoria.rwenie.databinding.ViewBottomEncryptionBindingImpl;
import com.belvoria.rwenie.databinding.ViewCalculatorInputPasswdDialogBindingImpl;
import com.belvoria.rwenie.databinding.ViewChooseLockTypeBindingImpl;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeAlbumBindingImpl;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeFileBindingImpl;
import com.belvoria.rwenie.databinding.ViewFragmentTitleContentSafeVideoBindingImpl;
import com.belvoria.rwenie.databinding.ViewFrozenLockBindingImpl;
import com.belvoria.rwenie.databinding.ViewHeaderBindingImpl;
import com.belvoria.rwenie.databinding.ViewHeaderLightBindingImpl;
import com.belvoria.rwenie.databinding.ViewIntrudeGestureGroupBindingImpl;
import com.belvoria.rwenie.databinding.ViewIntrudeNumberGroupBindingImpl;
import com.belvoria.rwenie.databinding.ViewVipComboBindingImpl;
import com.belvoria.rwenie.databinding.ViewVipComboPlusBindingImpl;
import com.belvoria.rwenie.databinding.ViewVipPrivilegeBindingImpl;
import com.belvoria.rwenie.databinding.WidgetFloatingActionButtonLayoutBindingImpl;
import com.belvoria.rwenie.databinding.WidgetLockGestureDialogViewBindingImpl;
import com.belvoria.rwenie.databinding.WidgetLockGestureViewBindingImpl;
import com.belvoria.rwenie.databinding.WidgetLockNumberDialogViewBindingImpl;
import com.belvoria.rwenie.databinding.WidgetLockNumberViewBindingImpl;
import com.belvoria.rwenie.databinding.WidgetOperationColumnAlbumBindingImpl;
import com.belvoria.rwenie.databinding.WidgetOperationColumnFileBindingImpl;
import com.belvoria.rwenie.databinding.WidgetOperationColumnImageBindingImpl;
import com.belvoria.rwenie.databinding.WidgetSelectedActionbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in five places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the method chosen by (id - 1) / 50, the tag
 * string in that case, and the same tag string in InnerLayoutIdLookup. If a layout is left out of
 * the first lookup, getDataBinder returns null for it even when a case exists. If the two tag
 * strings differ, getLayoutId and getDataBinder disagree about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this mapper". The values run from 1 to 75 with no
   * gaps, in the alphabetical order of the layout names. The switch methods and the chunk formula
   * in getDataBinder rely on that density.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALREADYBUY = 2;

  private static final int LAYOUT_ACTIVITYCALCULATOR = 3;

  private static final int LAYOUT_ACTIVITYCAMOUFLAGE = 4;

  private static final int LAYOUT_ACTIVITYDEVELOPMENT = 5;

  private static final int LAYOUT_ACTIVITYENCRYPTIONMEDIALIST = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYFILEDETAILS = 8;

  /**
   * Internal id 9. Internal ids are private to this class, so renumbering them only has to stay
   * consistent inside this file, not with the resource ids.
   */
  private static final int LAYOUT_ACTIVITYHOME = 9;

  private static final int LAYOUT_ACTIVITYINTRUSIONPROTECTION = 10;

  private static final int LAYOUT_ACTIVITYINTRUSIONRECORD = 11;

  private static final int LAYOUT_ACTIVITYMEDIARV = 12;

  private static final int LAYOUT_ACTIVITYPAY = 13;

  private static final int LAYOUT_ACTIVITYPHOTOGRAPH = 14;

  private static final int LAYOUT_ACTIVITYPLAYER = 15;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 16;

  private static final int LAYOUT_ACTIVITYPRIVILEGETRANSFER = 17;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 18;

  private static final int LAYOUT_ACTIVITYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSINGLEMEDIA = 20;

  private static final int LAYOUT_ACTIVITYUNLOCK = 21;

  private static final int LAYOUT_ACTIVITYUPVIP = 22;

  private static final int LAYOUT_ACTIVITYWEB = 23;

  private static final int LAYOUT_CARDALBUMROW = 24;

  private static final int LAYOUT_CARDALBUMSQUARE = 25;

  private static final int LAYOUT_CARDFILEROW = 26;

  private static final int LAYOUT_CARDFILESQUARE = 27;

  private static final int LAYOUT_CARDPHOTOSQUARE = 28;

  private static final int LAYOUT_DIALOGALBUMLIST = 29;

  private static final int LAYOUT_DIALOGBLURALBUMCONTENTMENU = 30;

  private static final int LAYOUT_DIALOGFEEDBACKCLASSLIST = 31;

  private static final int LAYOUT_DIALOGLOCK = 32;

  /**
   * Internal id 33. (33 - 1) / 50 = 0, so getDataBinder sends it to internalGetViewDataBinding0
   * like every id up to 50.
   */
  private static final int LAYOUT_DIALOGRWEN = 33;

  private static final int LAYOUT_DIALOGTOCOMMENT = 34;

  private static final int LAYOUT_FRAGMENTENCRYPTIONFILE = 35;

  private static final int LAYOUT_FRAGMENTLOCALALBUMS = 36;

  private static final int LAYOUT_FRAGMENTLOCALFILE = 37;

  private static final int LAYOUT_FRAGMENTLOCALMEDIA = 38;

  private static final int LAYOUT_FRAGMENTMINE = 39;

  private static final int LAYOUT_FRAGMENTSAFEALBUM = 40;

  private static final int LAYOUT_FRAGMENTSAFEFILE = 41;

  private static final int LAYOUT_FRAGMENTSAFEVIDEO = 42;

  private static final int LAYOUT_FRAGMENTSETGESTUREPASSWD = 43;

  private static final int LAYOUT_FRAGMENTSETNUMBERPASSWD = 44;

  private static final int LAYOUT_ITEMALBUMMINI = 45;

  private static final int LAYOUT_ITEMMEDIASCROLLPREVIEW = 46;

  private static final int LAYOUT_LAYOUTPERMISSIONHAVENOTSTORAGE = 47;

  private static final int LAYOUT_LAYOUTSETTINGCONTENT = 48;

  private static final int LAYOUT_POPUPMENUCONTENT = 49;

  /**
   * Id 50 is the last one routed to the first switch method: (50 - 1) / 50 = 49 / 50 = 0 in
   * integer division.
   */
  private static final int LAYOUT_POPUPMENUITEM = 50;

  /**
   * Id 51 is the first one routed to the second switch method: (51 - 1) / 50 = 1. Every later
   * constant up to 75 also computes 1.
   */
  private static final int LAYOUT_POPUPSAFEALBUMDISPLAYTYPE = 51;

  private static final int LAYOUT_TOOLBAR = 52;

  private static final int LAYOUT_VIEWBOTTOMENCRYPTION = 53;

  private static final int LAYOUT_VIEWCALCULATORINPUTPASSWDDIALOG = 54;

  private static final int LAYOUT_VIEWCHOOSELOCKTYPE = 55;

  private static final int LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEALBUM = 56;

  private static final int LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEFILE = 57;

  private static final int LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEVIDEO = 58;

  private static final int LAYOUT_VIEWFROZENLOCK = 59;

  /**
   * Internal id 60. (60 - 1) / 50 = 59 / 50 = 1, so it is handled in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWHEADER = 60;

  private static final int LAYOUT_VIEWHEADERLIGHT = 61;

  private static final int LAYOUT_VIEWINTRUDEGESTUREGROUP = 62;

  private static final int LAYOUT_VIEWINTRUDENUMBERGROUP = 63;

  private static final int LAYOUT_VIEWVIPCOMBO = 64;

  private static final int LAYOUT_VIEWVIPCOMBOPLUS = 65;

  private static final int LAYOUT_VIEWVIPPRIVILEGE = 66;

  private static final int LAYOUT_WIDGETFLOATINGACTIONBUTTONLAYOUT = 67;

  private static final int LAYOUT_WIDGETLOCKGESTUREDIALOGVIEW = 68;

  private static final int LAYOUT_WIDGETLOCKGESTUREVIEW = 69;

  private static final int LAYOUT_WIDGETLOCKNUMBERDIALOGVIEW = 70;

  private static final int LAYOUT_WIDGETLOCKNUMBERVIEW = 71;

  private static final int LAYOUT_WIDGETOPERATIONCOLUMNALBUM = 72;

  private static final int LAYOUT_WIDGETOPERATIONCOLUMNFILE = 73;

  private static final int LAYOUT_WIDGETOPERATIONCOLUMNIMAGE = 74;

  /**
   * 75 is the highest id, giving (75 - 1) / 50 = 1. A new id up to 100 would still compute 1 and
   * need its case in internalGetViewDataBinding1. Id 101 would compute 2, which has no case in
   * getDataBinder and would quietly return null.
   */
  private static final int LAYOUT_WIDGETSELECTEDACTIONBAR = 75;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The initial capacity of
   * 75 equals the number of entries put in the static block. The field is public and mutable, so
   * anything that writes to it changes how getDataBinder routes every layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // The static block runs once when the class is initialised, before any method here can read
    // the table. Putting the same resource id twice would keep only the last internal id written.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_already_buy, LAYOUT_ACTIVITYALREADYBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculator, LAYOUT_ACTIVITYCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camouflage, LAYOUT_ACTIVITYCAMOUFLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_development, LAYOUT_ACTIVITYDEVELOPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_encryption_media_list, LAYOUT_ACTIVITYENCRYPTIONMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_details, LAYOUT_ACTIVITYFILEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intrusion_protection, LAYOUT_ACTIVITYINTRUSIONPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intrusion_record, LAYOUT_ACTIVITYINTRUSIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_rv, LAYOUT_ACTIVITYMEDIARV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photograph, LAYOUT_ACTIVITYPHOTOGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privilege_transfer, LAYOUT_ACTIVITYPRIVILEGETRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_media, LAYOUT_ACTIVITYSINGLEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unlock, LAYOUT_ACTIVITYUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_up_vip, LAYOUT_ACTIVITYUPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    // The card_ entries get ids 24 to 28, straight after the 23 activity_ layouts, which keeps the
    // numbering dense.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_album_row, LAYOUT_CARDALBUMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_album_square, LAYOUT_CARDALBUMSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_file_row, LAYOUT_CARDFILEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_file_square, LAYOUT_CARDFILESQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_photo_square, LAYOUT_CARDPHOTOSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_album_list, LAYOUT_DIALOGALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blur_album_content_menu, LAYOUT_DIALOGBLURALBUMCONTENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_class_list, LAYOUT_DIALOGFEEDBACKCLASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lock, LAYOUT_DIALOGLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rwen, LAYOUT_DIALOGRWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_to_comment, LAYOUT_DIALOGTOCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_encryption_file, LAYOUT_FRAGMENTENCRYPTIONFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_albums, LAYOUT_FRAGMENTLOCALALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_file, LAYOUT_FRAGMENTLOCALFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_media, LAYOUT_FRAGMENTLOCALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_album, LAYOUT_FRAGMENTSAFEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_file, LAYOUT_FRAGMENTSAFEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safe_video, LAYOUT_FRAGMENTSAFEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_gesture_passwd, LAYOUT_FRAGMENTSETGESTUREPASSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_number_passwd, LAYOUT_FRAGMENTSETNUMBERPASSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album_mini, LAYOUT_ITEMALBUMMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_scroll_preview, LAYOUT_ITEMMEDIASCROLLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_have_not_storage, LAYOUT_LAYOUTPERMISSIONHAVENOTSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_content, LAYOUT_LAYOUTSETTINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_menu_content, LAYOUT_POPUPMENUCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_menu_item, LAYOUT_POPUPMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_safealbum_display_type, LAYOUT_POPUPSAFEALBUMDISPLAYTYPE);
    // The toolbar layout maps to internal id 52. Its matching case is in
    // internalGetViewDataBinding1, and its tag "layout/toolbar_0" also appears in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_encryption, LAYOUT_VIEWBOTTOMENCRYPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calculator_input_passwd_dialog, LAYOUT_VIEWCALCULATORINPUTPASSWDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_lock_type, LAYOUT_VIEWCHOOSELOCKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_title_content_safe_album, LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_title_content_safe_file, LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_title_content_safe_video, LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_frozen_lock, LAYOUT_VIEWFROZENLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header, LAYOUT_VIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_light, LAYOUT_VIEWHEADERLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_intrude_gesture_group, LAYOUT_VIEWINTRUDEGESTUREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_intrude_number_group, LAYOUT_VIEWINTRUDENUMBERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_combo, LAYOUT_VIEWVIPCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_combo_plus, LAYOUT_VIEWVIPCOMBOPLUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_privilege, LAYOUT_VIEWVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_floating_action_button_layout, LAYOUT_WIDGETFLOATINGACTIONBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_lock_gesture_dialog_view, LAYOUT_WIDGETLOCKGESTUREDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_lock_gesture_view, LAYOUT_WIDGETLOCKGESTUREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_lock_number_dialog_view, LAYOUT_WIDGETLOCKNUMBERDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_lock_number_view, LAYOUT_WIDGETLOCKNUMBERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_operation_column_album, LAYOUT_WIDGETOPERATIONCOLUMNALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_operation_column_file, LAYOUT_WIDGETOPERATIONCOLUMNFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_operation_column_image, LAYOUT_WIDGETOPERATIONCOLUMNIMAGE);
    // This is the 75th and last entry, matching the 75 constants. A layout dropped from this block
    // reads back as 0 in getDataBinder, which then returns null before it ever checks the view's
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_selected_actionbar, LAYOUT_WIDGETSELECTEDACTIONBAR);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case accepts exactly one tag string and builds
   * one binding class from the component and view passed in. The string literal is the receiver of
   * equals, so a null tag or one that is not a String just fails the match and reaches the throw,
   * with no NullPointerException. Any id outside 1 to 50, including 0 and negatives, matches no
   * case and falls through to null. This can happen when the public method is called directly.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Worked case: getDataBinder maps R.layout.activity_about to internal id 1 and calls this
      // method. A root view tagged "layout/activity_about_0" gets an ActivityAboutBindingImpl. Any
      // other tag value throws.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // A wrong tag throws instead of returning null. A null result would look like "layout not
        // handled here", while a mismatch means the view's tag does not fit the layout id the
        // caller supplied. The message puts the received tag next to the layout name for
        // diagnosis.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALREADYBUY: {
        if ("layout/activity_already_buy_0".equals(tag)) {
          return new ActivityAlreadyBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_already_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALCULATOR: {
        if ("layout/activity_calculator_0".equals(tag)) {
          return new ActivityCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMOUFLAGE: {
        if ("layout/activity_camouflage_0".equals(tag)) {
          return new ActivityCamouflageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camouflage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVELOPMENT: {
        if ("layout/activity_development_0".equals(tag)) {
          return new ActivityDevelopmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_development is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENCRYPTIONMEDIALIST: {
        if ("layout/activity_encryption_media_list_0".equals(tag)) {
          return new ActivityEncryptionMediaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_encryption_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILEDETAILS: {
        if ("layout/activity_file_details_0".equals(tag)) {
          return new ActivityFileDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_details is invalid. Received: " + tag);
      }
      // Internal id 9. Same pattern as every case: one exact tag string, one binding class,
      // otherwise IllegalArgumentException.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRUSIONPROTECTION: {
        if ("layout/activity_intrusion_protection_0".equals(tag)) {
          return new ActivityIntrusionProtectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intrusion_protection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRUSIONRECORD: {
        if ("layout/activity_intrusion_record_0".equals(tag)) {
          return new ActivityIntrusionRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intrusion_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIARV: {
        if ("layout/activity_media_rv_0".equals(tag)) {
          return new ActivityMediaRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAY: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOGRAPH: {
        if ("layout/activity_photograph_0".equals(tag)) {
          return new ActivityPhotographBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photograph is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYER: {
        if ("layout/activity_player_0".equals(tag)) {
          return new ActivityPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVILEGETRANSFER: {
        if ("layout/activity_privilege_transfer_0".equals(tag)) {
          return new ActivityPrivilegeTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privilege_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLEMEDIA: {
        if ("layout/activity_single_media_0".equals(tag)) {
          return new ActivitySingleMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNLOCK: {
        if ("layout/activity_unlock_0".equals(tag)) {
          return new ActivityUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPVIP: {
        if ("layout/activity_up_vip_0".equals(tag)) {
          return new ActivityUpVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_up_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // The first card_ case, id 24. The tag check is per layout, so a card_album_square root
      // passed with the card_album_row id fails here.
      case  LAYOUT_CARDALBUMROW: {
        if ("layout/card_album_row_0".equals(tag)) {
          return new CardAlbumRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_album_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDALBUMSQUARE: {
        if ("layout/card_album_square_0".equals(tag)) {
          return new CardAlbumSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_album_square is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDFILEROW: {
        if ("layout/card_file_row_0".equals(tag)) {
          return new CardFileRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_file_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDFILESQUARE: {
        if ("layout/card_file_square_0".equals(tag)) {
          return new CardFileSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_file_square is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDPHOTOSQUARE: {
        if ("layout/card_photo_square_0".equals(tag)) {
          return new CardPhotoSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_photo_square is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALBUMLIST: {
        if ("layout/dialog_album_list_0".equals(tag)) {
          return new DialogAlbumListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_album_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLURALBUMCONTENTMENU: {
        if ("layout/dialog_blur_album_content_menu_0".equals(tag)) {
          return new DialogBlurAlbumContentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blur_album_content_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEEDBACKCLASSLIST: {
        if ("layout/dialog_feedback_class_list_0".equals(tag)) {
          return new DialogFeedbackClassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feedback_class_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCK: {
        if ("layout/dialog_lock_0".equals(tag)) {
          return new DialogLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lock is invalid. Received: " + tag);
      }
      // Internal id 33. The tag string and binding class follow the layout name exactly as
      // written, like every other case.
      case  LAYOUT_DIALOGRWEN: {
        if ("layout/dialog_rwen_0".equals(tag)) {
          return new DialogRwenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rwen is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOCOMMENT: {
        if ("layout/dialog_to_comment_0".equals(tag)) {
          return new DialogToCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_to_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENCRYPTIONFILE: {
        if ("layout/fragment_encryption_file_0".equals(tag)) {
          return new FragmentEncryptionFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_encryption_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALALBUMS: {
        if ("layout/fragment_local_albums_0".equals(tag)) {
          return new FragmentLocalAlbumsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_albums is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALFILE: {
        if ("layout/fragment_local_file_0".equals(tag)) {
          return new FragmentLocalFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALMEDIA: {
        if ("layout/fragment_local_media_0".equals(tag)) {
          return new FragmentLocalMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAFEALBUM: {
        if ("layout/fragment_safe_album_0".equals(tag)) {
          return new FragmentSafeAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAFEFILE: {
        if ("layout/fragment_safe_file_0".equals(tag)) {
          return new FragmentSafeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAFEVIDEO: {
        if ("layout/fragment_safe_video_0".equals(tag)) {
          return new FragmentSafeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_safe_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETGESTUREPASSWD: {
        if ("layout/fragment_set_gesture_passwd_0".equals(tag)) {
          return new FragmentSetGesturePasswdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_gesture_passwd is invalid. Received: " + tag);
      }
      // Internal id 44. The tag must be "layout/fragment_set_number_passwd_0", the same string
      // mapped to this layout in InnerLayoutIdLookup.
      case  LAYOUT_FRAGMENTSETNUMBERPASSWD: {
        if ("layout/fragment_set_number_passwd_0".equals(tag)) {
          return new FragmentSetNumberPasswdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_number_passwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMMINI: {
        if ("layout/item_album_mini_0".equals(tag)) {
          return new ItemAlbumMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_mini is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIASCROLLPREVIEW: {
        if ("layout/item_media_scroll_preview_0".equals(tag)) {
          return new ItemMediaScrollPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_scroll_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPERMISSIONHAVENOTSTORAGE: {
        if ("layout/layout_permission_have_not_storage_0".equals(tag)) {
          return new LayoutPermissionHaveNotStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_permission_have_not_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGCONTENT: {
        if ("layout/layout_setting_content_0".equals(tag)) {
          return new LayoutSettingContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_content is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPMENUCONTENT: {
        if ("layout/popup_menu_content_0".equals(tag)) {
          return new PopupMenuContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_menu_content is invalid. Received: " + tag);
      }
      // Id 50, the last case in this method. A new layout numbered 50 or below would belong above
      // this closing brace, not in the second method.
      case  LAYOUT_POPUPMENUITEM: {
        if ("layout/popup_menu_item_0".equals(tag)) {
          return new PopupMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_menu_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not between 1 and 50. getDataBinder never sends such ids
    // here, because of its chunk formula.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 75, with the same tag check and throw as the first
   * method. Any id outside that range falls through to null, including ids from the first range.
   * So calling the wrong chunk method directly yields null, not an exception.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first case here, because (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_POPUPSAFEALBUMDISPLAYTYPE: {
        if ("layout/popup_safealbum_display_type_0".equals(tag)) {
          return new PopupSafealbumDisplayTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_safealbum_display_type is invalid. Received: " + tag);
      }
      // Internal id 52. Its tag string has no folder suffix beyond the layout name, yet it keeps
      // the same "layout/" prefix and "_0" ending as every other tag.
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBOTTOMENCRYPTION: {
        if ("layout/view_bottom_encryption_0".equals(tag)) {
          return new ViewBottomEncryptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_bottom_encryption is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCALCULATORINPUTPASSWDDIALOG: {
        if ("layout/view_calculator_input_passwd_dialog_0".equals(tag)) {
          return new ViewCalculatorInputPasswdDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calculator_input_passwd_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSELOCKTYPE: {
        if ("layout/view_choose_lock_type_0".equals(tag)) {
          return new ViewChooseLockTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_lock_type is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEALBUM: {
        if ("layout/view_fragment_title_content_safe_album_0".equals(tag)) {
          return new ViewFragmentTitleContentSafeAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_title_content_safe_album is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEFILE: {
        if ("layout/view_fragment_title_content_safe_file_0".equals(tag)) {
          return new ViewFragmentTitleContentSafeFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_title_content_safe_file is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTTITLECONTENTSAFEVIDEO: {
        if ("layout/view_fragment_title_content_safe_video_0".equals(tag)) {
          return new ViewFragmentTitleContentSafeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_title_content_safe_video is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFROZENLOCK: {
        if ("layout/view_frozen_lock_0".equals(tag)) {
          return new ViewFrozenLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_frozen_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADER: {
        if ("layout/view_header_0".equals(tag)) {
          return new ViewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHEADERLIGHT: {
        if ("layout/view_header_light_0".equals(tag)) {
          return new ViewHeaderLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_header_light is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTRUDEGESTUREGROUP: {
        if ("layout/view_intrude_gesture_group_0".equals(tag)) {
          return new ViewIntrudeGestureGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_intrude_gesture_group is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINTRUDENUMBERGROUP: {
        if ("layout/view_intrude_number_group_0".equals(tag)) {
          return new ViewIntrudeNumberGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_intrude_number_group is invalid. Received: " + tag);
      }
      // Internal id 64. view_vip_combo and view_vip_combo_plus are separate cases with separate
      // tag strings. A view_vip_combo_plus root fails here because equals compares the whole
      // string, not a prefix.
      case  LAYOUT_VIEWVIPCOMBO: {
        if ("layout/view_vip_combo_0".equals(tag)) {
          return new ViewVipComboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_combo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVIPCOMBOPLUS: {
        if ("layout/view_vip_combo_plus_0".equals(tag)) {
          return new ViewVipComboPlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_combo_plus is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVIPPRIVILEGE: {
        if ("layout/view_vip_privilege_0".equals(tag)) {
          return new ViewVipPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vip_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETFLOATINGACTIONBUTTONLAYOUT: {
        if ("layout/widget_floating_action_button_layout_0".equals(tag)) {
          return new WidgetFloatingActionButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_floating_action_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETLOCKGESTUREDIALOGVIEW: {
        if ("layout/widget_lock_gesture_dialog_view_0".equals(tag)) {
          return new WidgetLockGestureDialogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_lock_gesture_dialog_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETLOCKGESTUREVIEW: {
        if ("layout/widget_lock_gesture_view_0".equals(tag)) {
          return new WidgetLockGestureViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_lock_gesture_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETLOCKNUMBERDIALOGVIEW: {
        if ("layout/widget_lock_number_dialog_view_0".equals(tag)) {
          return new WidgetLockNumberDialogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_lock_number_dialog_view is invalid. Received: " + tag);
      }
      // Internal id 71. It is compared the same way as the dialog variant in the case just above,
      // but against its own distinct tag string.
      case  LAYOUT_WIDGETLOCKNUMBERVIEW: {
        if ("layout/widget_lock_number_view_0".equals(tag)) {
          return new WidgetLockNumberViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_lock_number_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETOPERATIONCOLUMNALBUM: {
        if ("layout/widget_operation_column_album_0".equals(tag)) {
          return new WidgetOperationColumnAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_operation_column_album is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETOPERATIONCOLUMNFILE: {
        if ("layout/widget_operation_column_file_0".equals(tag)) {
          return new WidgetOperationColumnFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_operation_column_file is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETOPERATIONCOLUMNIMAGE: {
        if ("layout/widget_operation_column_image_0".equals(tag)) {
          return new WidgetOperationColumnImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_operation_column_image is invalid. Received: " + tag);
      }
      // Id 75, the last case overall. It must stay in step with the highest constant and the last
      // table entries.
      case  LAYOUT_WIDGETSELECTEDACTIONBAR: {
        if ("layout/widget_selected_actionbar_0".equals(tag)) {
          return new WidgetSelectedActionbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_selected_actionbar is invalid. Received: " + tag);
      }
    }
    // Reached for any internal id outside 51 to 75, leaving getDataBinder to return this null
    // unchanged.
    return null;
  }

  /**
   * Turns a layout resource id and its inflated root view into a binding. It goes through three
   * steps: resource id to internal id, internal id to a chunk method, then that method's tag
   * check. The result is null only when the layout is unknown here. A known layout with a missing
   * or mismatched tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table comes back as 0, the one value no constant uses.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag read entirely, so views from layouts this mapper does not
    // handle never need a tag.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each switch case compares the same object
      // without calling getTag again.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag can never match any case. It fails here with one
        // message, before any switch runs.
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids into blocks of 50. Ids 1..50 give 0 and ids 51..75 give 1. For example,
      // internal id 33 gives 32 / 50 = 0, and id 60 gives 59 / 50 = 1. The "- 1" keeps id 50 in
      // the first block; without it, 50 / 50 would send it to the second method, which has no case
      // for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Chunk 0 covers every id from LAYOUT_ACTIVITYABOUT to LAYOUT_POPUPMENUITEM.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Chunk 1 covers every id from LAYOUT_POPUPSAFEALBUMDISPLAYTYPE to
          // LAYOUT_WIDGETSELECTEDACTIONBAR.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id. It is reached for ids missing from
    // the table, or for a chunk number with no case.
    return null;
  }

  /**
   * The variant for several root views never builds a binding: each path returns null or throws.
   * It only checks that, for a layout this mapper knows, the first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, so views[0] below is only read when at least one
    // element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The table lookup again yields 0 for unknown layouts. In that case the tag check is skipped
    // and the method goes straight to null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only the first view's tag is examined. Any other elements of the array are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view has a tag. No case here
    // returns a binding.
    return null;
  }

  /**
   * Turns a tag string into the R.layout resource id it stands for, not into the internal id. It
   * returns 0 both for a null tag and for a tag not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 early avoids a HashMap lookup with a null key. That key is absent anyway and
    // would also give 0.
    if (tag == null) {
      return 0;
    }
    // An exact string match is needed: "layout/toolbar_0" is found, but "layout/toolbar" or a
    // different suffix is not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes first because unboxing a missing Integer into the int return type would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id through InnerBrLookup. Ids 0 and 1 give "_all" and "viewmodel". Any other
   * id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a fresh list with new instances of two further mappers. No list is cached or
   * shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first mapper comes from the androidx.databinding.library.baseAdapters package, named in
    // full because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second comes from the com.chad.library package. It also has the simple name
    // DataBinderMapperImpl, so it needs its full name too.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. It is public and static, so it is shared by all
   * instances of the outer mapper.
   */
  public static class InnerBrLookup {
    /**
     * The capacity is 3, but the static block below fills only keys 0 and 1. The extra slot
     * changes nothing about lookups.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 maps to "_all".
      sKeys.put(0, "_all");
      // Key 1 maps to "viewmodel". Any key not put here reads back as null.
      sKeys.put(1, "viewmodel");
    }
  }

  /**
   * Holds the table behind getLayoutId. It maps each tag string to the resource id of its layout,
   * the reverse of the check each switch case makes.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 75 for the 75 entries put below. Each key must be unique, or a later put overwrites
     * the earlier resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each tag here must equal, character for character, the literal in the matching switch
      // case, such as "layout/activity_about_0" in the first case of internalGetViewDataBinding0.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_already_buy_0", R.layout.activity_already_buy);
      sKeys.put("layout/activity_calculator_0", R.layout.activity_calculator);
      sKeys.put("layout/activity_camouflage_0", R.layout.activity_camouflage);
      sKeys.put("layout/activity_development_0", R.layout.activity_development);
      sKeys.put("layout/activity_encryption_media_list_0", R.layout.activity_encryption_media_list);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_file_details_0", R.layout.activity_file_details);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_intrusion_protection_0", R.layout.activity_intrusion_protection);
      sKeys.put("layout/activity_intrusion_record_0", R.layout.activity_intrusion_record);
      sKeys.put("layout/activity_media_rv_0", R.layout.activity_media_rv);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_photograph_0", R.layout.activity_photograph);
      sKeys.put("layout/activity_player_0", R.layout.activity_player);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_privilege_transfer_0", R.layout.activity_privilege_transfer);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_single_media_0", R.layout.activity_single_media);
      sKeys.put("layout/activity_unlock_0", R.layout.activity_unlock);
      sKeys.put("layout/activity_up_vip_0", R.layout.activity_up_vip);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/card_album_row_0", R.layout.card_album_row);
      sKeys.put("layout/card_album_square_0", R.layout.card_album_square);
      sKeys.put("layout/card_file_row_0", R.layout.card_file_row);
      sKeys.put("layout/card_file_square_0", R.layout.card_file_square);
      sKeys.put("layout/card_photo_square_0", R.layout.card_photo_square);
      sKeys.put("layout/dialog_album_list_0", R.layout.dialog_album_list);
      sKeys.put("layout/dialog_blur_album_content_menu_0", R.layout.dialog_blur_album_content_menu);
      sKeys.put("layout/dialog_feedback_class_list_0", R.layout.dialog_feedback_class_list);
      sKeys.put("layout/dialog_lock_0", R.layout.dialog_lock);
      // The dialog_rwen tag string appears here exactly as in its switch case, so getLayoutId and
      // getDataBinder agree on it.
      sKeys.put("layout/dialog_rwen_0", R.layout.dialog_rwen);
      sKeys.put("layout/dialog_to_comment_0", R.layout.dialog_to_comment);
      sKeys.put("layout/fragment_encryption_file_0", R.layout.fragment_encryption_file);
      sKeys.put("layout/fragment_local_albums_0", R.layout.fragment_local_albums);
      sKeys.put("layout/fragment_local_file_0", R.layout.fragment_local_file);
      sKeys.put("layout/fragment_local_media_0", R.layout.fragment_local_media);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_safe_album_0", R.layout.fragment_safe_album);
      sKeys.put("layout/fragment_safe_file_0", R.layout.fragment_safe_file);
      sKeys.put("layout/fragment_safe_video_0", R.layout.fragment_safe_video);
      sKeys.put("layout/fragment_set_gesture_passwd_0", R.layout.fragment_set_gesture_passwd);
      sKeys.put("layout/fragment_set_number_passwd_0", R.layout.fragment_set_number_passwd);
      sKeys.put("layout/item_album_mini_0", R.layout.item_album_mini);
      sKeys.put("layout/item_media_scroll_preview_0", R.layout.item_media_scroll_preview);
      sKeys.put("layout/layout_permission_have_not_storage_0", R.layout.layout_permission_have_not_storage);
      sKeys.put("layout/layout_setting_content_0", R.layout.layout_setting_content);
      sKeys.put("layout/popup_menu_content_0", R.layout.popup_menu_content);
      sKeys.put("layout/popup_menu_item_0", R.layout.popup_menu_item);
      sKeys.put("layout/popup_safealbum_display_type_0", R.layout.popup_safealbum_display_type);
      // The toolbar tag maps to R.layout.toolbar, the same resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to internal id 52. A round trip from tag to resource id to
      // binding therefore ends in ToolbarBindingImpl.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/view_bottom_encryption_0", R.layout.view_bottom_encryption);
      sKeys.put("layout/view_calculator_input_passwd_dialog_0", R.layout.view_calculator_input_passwd_dialog);
      sKeys.put("layout/view_choose_lock_type_0", R.layout.view_choose_lock_type);
      sKeys.put("layout/view_fragment_title_content_safe_album_0", R.layout.view_fragment_title_content_safe_album);
      sKeys.put("layout/view_fragment_title_content_safe_file_0", R.layout.view_fragment_title_content_safe_file);
      sKeys.put("layout/view_fragment_title_content_safe_video_0", R.layout.view_fragment_title_content_safe_video);
      sKeys.put("layout/view_frozen_lock_0", R.layout.view_frozen_lock);
      sKeys.put("layout/view_header_0", R.layout.view_header);
      sKeys.put("layout/view_header_light_0", R.layout.view_header_light);
      sKeys.put("layout/view_intrude_gesture_group_0", R.layout.view_intrude_gesture_group);
      sKeys.put("layout/view_intrude_number_group_0", R.layout.view_intrude_number_group);
      sKeys.put("layout/view_vip_combo_0", R.layout.view_vip_combo);
      sKeys.put("layout/view_vip_combo_plus_0", R.layout.view_vip_combo_plus);
      sKeys.put("layout/view_vip_privilege_0", R.layout.view_vip_privilege);
      sKeys.put("layout/widget_floating_action_button_layout_0", R.layout.widget_floating_action_button_layout);
      sKeys.put("layout/widget_lock_gesture_dialog_view_0", R.layout.widget_lock_gesture_dialog_view);
      sKeys.put("layout/widget_lock_gesture_view_0", R.layout.widget_lock_gesture_view);
      sKeys.put("layout/widget_lock_number_dialog_view_0", R.layout.widget_lock_number_dialog_view);
      sKeys.put("layout/widget_lock_number_view_0", R.layout.widget_lock_number_view);
      sKeys.put("layout/widget_operation_column_album_0", R.layout.widget_operation_column_album);
      sKeys.put("layout/widget_operation_column_file_0", R.layout.widget_operation_column_file);
      sKeys.put("layout/widget_operation_column_image_0", R.layout.widget_operation_column_image);
      // This is the 75th entry, matching INTERNAL_LAYOUT_ID_LOOKUP one for one. A tag added to a
      // switch case but not here makes getLayoutId return 0 for that tag.
      sKeys.put("layout/widget_selected_actionbar_0", R.layout.widget_selected_actionbar);
    }
  }
}
