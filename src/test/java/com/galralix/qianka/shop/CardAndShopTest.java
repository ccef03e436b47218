/*
 * Robolectric tests of the card-offer screens and the shop rebate tasks, driving activities built
 * from the intents their predecessors started and checking results in the stub server's user
 * record. Card tests apply for an offer and find the application in BankaActivity's progress tab;
 * shop tests open goods through openFirstGoods, accept a rebate task, attach shots and submit it
 * or give it up. Screen content is matched by the visible text under the decor view, and rows are
 * found by a text they contain. The retry tests point HttpConfig.BASE_URL at a failing address,
 * wait for the swipe view to be enabled, restore the server URL and call the fragment's onRefresh.
 */
package com.galralix.qianka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BanKaTaskFragment;
import com.galralix.qianka.activity.BankaActivity;
import com.galralix.qianka.activity.GetBankCardActivity;
import com.galralix.qianka.activity.KaiDianActivity;
import com.galralix.qianka.activity.LookPicActivity;
import com.galralix.qianka.activity.ShopFragment;
import com.galralix.qianka.activity.ShopTaskActivity;
import com.galralix.qianka.adapter.MyViewPageAdapter;
import com.galralix.qianka.http.HttpConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import stubserver.User;

/** Card applications (办卡) and shopping rebates (开店). */
public class CardAndShopTest extends AppTest {

    private static final String PHONE = "13800000010";

    @Test
    public void anApplicationForAnOfferIsRecordedAndShownInTheProgressTab() {
        loginAs(PHONE, "123456");
        BankaActivity offers = Robolectric.buildActivity(BankaActivity.class).setup().get();
        // This figure comes with the server's offer list, so seeing it marks the first page as
        // loaded.
        idleUntil(() -> text(offers.getWindow().getDecorView()).contains("1288人申请"));
        assertTrue(text(offers.getWindow().getDecorView()).contains("畅行白金卡"));

        // The row holding this offer name is tapped, and the intent it starts opens the
        // application form.
        row(offers.getWindow().getDecorView(), "招财信用卡").performClick();
        Intent next = shadowOf(offers).getNextStartedActivity();
        GetBankCardActivity apply = Robolectric.buildActivity(GetBankCardActivity.class, next).setup().get();
        idleUntil(() -> text(apply.getWindow().getDecorView()).contains("首刷即送100元刷卡金"));

        type(apply, R.id.et_phone, "13900000000");
        // Phone only: refused with a prompt for the name, and nothing is recorded.
        click(apply, R.id.tv_up);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.user(PHONE).cardApplies.isEmpty());

        type(apply, R.id.et_name, "张三");
        click(apply, R.id.tv_up);
        // Success finishes the form and exactly one application is stored.
        idleUntil(apply::isFinishing);
        assertEquals(1, server.user(PHONE).cardApplies.size());

        BankaActivity progress = Robolectric.buildActivity(BankaActivity.class).setup().get();
        ((ViewPager) progress.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A fresh BankaActivity on page 1, the progress tab, shows the applicant's name and phone
        // separated by two spaces.
        idleUntil(() -> text(progress.getWindow().getDecorView()).contains("申请人：张三  13900000000"));
    }

    /** Opens the shop and, in its first tab, the first goods of 女装. */
    private ShopTaskActivity openFirstGoods() {
        // Returns once the task screen shows the rebate amount, so callers start with its details
        // loaded; tests that need a login call loginAs first.
        KaiDianActivity shop = Robolectric.buildActivity(KaiDianActivity.class).setup().get();
        idleUntil(() -> text(shop.getWindow().getDecorView()).contains("加厚羽绒服女中长款"));
        row(shop.getWindow().getDecorView(), "加厚羽绒服女中长款").performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        ShopTaskActivity task = Robolectric.buildActivity(ShopTaskActivity.class, next).setup().get();
        idleUntil(() -> text(task.getWindow().getDecorView()).contains("返利金额：¥20.00"));
        return task;
    }

    @Test
    public void theShopTabsComeFromTheServersCategories() {
        // The shop lists load in this test without any login.
        KaiDianActivity shop = Robolectric.buildActivity(KaiDianActivity.class).setup().get();
        idleUntil(() -> text(shop.getWindow().getDecorView()).contains("加厚羽绒服女中长款"));
        // Tab titles appear in the server's order, one per line of the joined text, and the second
        // tab's goods are absent until it is chosen.
        assertTrue(text(shop.getWindow().getDecorView()).contains("女装\n数码\n"));
        assertTrue(!text(shop.getWindow().getDecorView()).contains("无线蓝牙耳机"));

        find(shop.getWindow().getDecorView(), "数码").performClick();
        idleUntil(() -> text(shop.getWindow().getDecorView()).contains("无线蓝牙耳机"));
    }

    @Test
    public void aRebateTaskShowsItsStepsIsRefusedBeforeAcceptingAndCanBeGivenUp() {
        loginAs(PHONE, "123456");
        ShopTaskActivity task = openFirstGoods();
        ((RecyclerView) task.findViewById(R.id.recycer)).getChildAt(0).performClick();
        assertEquals(LookPicActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());

        // Submitting before the task is accepted is refused with a toast.
        click(task, R.id.tv_up);
        assertEquals("您还未接受该任务", ShadowToast.getTextOfLatestToast());

        // with a browser installed, accepting opens the shop's page
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Registers a handler for browsable http view intents so opening the shop's page has
        // somewhere to go.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE), browser);
        click(task, R.id.tv_starttask);
        // Accepting stores a rebate under key 1, starts a view intent for the stub shop's item
        // page and turns the title-bar action into 放弃任务.
        idleUntil(() -> ShadowToast.showedToast("接受任务成功"));
        assertTrue(server.user(PHONE).rebates.containsKey(1));
        assertEquals(server.baseUrl() + "shop/item/1", shadowOf(task).getNextStartedActivity().getDataString());
        assertEquals("放弃任务", ((TextView) task.findViewById(R.id.tv_righttitle)).getText().toString());

        click(task, R.id.tv_righttitle);
        // Giving up asks in a dialog; its 放弃 button removes the rebate and closes the task.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "放弃").performClick();
        idleUntil(task::isFinishing);
        assertTrue(server.user(PHONE).rebates.isEmpty());
    }

