/*
 * Tests the sign-up task 好省购物 from the second page of TaskListActivity through to MyAuditActivity.
 * openTask logs in, accepts the task there and builds RegisterTaskActivity from the started
 * intent. attachShot picks a gallery file and waits for its upload, and submit fills the form with
 * an SMS code read from the test server and waits for the result dialog, so attachShot has to run
 * before submit when a picture should be sent. Results are checked on the screens and in the
 * user's accepted entry on the server.
 */
package com.galralix.qianka.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.LookPicActivity;
import com.galralix.qianka.activity.RegisterTaskActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.activity.task.MyAuditActivity;
import com.galralix.qianka.activity.task.RegisterFragment;
import com.galralix.qianka.http.HttpConfig;
import com.zsml.dialoglibrary.widget.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.User;

/** A sign-up task (好省购物, 3.00 yuan, two step pictures) from its tab to the user's audits. */
public class SignUpTaskTest extends AppTest {

    private static final String PHONE = "13800000092";

    /** Logs in, accepts 好省购物 in the sign-up tab and opens the task screen it leads to. */
    private RegisterTaskActivity openTask() {
        loginAs(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling lets the pager add that page's fragment, since Views.page returns null for a
        // fragment not yet added.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = Views.page(list, RegisterFragment.class);
        // A stock of 10 showing means the list has loaded.
        idleUntil(() -> text(tab).contains("好省购物\n剩余10份"));
        row(tab, "好省购物").performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        RegisterTaskActivity task = Robolectric.buildActivity(RegisterTaskActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // 共2步 means the task's two steps have loaded.
        idleUntil(() -> text(task.getWindow().getDecorView()).contains("共2步"));
        return task;
    }

    /** Picks a screenshot from the gallery and waits for its upload. */
    private void attachShot(RegisterTaskActivity task) throws Exception {
        File shot = new File(context.getCacheDir(), "shot.png");
        // Three bytes are enough, because the file only has to exist and be uploaded.
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        click(task, R.id.ll_takephoto);
        // Chooses the gallery in the photo dialog, which starts the picker activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent picker = shadowOf(task).getNextStartedActivity();
        // Returns the file as the picker's result, as a gallery app would.
        shadowOf(task).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The upload dialog is taken right away, so the wait below watches this dialog and not a
        // later one.
        Dialog uploading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !uploading.isShowing());
    }

    /** Fills in name, phone and SMS code and submits. */
    private void submit(RegisterTaskActivity task) {
        type(task, R.id.et_name, "张三");
        type(task, R.id.et_phone, "13900000000");
        click(task, R.id.tv_getcode);
        // The test server issues the code, so it is read from there once it exists.
        idleUntil(() -> server.lastSmsCode("13900000000") != null);
        type(task, R.id.rt_code, server.lastSmsCode("13900000000"));
        click(task, R.id.tv_up);
        // The CustomDialog appears once the submission has been answered.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void aSignUpTaskSubmitsItsScreenshotAndShowsAsPendingInMyAudits() throws Exception {
        RegisterTaskActivity task = openTask();
        // The row labelled 2 opens the step pictures at the second one.
        row(task.getWindow().getDecorView(), "2").performClick();
        LookPicActivity pictures = Robolectric.buildActivity(LookPicActivity.class,
                shadowOf(task).getNextStartedActivity()).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 is the second of the 2 pictures.
        assertEquals(1, pager.getCurrentItem());

        // a screenshot from the gallery, uploaded at once
        attachShot(task);

        submit(task);
        // Dismissing the result dialog finishes the task screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_know).performClick();
        assertTrue(task.isFinishing());
        // After submission, entry 4 of the user's accepts has status 1, and its images field holds
        // the URL of the uploaded file on the server.
        User.Accept accept = server.user(PHONE).accepts.get(4);
        assertEquals("1", accept.status);
        assertEquals(server.baseUrl() + "uploads/1.png", accept.images);

        MyAuditActivity audits = Robolectric.buildActivity(MyAuditActivity.class).setup().get();
        idleUntil(() -> text(audits.getWindow().getDecorView()).contains("好省购物"));
        // The audit lists the 3.00 reward as pending.
        assertTrue(text(audits.getWindow().getDecorView()).contains("+3.00元\n待审核..."));
    }

    @Test
    public void aPictureDeletedAfterItsUploadIsNotSubmitted() throws Exception {
        RegisterTaskActivity task = openTask();
        attachShot(task);
        RecyclerView pictures = task.findViewById(R.id.recycer1);
        // Deletes the one attached picture after its upload has finished.
        pictures.getChildAt(0).findViewById(R.id.iv_deleteimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the list lay out again, so no item is left.
        assertEquals(0, pictures.getChildCount());

        submit(task);
        // An empty images field shows that the deleted upload's URL was not sent.
        assertEquals("", server.user(PHONE).accepts.get(4).images);
    }

    @Test
    public void aRecreatedListStillOpensSignUpTasksOnTheirOwnScreen() {
        loginAs(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class).setup();
        // recreate destroys the activity and builds a new one, so the instance is taken from the
        // controller afterwards.
        controller.recreate();
        TaskListActivity list = controller.get();
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = Views.page(list, RegisterFragment.class);
        idleUntil(() -> text(tab).contains("好省购物"));
        row(tab, "好省购物").performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Even after recreation, the row opens RegisterTaskActivity.
        assertEquals(RegisterTaskActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAuditsCanBePulledAgainAfterTheirFirstPageFailed() {
        loginAs(PHONE, "123456");
        // Nothing listens on port 1 of the local host, so every request of the audit screen fails.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        MyAuditActivity audits = Robolectric.buildActivity(MyAuditActivity.class).setup().get();
        // The loading dialog is taken before the wait, so its closing marks the end of the failed
        // first page.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        // Swipe-to-refresh stays enabled after the failure, so the user can pull to load again.
        assertTrue(audits.findViewById(R.id.swip).isEnabled());
    }
}
