/*
 * Tests TaskListActivity for one logged-in account. Accepting 天天记账 in the trial tab starts
 * DoTaskActivity and lowers its stock once the list reloads on resume. Some tabs load their
 * content only when they are shown, and a VIP task opens a VIP offer without accepting anything.
 * Views.page finds each tab's view by the type of its fragment.
 */
package com.galralix.qianka.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.DoTaskActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.activity.task.HighTaskFragment;
import com.galralix.qianka.activity.task.OtherTaskFragment;
import com.galralix.qianka.activity.task.TryFragment;
import com.galralix.qianka.view.dialog.PopupDialog6;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The trial-task list of TaskListActivity. */
public class TaskListTest extends AppTest {

    private static final String PHONE = "13800000090";

    @Test
    public void acceptingATaskLowersItsStockAndOpensIt() {
        loginAs(PHONE, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class).setup();
        TaskListActivity list = controller.get();
        View page = Views.page(list, TryFragment.class);
        // 20 is 天天记账's stock before acceptance, and 有专属 marks its exclusive part.
        idleUntil(() -> text(page).contains("剩余20份 · 有专属"));
        assertTrue(text(page).contains("口袋天气\n剩余1份"));

        row(page, "天天记账").performClick();
        idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DoTaskActivity.class.getName(), next.getComponent().getClassName());

        // back on the list: the task is under way and its stock is one lower
        controller.pause().resume();
        // Stock 20 less the one accepted gives 19.
        idleUntil(() -> text(page).contains("剩余19份 · 有专属"));
        // recycler3 lists the tasks under way.
        assertTrue(text(page.findViewById(R.id.recycler3)).contains("天天记账\n进行中"));
    }

    @Test
    public void eachTabLoadsWhenItIsShown() {
        loginAs(PHONE, "123456");
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps the page next to the current one, so page 2 exists already but has
        // loaded nothing.
        View highTask = Views.page(list, HighTaskFragment.class);
        assertEquals("", text(highTask));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Once shown, the same page loads its content.
        assertTrue(text(highTask).contains("去赚钱"));
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The last page shows only fixed text.
        assertEquals("更多任务，敬请期待\n", text(Views.page(list, OtherTaskFragment.class)));
    }

    @Test
    public void aVipTaskOffersVipToAUserWithoutIt() {
        loginAs(PHONE, "123456");
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        View page = Views.page(list, TryFragment.class);
        idleUntil(() -> text(page).contains("悦读小说"));

        row(page, "悦读小说").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A user without VIP gets the offer in PopupDialog6, and nothing is accepted.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopupDialog6);
        assertTrue(server.user(PHONE).accepts.isEmpty());
    }
}
