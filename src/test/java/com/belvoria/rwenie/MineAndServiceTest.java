package com.belvoria.rwenie;

import static com.belvoria.rwenie.AppRunner.app;
import static com.belvoria.rwenie.AppRunner.await;
import static com.belvoria.rwenie.AppRunner.click;
import static com.belvoria.rwenie.AppRunner.findText;
import static com.belvoria.rwenie.AppRunner.idle;
import static com.belvoria.rwenie.AppRunner.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.belvoria.rwenie.activity.AboutActivity;
import com.belvoria.rwenie.activity.AlreadyBuyActivity;
import com.belvoria.rwenie.activity.BaseWebActivity;
import com.belvoria.rwenie.activity.CamouflageActivity;
import com.belvoria.rwenie.activity.DevelopmentActivity;
import com.belvoria.rwenie.activity.FeedbackActivity;
import com.belvoria.rwenie.activity.HomeActivity;
import com.belvoria.rwenie.activity.IntrusionProtectionActivity;
import com.belvoria.rwenie.activity.PayActivity;
import com.belvoria.rwenie.activity.PrivilegeTransferActivity;
import com.belvoria.rwenie.activity.SetPasswordActivity;
import com.belvoria.rwenie.activity.SettingsActivity;
import com.belvoria.rwenie.activity.UpVipActivity;
import com.belvoria.rwenie.config.GlobalConfiguration;
import com.belvoria.rwenie.dialog.ToCommentDialog;
import com.belvoria.rwenie.fragment.MineFragment;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.utils.NetHelper;
import com.belvoria.rwenie.utils.StorageHelper2;
import com.belvoria.rwenie.vip.DeviceUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

