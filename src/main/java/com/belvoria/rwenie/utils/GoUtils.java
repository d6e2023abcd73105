package com.belvoria.rwenie.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belvoria.rwenie.activity.BaseWebActivity;
import com.belvoria.rwenie.activity.UpVipActivity;

/**
 * 页面跳转：应用市场、QQ客服、网页（隐私政策、用户协议、软件推荐）与升级页。
 */
public class GoUtils {
    /**
     * The app's web home, as BaseWebActivity falls back to; the pages below live under it.
     */
    private static final String HOME_URL = "https://www.app-home.example";
    private static final String PRIVACY_URL = HOME_URL + "/privacy.html";
    private static final String TERMS_URL = HOME_URL + "/agreement.html";
    private static final String APP_RECOMMEND_URL = HOME_URL + "/recommend.html";
    /**
     * QQ number of the customer service. A placeholder, like the keys in NetHelper.
     */
    private static final String CUSTOMER_SERVICE_QQ = "YOUR_QQ_NUMBER";

    /**
     * Opens this app's page in an installed app market, to rate it.
     */
    public static void openAppMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StringUtils.showToast(context, "未找到应用市场");
        }
    }

    /**
     * Opens a QQ chat with the customer service in the installed QQ app.
     */
    public static void openQqChat(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqwpa://im/chat?chat_type=wpa&uin=" + CUSTOMER_SERVICE_QQ + "&version=1"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StringUtils.showToast(activity, "请先安装QQ");
        }
    }

    public static void openPrivacyPage(Activity activity) {
        BaseWebActivity.start(activity, PRIVACY_URL);
    }

    public static void openTermsPage(Activity activity) {
        BaseWebActivity.start(activity, TERMS_URL);
    }

    public static void goAppRecommend(Activity activity) {
        BaseWebActivity.start(activity, APP_RECOMMEND_URL);
    }

    /**
     * Supporting the developer means buying the pro edition, so this opens the upgrade page.
     */
    public static void goSupportDeveloper(Activity activity) {
        UpVipActivity.start(activity);
    }
}
