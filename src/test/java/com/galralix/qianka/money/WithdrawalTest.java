/*
 * Robolectric tests of withdrawals against the stub server: the amount buttons, the balance and
 * WeChat checks, the fee taken from gold or from the balance, and the progress and income lists
 * that record each withdrawal. Each test sets the user's money, gold and WeChat flag on the server
 * record, then waits until UserRequest's cached user carries them before typing or tapping. The
 * retry tests switch HttpConfig.BASE_URL to an address where the first page fails, treat the swipe
 * view becoming enabled as the end of that load, restore the server URL and call onRefresh
 * directly. rows and income build the texts and records the asserts compare.
 */
package com.galralix.qianka.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.IncomeDetailsActivity;
import com.galralix.qianka.activity.WithDrawalApplyActivity;
import com.galralix.qianka.activity.WithDrawalMangerActivity;
import com.galralix.qianka.activity.WithDrawalProgressFragment;
import com.galralix.qianka.activity.WithdrawalActivity;
import com.galralix.qianka.activity.WithdrawalWayActivity;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.http.HttpConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

/** Withdrawals, the progress tab and the income rows. */
public class WithdrawalTest extends AppTest {

    private static final String PHONE = "13800000012";

    /** The texts of the list's rows at view id, joined. */
    private static String rows(RecyclerView list, int id) {
        // Appends a semicolon after each laid-out row's text, e.g. one row of 10.00 gives
        // "10.00;", so an assert also pins the row count.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void aWithdrawalWithinTheBalanceIsRecordedAndLowersItOneAboveIsRefused() {
        loginAs(PHONE, "123456");
        User user = server.user(PHONE);
        user.money = "50.00";
        user.gold = 100;
        // is_wechat must be the string "1" for the WeChat check to pass.
        user.is_wechat = "1";

        WithdrawalWayActivity way = Robolectric.buildActivity(WithdrawalWayActivity.class).setup().get();
        click(way, R.id.ll_wx_withdrawal);
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class,
                shadowOf(way).getNextStartedActivity()).setup().get();
        assertEquals("微信提现", text(withdrawal, R.id.tv_title));
        idleUntil(() -> "50.00".equals(UserRequest.getInstance().getUser().getMoney()));
        type(withdrawal, R.id.et_name, "张三");

        // The 100 button asks for more than the 50.00 balance: refused with a toast and the
        // balance untouched.
        click(withdrawal, R.id.tv_100);
        click(withdrawal, R.id.tv_wxAndyhkUp);
        assertEquals("您的账户余额不足，无法提现", ShadowToast.getTextOfLatestToast());
        assertEquals("50.00", user.money);

        // 10 fits the balance; on success the screen finishes and starts WithDrawalApplyActivity.
        click(withdrawal, R.id.tv_10);
        click(withdrawal, R.id.tv_wxAndyhkUp);
        idleUntil(withdrawal::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(WithDrawalApplyActivity.class.getName(),
                shadowOf(withdrawal).getNextStartedActivity().getComponent().getClassName());
        // 40.00 is 50.00 less the 10 withdrawn; with gold on hand the fee is charged in gold, not
        // money.
        assertEquals("40.00", user.money);
        assertEquals(99, user.gold); // the fee, extract_gold 0.1 a yuan

        WithDrawalMangerActivity manager = Robolectric.buildActivity(WithDrawalMangerActivity.class).setup().get();
        // The progress list sits in a fragment whose views appear later, so the recycler may be
        // null at first.
        idleUntil(() -> manager.findViewById(R.id.recycler) != null
                && ((RecyclerView) manager.findViewById(R.id.recycler)).getChildCount() == 1);
        RecyclerView progress = manager.findViewById(R.id.recycler);
        assertEquals("微信提现;", rows(progress, R.id.tv_type));
        assertEquals("10.00;", rows(progress, R.id.tv_money));

        IncomeDetailsActivity income = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView incomeRows = income.findViewById(R.id.recycler);
        idleUntil(() -> incomeRows.getChildCount() == 1);
        // The income list records the withdrawal as a negative amount.
        assertEquals("-10.00;", rows(incomeRows, R.id.tv_money));
    }