/** The Mine page and the screens behind it, against the stand-in maker service (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class MineAndServiceTest {

    private static Process server;
    private static File feedbackFile;
    /** Every request the app's OkHttp client sent, as it left the app. */
    private static final List<Request> sent = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        feedbackFile = new File("target/mine-test/feedback.jsonl").getAbsoluteFile();
        feedbackFile.delete();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/MakerService.java",
                String.valueOf(port), "--feedback=" + feedbackFile).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        assertTrue("stand-in server did not start: " + line, line != null && line.startsWith("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
        System.setProperty("rwenie.service.url", "http://127.0.0.1:" + port + "/service/photo_xhccl_json_v1.0.asp");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("rwenie.service.url");
        if (server != null) server.destroy();
    }

    @Before
    public void recordRequests() {
        AppRunner.freshProcess();
        sent.clear();
        OkHttpUtils.a(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
    }

    private static MineFragment toMine(HomeActivity home) {
        click(home, "我的");
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no Mine page");
    }

    private static <T extends Activity> T open(Activity from, String row, Class<T> type) {
        click(from, row);
        T next = startNext(from);
        assertEquals(type, next.getClass());
        return next;
    }

    // The free plan, the vault counts, the plan table's limits fetched from the server, each menu row.
    @Test
    public void minePageShowsPlanCountsLimitsAndOpensEachScreen() throws Exception {
        HomeActivity home = AppRunner.toHome("1234");
        File album = new File(StorageHelper2.getSafeImagePath(), "trip#N$");
        album.mkdirs();
        new File(album, "a.RWEN+").createNewFile();
        new File(album, "b.RWEN$").createNewFile();
        MineFragment mine = toMine(home);
        assertTrue(await(() -> "2".equals(mine.binding.publicCount.getText().toString())));
        assertTrue(await(() -> "/100".equals(mine.binding.publicLimit.getText().toString())));
        assertEquals("/10", mine.binding.privateLimit.getText().toString());
        assertEquals("/20", mine.binding.cloudLimit.getText().toString());
        assertEquals("免费版", mine.binding.vipType.getText().toString());
        assertEquals(View.GONE, mine.binding.vipExpire.getVisibility());
        assertEquals(View.GONE, mine.binding.menu.development.getVisibility());
        assertFalse(App.developerMode || DevelopmentActivity.tTypeEnabled || DevelopmentActivity.uniqueIdEnabled);
        assertTrue(actions().contains("Get_Photo_Config"));

        open(home, "升级专业版", UpVipActivity.class);
        open(home, "修改密码", SetPasswordActivity.class);
        open(home, "更改解锁方式", SetPasswordActivity.class);
        open(home, "伪装图标", CamouflageActivity.class);
        open(home, "入侵防护", IntrusionProtectionActivity.class);
        open(home, "特权转移", PrivilegeTransferActivity.class);
        assertEquals("https://www.app-home.example/recommend.html", open(home, "应用推荐", BaseWebActivity.class).getIntent().getStringExtra("TAG_URL"));
        open(home, "支持开发者", UpVipActivity.class);
        open(home, "设置", SettingsActivity.class);
        open(home, "关于", AboutActivity.class);
        click(home, "重置密码");
        assertNotNull(findText(home, "通过备用密码问题重置密码"));
        mine.binding.privateItem.performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(DeviceUtils.isAuthorized(app()));
    }

    // Both switches show the stored settings and store what the user sets.
    @Test
    public void settingsSwitchesShowAndStoreTheirSettings() {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        boolean mask = PreviewMaskHelper.isConfigMaskEnabled(), tips = GlobalConfiguration.isDecryptPlayCutVideoTips();
        SettingsActivity settings = open(home, "设置", SettingsActivity.class);
        assertEquals(mask, settings.binding.cmiThumbnailBlur.isChecked());
        assertEquals(tips, settings.binding.cmiRemindOnlyCutvideo.isChecked());
        click(settings, "缩略图模糊及二次验证");
        click(settings, "预览视频片段前提醒");
        assertEquals(!mask, PreviewMaskHelper.isConfigMaskEnabled());
        assertEquals(!tips, GlobalConfiguration.isDecryptPlayCutVideoTips());
        SettingsActivity again = open(home, "设置", SettingsActivity.class);
        assertEquals(!mask, again.binding.cmiThumbnailBlur.isChecked());
        assertEquals(!tips, again.binding.cmiRemindOnlyCutvideo.isChecked());
    }

    // The version; customer service and rating open their apps; the privacy page loads in the web screen.
    @Test
    public void aboutShowsVersionAndOpensServiceRatingAndPrivacyPage() {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        AboutActivity about = open(home, "关于", AboutActivity.class);
        assertNotNull(App.versionName);
        assertEquals("v" + App.versionName, about.binding.tvVersion.getText().toString());
        click(about, "联系客服");
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
        click(about, "给个好评");
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());
        BaseWebActivity web = open(about, "隐私政策", BaseWebActivity.class);
        WebView page = findWebView(web.getWindow().getDecorView());
        assertEquals("https://www.app-home.example/privacy.html", shadowOf(page).getLastLoadedUrl());
        BaseWebActivity terms = open(about, "用户协议", BaseWebActivity.class);
        assertEquals("https://www.app-home.example/agreement.html", shadowOf(findWebView(terms.getWindow().getDecorView())).getLastLoadedUrl());
        open(about, "意见反馈", FeedbackActivity.class);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // The prompt stays away for 30 counted launches, shows on the 31st; its feedback button opens the
    // feedback screen and the count starts again.
    @Test
    public void ratingPromptShowsAfterThirtyLaunches() {
        while (ToCommentDialog.getOpenCount(app()) < 30) ToCommentDialog.increaseOpenCount(app());
        HomeActivity home = AppRunner.toHome("1234");
        assertNull(findText(home, "打个好评"));
        ToCommentDialog.increaseOpenCount(app());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        idle(0);
        click(home, "反馈问题");
        Intent next;
        do next = shadowOf(home).getNextStartedActivity(); while (next != null && !next.getComponent().getClassName().equals(FeedbackActivity.class.getName()));
        assertNotNull(next);
        assertEquals(0, ToCommentDialog.getOpenCount(app()));
    }

    // A fault report needs a category, text and a contact; what is sent is stored by the server.
    @Test
    public void feedbackNeedsTextAndContactAndIsStoredByTheServer() throws Exception {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        FeedbackActivity feedback = open(open(home, "关于", AboutActivity.class), "意见反馈", FeedbackActivity.class);
        click(feedback, "请选择");
        click(feedback, "加密失败");
        feedback.binding.etContact.setText("user@example.com");
        assertFalse(feedback.binding.submit.isEnabled());
        feedback.binding.etInput.setText("The album stays empty");
        feedback.binding.etContact.setText("");
        assertFalse(feedback.binding.submit.isEnabled());
        feedback.binding.etContact.setText("user@example.com");
        assertTrue(feedback.binding.submit.isEnabled());
        click(feedback, "提交");
        assertTrue(await(() -> feedback.binding.successView.getVisibility() == View.VISIBLE));
        String stored = new String(Files.readAllBytes(feedbackFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(stored, stored.contains("\"type\":\"1\",") && stored.contains("\"content\":\"The album stays empty\"")
                && stored.contains("\"lxfs\":\"user@example.com\"") && stored.contains("\"class_\":\"2\""));
    }

    // When the server cannot take the submission, the error is shown and the form stays.
    @Test
    public void feedbackShowsTheServerError() throws Exception {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        FeedbackActivity feedback = open(open(home, "关于", AboutActivity.class), "意见反馈", FeedbackActivity.class);
        feedbackFile.delete();
        assertTrue(feedbackFile.mkdirs());
        try {
            click(feedback, "功能建议");
            feedback.binding.etInput.setText("Dark theme");
            feedback.binding.etContact.setText("user@example.com");
            click(feedback, "提交");
            assertTrue(await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("500")));
            assertEquals(View.VISIBLE, feedback.binding.inputView.getVisibility());
        } finally {
            feedbackFile.delete();
        }
    }

    // Prices and the privilege table come from the server; the order for the chosen plan is refused, the
    // device stays free and holds no key.
    @Test
    public void paidTierShowsServerPlansAndPayingLeavesTheDeviceFree() {
        AppRunner.grantStorage();
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        UpVipActivity vip = open(home, "升级专业版", UpVipActivity.class);
        assertTrue(await(() -> "38.00".equals(vip.binding.viewVipCombo.priceTwo.getText().toString())));
        assertTrue(await(() -> "100张".equals(vip.binding.viewVipPrivilege.pictureEncCountFree.getText().toString())));
        assertEquals("无限制", vip.binding.viewVipPrivilege.videoEncCountLifetime.getText().toString());
        vip.findViewById(R.id.choose_one).performClick();
        PayActivity pay = open(vip, "立即开通", PayActivity.class);
        assertEquals("合计 ￥12.00", pay.binding.price.getText().toString());
        pay.binding.name.setText("Li Lei");
        pay.binding.phone.setText("13800138000");
        click(pay, "立即支付");
        assertTrue(await(() -> "生成订单失败:数据解析错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(actions().contains("Add_PHOTOAPP_Order"));
        assertEquals(0, DeviceUtils.getAuthType(app()));
        assertFalse(DeviceUtils.isAuthorized(app()));
        assertEquals("", DeviceUtils.getAuthCode(app()));
    }

    // The server has no record for this device: the no-record view and the purchase card show.
    @Test
    public void alreadyBoughtShowsNoRecord() {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        UpVipActivity vip = open(home, "升级专业版", UpVipActivity.class);
        AlreadyBuyActivity bought = open(vip, "已经购买过？", AlreadyBuyActivity.class);
        assertTrue(await(() -> bought.binding.comboCard.getVisibility() == View.VISIBLE));
        assertEquals("未找到本设备的购买记录", ((TextView) bought.binding.resultContainer.findViewById(R.id.text_one)).getText().toString());
        assertEquals(View.GONE, bought.binding.midBtn.getVisibility());
        assertEquals("本地服务不签发授权码", ShadowToast.getTextOfLatestToast());
        assertTrue(actions().contains("Get_PHOTOAPP_Authorization_Code_bymachinecode"));
        assertEquals(0, DeviceUtils.getAuthType(app()));
    }

    // A wrong phone number is refused before sending; the SMS request and the device query are refused by
    // the server and shown.
    @Test
    public void transferRefusesWrongNumberAndShowsRefusedSmsCode() throws Exception {
        HomeActivity home = AppRunner.toHome("1234");
        toMine(home);
        PrivilegeTransferActivity transfer = open(home, "特权转移", PrivilegeTransferActivity.class);
        TextView phone = transfer.findViewById(R.id.ed_phone);
        phone.setText("1380013");
        click(transfer, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(actions().contains("Send_Mobile_Code"));
        phone.setText("13800138000");
        // a query that fails before any SMS code was asked for closes the wait dialog and asks to check the network
        ((TextView) transfer.findViewById(R.id.ed_code)).setText("123456");
        String service = System.getProperty("rwenie.service.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("rwenie.service.url", "http://127.0.0.1:" + closed.getLocalPort() + "/service");
        }
        click(transfer, "查询已激活设备");
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(await(() -> "查询失败，请检查网络后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(wait.isShowing());
        System.setProperty("rwenie.service.url", service);
        click(transfer, "获取验证码");
        TextView info = transfer.findViewById(R.id.tv_info_code);
        assertTrue(await(() -> info.getVisibility() == View.VISIBLE));
        assertEquals("本地服务不发送短信验证码", info.getText().toString());
        assertTrue(actions().contains("Send_Mobile_Code"));
        // no code came back: the query goes out with an empty guid and the service's answer is shown
        ((TextView) transfer.findViewById(R.id.ed_code)).setText("123456");
        click(transfer, "查询已激活设备");
        assertTrue(await(() -> "本地服务不办理设备转移".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        Request query = sent.get(sent.size() - 1);
        assertEquals("Get_User_authorization_code_list", query.url().queryParameter("action"));
        FormBody form = (FormBody) query.body();
        List<String> guid = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) if (form.name(i).equals("guid")) guid.add(form.value(i));
        assertEquals(List.of(""), guid);
    }

    // Each action reaches the server with its parameters and a signature over them; each callback gets
    // onSuccess once.
    @Test
    public void everyServiceCallIsSignedAndAnswered() throws Exception {
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        NetHelper.MyCallback callback = new NetHelper.MyCallback() {
            public void onError(int code, String msg) { answers.add("error " + code); }
            public void onSuccess(JSONObject json) { answers.add(json.optJSONArray("Root") != null ? "ok" : "no root"); }
        };
        NetHelper.INSTANCE.requestProUpgradeOrder("Li", "13800138000", "13800138000", "dev", "old", 1, callback);
        NetHelper.INSTANCE.requestPhotoOrder("Li", "13800138000", "13800138000", "dev", 3, callback);
        NetHelper.INSTANCE.getCode("13800138000", "order1", 500, callback);
        NetHelper.INSTANCE.requestAuthCodeByMachineCode("dev", callback);
        NetHelper.INSTANCE.requestSmsCode("13800138000", callback);
        NetHelper.INSTANCE.requestActivatedDeviceCodes("123456", "guid", callback);
        NetHelper.INSTANCE.requestTransferDevice("123456", "guid", "old", "dev", callback);
        NetHelper.INSTANCE.requestRenewalOrder("Li", "13800138000", "13800138000", "dev", "old", 2, callback);
        NetHelper.INSTANCE.requestMoney(callback);
        NetHelper.INSTANCE.requestPhotoConfig(callback);
        NetHelper.INSTANCE.submitFeedback(2, 0, "text", "contact", callback);
        assertTrue(await(() -> answers.size() == 11));
        idle(3000);
        assertEquals(Collections.nCopies(11, "ok"), answers);
        assertEquals(11, sent.size());
        for (Request request : sent) {
            FormBody form = (FormBody) request.body();
            Map<String, String> params = new TreeMap<>();
            for (int i = 0; i < form.size(); i++) params.put(form.name(i), form.value(i));
            assertEquals(App.versionName, params.get("version"));
            String uri = request.url().encodedPath() + "?" + request.url().encodedQuery();
            StringBuilder signed = new StringBuilder(uri);
            for (Map.Entry<String, String> p : params.entrySet()) {
                signed.append('&').append(p.getKey()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
            String ts = request.header("X-Auth-TimeStamp");
            signed.append("&timestamp=").append(ts).append("&secret=YOUR_AUTH_SECRET");
            assertEquals(uri, md5(signed.toString()), request.header("X-Auth-Sign"));
            assertEquals(ts, request.header("timestamp"));
            assertEquals(uri, request.header("uri"));
        }
        List<String> actions = actions();
        Collections.sort(actions);
        assertEquals(List.of("Add_PHOTOAPP_Order", "Add_PHOTOAPP_feedback", "Add_SJ_PHOTOAPP_Order", "Add_XF_PHOTOAPP_Order",
                "Get_PHOTOAPP_Authorization_Code", "Get_PHOTOAPP_Authorization_Code_bymachinecode", "Get_PHOTOAPP_Money",
                "Get_Photo_Config", "Get_User_authorization_code_list", "Send_Mobile_Code", "Update_User_authorization_code"), actions);
    }

    // Without a network nothing is sent and the callback gets the network error code.
    @Test
    public void withoutNetworkTheCallbackGetsTheNetworkErrorCode() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        int[] code = {0};
        NetHelper.INSTANCE.requestMoney(new NetHelper.MyCallback() {
            public void onError(int c, String msg) { code[0] = c; }
            public void onSuccess(JSONObject json) { code[0] = 200; }
        });
        assertTrue(await(() -> code[0] != 0));
        assertEquals(NetHelper.INSTANCE.getNetworkErrorCode(), code[0]);
        assertTrue(sent.isEmpty());
    }

    private static List<String> actions() {
        List<String> actions = new ArrayList<>();
        synchronized (sent) {
            for (Request request : sent) actions.add(request.url().queryParameter("action"));
        }
        return actions;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