    @Test
    public void anAcceptedRebateTaskIsSubmittedWithACameraShot() throws Exception {
        loginAs(PHONE, "123456");
        // Camera permission is granted up front so the take-photo path can start the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShopTaskActivity task = openFirstGoods();
        click(task, R.id.tv_starttask);
        idleUntil(() -> server.user(PHONE).rebates.containsKey(1));

        // the camera app writes its shot to the file behind the intent's content Uri
        click(task, R.id.ll_takephoto);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(task).getNextStartedActivity();
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera app: it writes a few bytes to the file named by the Uri's last
        // segment in the pictures directory, then returns RESULT_OK.
        Files.write(new File(task.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment()).toPath(),
                new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(task).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload runs behind this dialog, so its closing means the shot has been sent.
        Dialog uploading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !uploading.isShowing());

        click(task, R.id.tv_up);
        User.Rebate rebate = server.user(PHONE).rebates.get(1);
        // Submitting sets the rebate's status to "1" and stores the stub server's URL for the
        // uploaded image.
        idleUntil(() -> rebate.status.equals("1"));
        assertEquals(server.baseUrl() + "uploads/1.png", rebate.image);
    }

    @Test
    public void aFailedFirstPageOfCardOffersCanBeRetriedByPulling() {
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        BankaActivity offers = Robolectric.buildActivity(BankaActivity.class).setup().get();
        // The offers tab is item 0 of the pager adapter.
        BanKaTaskFragment list = (BanKaTaskFragment) ((MyViewPageAdapter) ((ViewPager) offers.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        idleUntil(() -> list.getView().findViewById(R.id.swip).isEnabled());

        HttpConfig.BASE_URL = server.baseUrl();
        list.onRefresh();
        idleUntil(() -> text(offers.getWindow().getDecorView()).contains("招财信用卡"));
    }

    @Test
    public void aFailedFirstPageOfAShopTabCanBeRetriedByPulling() {
        KaiDianActivity shop = Robolectric.buildActivity(KaiDianActivity.class).setup().get();
        idleUntil(() -> text(shop.getWindow().getDecorView()).contains("加厚羽绒服女中长款"));
        // The URL is switched only after the first tab loaded, so just the 数码 tab's first page
        // fails.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        find(shop.getWindow().getDecorView(), "数码").performClick();
        // getItem(1) is the 数码 tab's fragment.
        ShopFragment digital = (ShopFragment) ((MyViewPageAdapter) ((ViewPager) shop.findViewById(R.id.viewpager)).getAdapter()).getItem(1);
        idleUntil(() -> digital.getView().findViewById(R.id.myswip).isEnabled());

        HttpConfig.BASE_URL = server.baseUrl();
        digital.onRefresh();
        idleUntil(() -> text(shop.getWindow().getDecorView()).contains("无线蓝牙耳机"));
    }

    @Test
    public void aShopTabKeepsItsCategoryWhenTheScreenIsRecreated() {
        ActivityController<KaiDianActivity> shop = Robolectric.buildActivity(KaiDianActivity.class).setup();
        idleUntil(() -> text(shop.get().getWindow().getDecorView()).contains("加厚羽绒服女中长款"));
        // Recreating the activity must rebuild the tab with the same category, so the first tab's
        // goods show again.
        shop.recreate();
        idleUntil(() -> text(shop.get().getWindow().getDecorView()).contains("加厚羽绒服女中长款"));
    }

    @Test
    public void eachPickedShotStillShownIsSubmittedOnceAndADeletedOneNot() throws Exception {
        loginAs(PHONE, "123456");
        ShopTaskActivity task = openFirstGoods();
        click(task, R.id.tv_starttask);
        idleUntil(() -> server.user(PHONE).rebates.containsKey(1));

        // Two small files in the cache directory serve as gallery picks, each holding its own name
        // as content.
        File first = new File(task.getCacheDir(), "first.png");
        Files.write(first.toPath(), "first".getBytes());
        File second = new File(task.getCacheDir(), "second.png");
        Files.write(second.toPath(), "second".getBytes());
        // the second pick comes back while the first is still uploading
        task.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(first)));
        task.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        // Proceeds once every dialog shown so far has closed, i.e. both uploads are done.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        RecyclerView shots = task.findViewById(R.id.recycer1);
        // Both picks are kept as separate rows.
        assertEquals(2, shots.getChildCount());

        // Deleting the first row leaves only the second shot to submit.
        shots.getChildAt(0).findViewById(R.id.iv_deleteimg).performClick();
        click(task, R.id.tv_up);
        User.Rebate rebate = server.user(PHONE).rebates.get(1);
        idleUntil(() -> rebate.status.equals("1"));
        // The submitted image URL is fetched back and must hold the second file's content.
        assertEquals("second", new Scanner(new URL(rebate.image).openStream()).next());
    }
}