    @Test
    public void withoutWeChatItIsRefusedAndWithoutGoldItWarnsBeforeWithdrawing() {
        loginAs(PHONE, "123456");
        User user = server.user(PHONE);
        user.money = "50.00";

        // With is_wechat unset, submit is refused before any confirmation.
        WithdrawalActivity unbound = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        idleUntil(() -> "50.00".equals(UserRequest.getInstance().getUser().getMoney()));
        type(unbound, R.id.et_name, "张三");
        click(unbound, R.id.tv_wxAndyhkUp);
        assertEquals("您还未绑定微信", ShadowToast.getTextOfLatestToast());

        user.is_wechat = "1";
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // A new screen is built after setting the flag, and the test waits until the cached user
        // carries it.
        idleUntil(() -> "1".equals(UserRequest.getInstance().getUser().getIs_wechat()));
        type(withdrawal, R.id.et_name, "张三");
        // Gold is never set in this test, so submit first shows a warning dialog and the balance
        // stays 50.00 until it is confirmed.
        click(withdrawal, R.id.tv_wxAndyhkUp);
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您的金币不足，继续提现将会消耗账户余额！", shadowOf(warning).getMessage());
        assertEquals("50.00", user.money);
        // Confirming withdraws: 50.00 − 39.90 = 10.10, i.e. 10.00 withdrawn plus 1% of it.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(withdrawal::isFinishing);
        assertEquals("39.90", user.money); // the fee (extract_money 1%) comes from the balance
        assertEquals(WithDrawalApplyActivity.class.getName(),
                shadowOf(withdrawal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theIncomeFilterShowsOnlyItsType() {
        loginAs(PHONE, "123456");
        User user = server.user(PHONE);
        // Three rows of types 1, 4 and 2; the withdrawal filter must keep only the type 4 row.
        user.incomes.add(income(1, "+1.50", "试玩任务：天天消消乐"));
        user.incomes.add(income(4, "-10.00", "微信提现"));
        user.incomes.add(income(2, "+0.30", "阅读文章：今日新闻"));

        IncomeDetailsActivity screen = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        idleUntil(() -> list.getChildCount() == 3);

        click(screen, R.id.tv_screening);
        // The filter menu is a PopupWindow, reached through the application's shadow rather than
        // the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_withdrawal).performClick();
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("微信提现;", rows(list, R.id.tv_desc));
    }

    @Test
    public void aFailedFirstIncomePageCanBeRetriedByAPull() {
        loginAs(PHONE, "123456");
        server.user(PHONE).incomes.add(income(1, "+1.50", "试玩任务：天天消消乐"));
        // Requests go to an address that cannot answer, so the first page load fails.
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        IncomeDetailsActivity screen = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        SwipeRefreshLayout swip = screen.findViewById(R.id.myswip);
        // The test treats the swipe view becoming enabled as the end of the failed first load.
        idleUntil(swip::isEnabled);
        HttpConfig.BASE_URL = server.baseUrl();
        // onRefresh is called directly in place of a pull gesture, now against the stub server.
        screen.onRefresh();
        RecyclerView list = screen.findViewById(R.id.recycler);
        idleUntil(() -> list.getChildCount() == 1);
    }

    @Test
    public void aFailedFirstProgressPageCanBeRetriedByAPull() {
        loginAs(PHONE, "123456");
        User.Withdrawal row = new User.Withdrawal();
        row.t_money = "10.00";
        row.t_type = "微信";
        row.addtime = "2024-01-01 10:00";
        server.user(PHONE).withdrawals.add(row);
        HttpConfig.BASE_URL = "http://127.0.0.1:1/";
        WithDrawalMangerActivity manager = Robolectric.buildActivity(WithDrawalMangerActivity.class).setup().get();
        SwipeRefreshLayout swip = manager.findViewById(R.id.swip);
        idleUntil(swip::isEnabled);
        HttpConfig.BASE_URL = server.baseUrl();
        ((WithDrawalProgressFragment) manager.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        RecyclerView list = manager.findViewById(R.id.recycler);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("10.00;", rows(list, R.id.tv_money));
    }

    /**
     * Builds an income record with the given type, signed amount text and remark, timestamped with
     * the current time.
     */
    private static User.Income income(int type, String num, String remark) {
        User.Income row = new User.Income();
        row.type = type;
        row.num = num;
        row.remark = remark;
        row.millis = System.currentTimeMillis();
        return row;
    }
}
