/*
 * Sets up process-wide state when the application starts and exposes it through static fields.
 * onCreate records the flavor flag and the App instance and sets the package name, then returns
 * early inside LeakCanary's analyzer process. As a result, icon fonts, Prefs and Hawk storage,
 * dialog settings, the intrude gateway, the OkHttp client, the open count and the version and app
 * names are set up only in the normal process. Other code reads them through getInstance(),
 * getIntrudeGateway() and the public static fields; AboutActivity, for example, shows versionName.
 */
package com.belvoria.rwenie;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.kongzue.dialog.util.DialogSettings;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.Iconics;
import com.orhanobut.hawk.Hawk;
import com.belvoria.rwenie.data.intrude.IntrudeDB;
import com.belvoria.rwenie.data.intrude.IntrudeGateway;
import com.belvoria.rwenie.dialog.ToCommentDialog;
import com.belvoria.rwenie.helper.FlavorHelper;
import com.belvoria.rwenie.utils.ApplicationUtils;
import com.belvoria.rwenie.utils.VersionUtil;
import com.belvoria.rwenie.utils.preferences.Prefs;
import com.squareup.leakcanary.LeakCanary;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {

    /**
     * 当前是否为主 Flavor
     */
    public static boolean flavorEnabled;

    /**
     * 是否开启开发者模式. Nothing sets it, so it stays false and MineFragment hides the developer entry.
     */
    public static boolean developerMode;

    /**
     * Assigned in onCreate before the LeakCanary check, so it is set in every process once
     * onCreate has run, and null before that.
     */
    public static App instance;

    /**
     * Built from an IntrudeDB on this Application after the analyzer check, so it stays null in
     * the analyzer process.
     */
    public static IntrudeGateway intrudeGateway;

    public static App getInstance() {
        return instance;
    }

    public static IntrudeGateway getIntrudeGateway() {
        return intrudeGateway;
    }

    public static String versionName;
    public static String appName;

    @Override
    public void onCreate() {
        super.onCreate();

        flavorEnabled = FlavorHelper.isPrimaryFlavor();

        instance = this;

        ApplicationUtils.setPackageName(this);

        if (LeakCanary.isInAnalyzerProcess((Context) this)) {
            return;
        }
        LeakCanary.install(this);

        initIconics();
        initStorage(this);
        initDialogSettings(this);

        intrudeGateway = new IntrudeGateway(new IntrudeDB(this));
        initOkHttp();

        ToCommentDialog.increaseOpenCount(this);

        // The version code returned here is not stored; only versionName and appName are kept in
        // static fields.
        VersionUtil.getVersionCode(this);
        versionName = VersionUtil.getVersionName(this);
        appName = getResources().getString(R.string.app_name);
    }

    public static void initStorage(Context context) {

        Prefs.init(context);

        Hawk.init(context).build();
    }

    public static void initIconics() {
        Iconics.registerFont(new GoogleMaterial());
        Iconics.registerFont(new CommunityMaterial());
        Iconics.registerFont(new FontAwesome());
    }


    /**
     * All three timeouts are 10000 ms, that is 10 seconds, and the built client is passed to
     * OkHttpUtils.a.
     */
    public static void initOkHttp() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);

        OkHttpUtils.a(builder.build());
    }

    /**
     * Assigns the dialog library's static settings, including the STYLE_KONGZUE style and LIGHT
     * themes, and then calls DialogSettings.a().
     */
    public static void initDialogSettings(Context context) {

        DialogSettings.a = false;
        DialogSettings.b = false;
        DialogSettings.c = DialogSettings.STYLE.STYLE_KONGZUE;
        DialogSettings.d = DialogSettings.THEME.LIGHT;
        DialogSettings.e = DialogSettings.THEME.LIGHT;
        DialogSettings.o = true;
        DialogSettings.p = false;
        DialogSettings.q = false;
        DialogSettings.r = 155;

        DialogSettings.a();
    }
}
