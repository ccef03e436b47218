/*
 * Exercises the home screen MainActivity and the screens it reaches: server-given tabs and
 * balances, recreation, the login detour, navigation buttons, refused permissions, reading
 * rewards, WeChat share answers and shares, the VIP prompt and the update offer. home and
 * homeController build it with the storage and camera permissions granted beforehand.
 * homeWithArticle then scrolls the first tab's list until a given title is laid out, because only
 * laid-out rows can be found and clicked. Rewards and balances are read back from the server's
 * user record, and timed steps advance the main looper by set durations instead of waiting in real
 * time.
 */
package com.galralix.qianka.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.MainActivity;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BankaActivity;
import com.galralix.qianka.activity.BuyVipActivity;
import com.galralix.qianka.activity.KaiDianActivity;
import com.galralix.qianka.activity.LoginActivity;
import com.galralix.qianka.activity.MyBalanceActivity;
import com.galralix.qianka.activity.NewsDetailActivity;
import com.galralix.qianka.activity.PersonalCenterActivity;
import com.galralix.qianka.activity.ShouTuActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.view.dialog.PopupDialog6;
import com.galralix.qianka.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

public class HomeTest extends AppTest {

    /**
     * The account every test here logs in with, using the password "secret1";
     * refusedPermissionsAreReported does not log in.
     */
    private static final String PHONE = "13800000001";

    private MainActivity home() {
        return homeController().get();
    }

