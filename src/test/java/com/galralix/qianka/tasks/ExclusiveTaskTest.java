/*
 * Tests the exclusive tasks reached from the trial tab. openList logs in, waits for the tab's
 * summary of two exclusive tasks, taps it and builds PrivateTaskActivity from the intent that tap
 * started. Tomorrow's 口袋天气 must be refused, and today's 天天记账 must pay 0.50 after three minutes on
 * Robolectric's clock, which the instrumented DoPrivateTaskActivity reads. A last check compares
 * the same total as ShiWanActivity prints it.
 */
package com.galralix.qianka.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.DoPrivateTaskActivity;
import com.galralix.qianka.activity.PrivateTaskActivity;
import com.galralix.qianka.activity.ShiWanActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.activity.task.TryFragment;
import com.galralix.qianka.view.dialog.PopupDialog1;
import com.galralix.qianka.view.dialog.PopupDialog2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Exclusive tasks, today's 天天记账 (3 minutes, 0.5 yuan) and tomorrow's 口袋天气. DoPrivateTaskActivity
 * times the trial with System.currentTimeMillis, so it runs instrumented on Robolectric's clock, which the test moves.
 */
@Config(instrumentedPackages = "com.galralix.qianka.activity.DoPrivateTaskActivity")
public class ExclusiveTaskTest extends AppTest {

    /**
     * Account every test logs in as; the payment is read back through server.user(PHONE).
     */
    private static final String PHONE = "13800000093";

    /** Opens the exclusive tasks from their summary row in the trial-task tab. */
    private PrivateTaskActivity openList() {
        loginAs(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        View tab = Views.page(tasks, TryFragment.class);
        // 0.80 is both rewards together: 0.50 for 天天记账 and therefore 0.30 for 口袋天气.
        idleUntil(() -> text(tab).contains("您有2个专属任务，共0.80元"));
        tab.findViewById(R.id.ll_exclusivetask).performClick();
        // Built from the intent the summary row started, so the list gets what the tab passed to
        // it.
        PrivateTaskActivity list = Robolectric.buildActivity(PrivateTaskActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(list.getWindow().getDecorView()).contains("口袋天气"));
        return list;
    }

    @Test
    public void anExclusiveTaskOutsideItsDaySaysSo() {
        PrivateTaskActivity list = openList();
        row(list.getWindow().getDecorView(), "口袋天气").performClick();
        // Tomorrow's task is refused with a toast and starts no activity.
        assertEquals("任务时间未到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void todaysExclusiveTaskPaysOnceItsAppWasTriedLongEnough() {
        // Starts Robolectric's clock at the host's current time for the instrumented activity.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Installed so that tv_download opens the app instead of downloading it.
        Views.install(context.getPackageManager(), "com.example.jizhang");
        PrivateTaskActivity list = openList();
        row(list.getWindow().getDecorView(), "天天记账").performClick();
        ActivityController<DoPrivateTaskActivity> task =
                Robolectric.buildActivity(DoPrivateTaskActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        View screen = task.get().getWindow().getDecorView();
        // Only the 0.50 exclusive reward is shown, unlike the 1.50 on the ordinary task screen.
        assertTrue(text(screen).contains("0.50\n打开应用试用3分钟"));

        click(task.get(), R.id.tv_download);
        assertEquals("com.example.jizhang", shadowOf(task.get()).getNextStartedActivity().getPackage());
        task.pause().resume();
        click(task.get(), R.id.tv_getrewards);
        // Before any time passes, the reward is refused with the short-trial dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog1);

        // Only the app's clock moves here; unlike DoTaskTest, no accept time is shifted on the
        // server.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        task.pause().resume();
        click(task.get(), R.id.tv_getrewards);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog2);
        // The whole 0.50 reaches the balance.
        assertEquals("0.50", server.user(PHONE).money);
    }

    @Test
    public void theTrialScreenSumsTheExclusiveRewardsExactly() {
        loginAs(PHONE, "123456");
        ShiWanActivity trials = Robolectric.buildActivity(ShiWanActivity.class).setup().get();
        idleUntil(() -> text(trials.getWindow().getDecorView()).contains("个专属任务"));
        // Comparing the whole text pins the sum to exactly 0.8 with no further digits; the trial
        // tab shows the same total as 0.80.
        assertEquals("您有2个专属任务，共0.8元", text(trials, R.id.tv_privatetasknum));
    }
}
