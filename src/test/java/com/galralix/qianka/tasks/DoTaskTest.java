/*
 * Drives DoTaskActivity for the trial task 天天记账. acceptAndOpen logs in, accepts the task from the
 * trial tab of TaskListActivity and builds the task screen from the intent the list started. Each
 * test then taps the screen's buttons and reads the outcome from the views, from Robolectric's
 * shadows and from the test server through server.user(PHONE). Tests that depend on time first set
 * Robolectric's clock to the host's time and later move it, and the instrumented activity sees
 * that clock.
 */
package com.galralix.qianka.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.DoTaskActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.activity.task.TryFragment;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.view.dialog.PopupDialog1;
import com.galralix.qianka.view.dialog.PopupDialog2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * Doing a trial task (天天记账, 3 minutes, 1.00 + 0.50 yuan). DoTaskActivity times the trial with
 * System.currentTimeMillis, so it runs instrumented: its clock is Robolectric's, which the test moves.
 */
@Config(instrumentedPackages = "com.galralix.qianka.activity.DoTaskActivity")
public class DoTaskTest extends AppTest {

    private static final String PHONE = "13800000091";
    /**
     * Package of 天天记账's app. Only the first test installs it with Views.install, so there
     * tv_download launches it, while the download tests find it missing.
     */
    private static final String APP = "com.example.jizhang";

    /** Logs in, accepts 天天记账 in the task list and opens the task screen it leads to. */
    private ActivityController<DoTaskActivity> acceptAndOpen() {
        loginAs(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        View page = Views.page(list, TryFragment.class);
        // The list arrives asynchronously from the server, so the row is looked up only once its
        // name is on the page.
        idleUntil(() -> text(page).contains("天天记账"));
        row(page, "天天记账").performClick();
        // peek leaves the started intent in place, so the next line can still take it with
        // getNextStartedActivity.
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Built from the intent the list started, so the screen gets whatever task data the list
        // put into it.
        ActivityController<DoTaskActivity> task =
                Robolectric.buildActivity(DoTaskActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        // Waiting for the step text means the task details have loaded before any test taps a
        // button.
        idleUntil(() -> text(task.get().getWindow().getDecorView()).contains("打开应用试用3分钟"));
        return task;
    }

    @Test
    public void theRewardIsRefusedBeforeTheTrialTimeAndPaidAfterIt() {
        // Starts Robolectric's clock at the host's current time, so the instrumented activity
        // reads that time until advanceBy moves it forward.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Views.install(context.getPackageManager(), APP);
        ActivityController<DoTaskActivity> task = acceptAndOpen();
        // 1.50 is the 1.00 task reward plus the 0.50 exclusive part.
        assertTrue(text(task.get().getWindow().getDecorView()).contains("1.50\n（含0.5元专属）"));

        click(task.get(), R.id.tv_download);
        // The app is installed, so the button launches it by package instead of downloading it.
        assertEquals(APP, shadowOf(task.get()).getNextStartedActivity().getPackage());
        // Pausing and resuming stands for leaving for the app and coming back, with no time passed
        // yet.
        task.pause().resume();
        click(task.get(), R.id.tv_getrewards);
        Dialog tooShort = ShadowDialog.getLatestDialog();
        assertTrue(tooShort instanceof PopupDialog1);
        assertTrue(text(tooShort.getWindow().getDecorView()).contains("您的试玩时间不够3分钟"));
        // The refusal leaves the balance at 0.00.
        assertEquals("0.00", server.user(PHONE).money);

        // three minutes in the app, for the app's clock and the server's
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        // The server measures the trial on its own clock, so the accept entry at index 1 is moved
        // back 180 000 ms, which is three minutes.
        server.user(PHONE).accepts.get(1).accept_millis -= 180_000;
        task.pause().resume();
        click(task.get(), R.id.tv_getrewards);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog2);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("完成试玩任务【天天记账】"));
        // Only 1.00 of the 1.50 shown reaches the balance.
        assertEquals("1.00", server.user(PHONE).money);
    }

    @Test
    public void anAppNotInstalledIsDownloadedAndHandedToTheInstaller() throws Exception {
        // With storage mounted and its permissions granted, the tap on tv_download starts a
        // download instead of the SD-card toast that aFailedDownloadCanBeTriedAgain gets.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DoTaskActivity> task = acceptAndOpen();
        TextView download = task.get().findViewById(R.id.tv_download);
        // The app is not installed in this test, so the button offers the download.
        assertEquals("点击下载", download.getText().toString());

        download.performClick();
        // The download finishes asynchronously, so the test waits for the intent it starts.
        idleUntil(() -> shadowOf(task.get()).peekNextStartedActivity() != null);
        // The package-archive MIME type is what hands the file to the package installer.
        assertEquals("application/vnd.android.package-archive", shadowOf(task.get()).getNextStartedActivity().getType());
        // After the handoff the button offers the trial instead.
        assertEquals("立即试玩", download.getText().toString());
        // the download holds a wake lock, which the manifest must ask for
        assertTrue(Arrays.asList(context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.WAKE_LOCK));
    }

    @Test
    public void givingUpReturnsTheStock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ActivityController<DoTaskActivity> task = acceptAndOpen();

        click(task.get(), R.id.iv_back);
        // Confirms the give-up dialog that the back button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> task.get().isFinishing());
        // Giving up removes the accepted task and puts its stock back to 20, the value
        // TaskListTest sees before any acceptance.
        assertTrue(server.user(PHONE).accepts.isEmpty());
        assertEquals("20", HttpHeper.get(context).toolService().getTaskList("test", 0).blockingFirst()
                .getData().getBegin_game().get(0).getStock() + "");
    }

    @Test
    public void aFailedDownloadCanBeTriedAgain() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Unmounted storage makes the download fail with a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ActivityController<DoTaskActivity> task = acceptAndOpen();
        // Counting from the toasts already shown keeps earlier toasts out of the check.
        int toasts = ShadowToast.shownToastCount();
        click(task.get(), R.id.tv_download);
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您未打开SD卡权限"));

        // tapped again while the button still offers the download: a second attempt, which fails the same way
        click(task.get(), R.id.tv_download);
        // A second toast shows that the failed attempt left the button able to start another.
        idleUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void leavingTheScreenReleasesTheDownloadsWakeLockAndStopsTheCountdown() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<DoTaskActivity> task = acceptAndOpen();
        click(task.get(), R.id.tv_download);
        // The download holds the most recently created wake lock.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Countdown text before the screen goes away.
        String left = text(task.get(), R.id.tv_time);

        // Runs the whole teardown through onDestroy.
        task.pause().stop().destroy();
        idleUntil(() -> !lock.isHeld());
        // Running the main looper 34 minutes forward would tick a countdown that was still
        // running, so unchanged text shows it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(34));
        assertEquals(left, text(task.get(), R.id.tv_time));
    }
}