    /**
     * Returns the controller rather than the activity, so a test can recreate the same activity.
     */
    private ActivityController<MainActivity> homeController() {
        // Granted before, so the home screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The home screen with the first tab's article list scrolled to the row showing the title. */
    private MainActivity homeWithArticle(String title) {
        MainActivity home = home();
        // The list is found by id only once the first tab's page exists, and its adapter has items
        // only after the articles load, so both must hold before any scrolling.
        idleUntil(() -> home.findViewById(R.id.recycler) != null
                && ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        RecyclerView list = home.findViewById(R.id.recycler);
        // Each turn scrolls to position i and idles the looper so that row gets laid out. The loop
        // stops as soon as a view with the title is found, for example after position 3 if the
        // title is in row 3.
        for (int i = 0; find(list, title) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    @Test
    public void homeShowsCategoriesAsTabsAndTheUsersGoldAndBalance() {
        loginAs(PHONE, "secret1");
        // These values are set after login but before the home screen is built, so its request
        // returns gold 120 and money "3.50".
        server.user(PHONE).gold = 120;
        server.user(PHONE).money = "3.50";
        MainActivity home = home();
        // Once the gold shows, the balance is read without a further wait.
        idleUntil(() -> ((TextView) home.findViewById(R.id.tv_coins)).getText().toString().equals("120"));
        assertEquals("3.50", ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
        // The three categories from the server, in order, one per line.
        idleUntil(() -> text(home.findViewById(R.id.tabs)).equals("推荐\n科技\n娱乐\n"));
    }

    @Test
    public void aTabThatTheSystemRecreatesListsItsOwnCategory() {
        loginAs(PHONE, "secret1");
        ActivityController<MainActivity> home = homeController();
        idleUntil(() -> find(home.get().findViewById(R.id.viewpager), "今日热点：城市地铁新线路开通") != null);
        // recreate destroys the activity and builds a new one; home.get() then returns the new
        // instance, whose list has to show the same category again.
        home.recreate();
        idleUntil(() -> find(home.get().findViewById(R.id.viewpager), "今日热点：城市地铁新线路开通") != null);
    }

    @Test
    public void loggingInFromALoggedOutStartOpensAHomeThatListsTheArticles() {
        loginAs(PHONE, "secret1");
        // Clearing the token, the flag and the in-memory user makes the start look logged out.
        SpUtils.put(context, "token", "");
        SpUtils.put(context, "isLogin", false);
        UserRequest.getInstance().exitLogon();
        MainActivity start = home();
        // With no user, MainActivity starts the login screen itself.
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // After a successful login from this start, the login screen opens a new MainActivity
        // rather than only finishing.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> find(home.findViewById(R.id.viewpager), "今日热点：城市地铁新线路开通") != null);
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        loginAs(PHONE, "secret1");
        MainActivity home = home();
        // buttons[i] has to open screens[i]; for example, rl_shiwan opens TaskListActivity, and
        // three different buttons lead to MyBalanceActivity.
        int[] buttons = {R.id.iv_vip, R.id.ll_accountset1, R.id.ll_accountset, R.id.iv_lingqian, R.id.tv_lingqian,
                R.id.tv_money, R.id.rl_banka, R.id.rl_kaidian, R.id.rl_shiwan, R.id.rl_shoutu};
        Class<?>[] screens = {BuyVipActivity.class, PersonalCenterActivity.class, PersonalCenterActivity.class,
                MyBalanceActivity.class, MyBalanceActivity.class, MyBalanceActivity.class, BankaActivity.class,
                KaiDianActivity.class, TaskListActivity.class, ShouTuActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each turn reads the intent
            // of its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void refusedPermissionsAreReported() {
        // Built without granting anything, so MainActivity requests its permissions; there is also
        // no login.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Every requested permission is answered with PERMISSION_DENIED, in an array as long as
        // the request.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readingAnArticlePastItsSecondsCreditsItOnce() {
        loginAs(PHONE, "secret1");
        MainActivity home = homeWithArticle("今日热点：城市地铁新线路开通");
        for (int visit = 0; visit < 2; visit++) {
            find(home.findViewById(R.id.viewpager), "今日热点：城市地铁新线路开通").performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
            // The detail screen is not kept; its reading timer runs on the main looper, which the
            // test advances.
            Robolectric.buildActivity(NewsDetailActivity.class, open).setup();
            // After 9 seconds nothing is credited yet: gold is 0 on the first visit and still 15
            // on the second. One more second reaches the reading time, so the first visit earns 15
            // and the second only gets the already-claimed toast, with gold staying at 15.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
            assertEquals(visit == 0 ? 0 : 15, server.user(PHONE).gold);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String toast = visit == 0 ? "阅读奖励 +15" : "该文章的阅读奖励已领取";
            idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(15, server.user(PHONE).gold);
        }
    }

    @Test
    public void weChatsAnswerToAnArticleShareMakesItsRewardClaimable() throws Exception {
        loginAs(PHONE, "secret1");
        // WeChat's part: its answer to the share (errCode 0, success), as the SDK's handleIntent checks it.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The transaction names what was shared: the "webpage_article" type, article id 1 and that
        // article's page on the server.
        resp.transaction = "webpage_article,1," + server.baseUrl() + "news/article/1.html";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (content + Build.SDK_INT + pkg + "mMcShCsTr").substring(1, 9).getBytes());
        Intent answer = new Intent(context, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_checksum", String.format("%032x", new BigInteger(1, md5)).getBytes());
        // Setting up WXEntryActivity makes it handle the answer, which leads the server to record
        // the share.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // articleShare is keyed by article id; the value 1 under id 1 shows that the share of
        // article 1 was recorded.
        idleUntil(() -> Integer.valueOf(1).equals(server.user(PHONE).articleShare.get(1)));
        MainActivity home = homeWithArticle("今日热点：城市地铁新线路开通");
        // The recorded share makes the row show a "+¥0.10" reward, and tapping it claims that
        // reward.
        find(home.findViewById(R.id.viewpager), "+¥0.10").performClick();
        idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.10", server.user(PHONE).money);
        idleUntil(() -> find(home.findViewById(R.id.viewpager), "已完成") != null);
        // The row that claimed is now completed: tapping it claims nothing.
        assertFalse(find(home.findViewById(R.id.viewpager), "已完成").hasOnClickListeners());
    }

    @Test
    public void theShareIconSharesTheArticleToAWeChatChatOrMoments() {
        loginAs(PHONE, "secret1");
        String title = "今日热点：城市地铁新线路开通";
        MainActivity home = homeWithArticle(title);
        // An entry's index equals the WeChat scene it has to use: 0 is a chat and 1 is the
        // timeline, which is why req.scene is compared with the loop index.
        int[] entries = {R.id.ll_shareTowx, R.id.ll_shareTowxcicle};
        for (int scene = 0; scene < entries.length; scene++) {
            ((View) find(home.findViewById(R.id.viewpager), title).getParent()).findViewById(R.id.iv_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(entries[scene]).performClick();
            // What the WeChat SDK handed to WeChat.
            Intent sent = shadowOf(home).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
            assertEquals(scene, req.scene);
            // The shared link is the article's news/share page, not the news/article page named in
            // the share answer.
            assertEquals(server.baseUrl() + "news/share/1.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals(title, req.message.title);
        }
    }

    @Test
    public void aVipOnlyArticleOpensTheVipPrompt() {
        loginAs(PHONE, "secret1");
        String title = "周末去哪儿：近郊赏雪好去处";
        MainActivity home = homeWithArticle(title);
        find(home.findViewById(R.id.viewpager), title).performClick();
        // A VIP-only article opens no screen; it shows the PopupDialog6 prompt instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        PopupDialog6 prompt = (PopupDialog6) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Accepting the prompt closes it and opens BuyVipActivity.
        prompt.findViewById(R.id.tv_ungiveup).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(BuyVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAnApkSignedOtherwiseIsRefused() throws Exception {
        loginAs(PHONE, "secret1");
        // The server now announces version_code "2" with an apk served at its own link, which the
        // app treats as a newer version to offer.
        server.app().addProperty("version_code", "2");
        server.app().addProperty("apk_link", server.baseUrl() + "qianka.apk");
        // An apk of this app's package that is not signed with the app's key.
        server.serve("qianka.apk", Files.readAllBytes(Paths.get("target/resources.ap_")));
        // External storage is reported as mounted so the download can be written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = home();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本！请及时更新", shadowOf(offer).getMessage().toString());
        // Accepting the offer downloads the apk; because its signature does not match the app's,
        // the download is reported as failed.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent, and none of them may be an ACTION_VIEW, so the refused apk
        // was never opened for installation.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
        // The update offer is closed after the failure.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
