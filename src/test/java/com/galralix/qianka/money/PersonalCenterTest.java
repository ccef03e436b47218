/*
 * Robolectric tests that the balance screen and the personal center show the stub server's money
 * and gold for the logged-in user, and that each entry opens its screen. The figures are set on
 * the server record before the screens are built, so their first load carries them. The grid check
 * taps each of the nine entries in adapter order and reads the started activity with next, which
 * AccountsTest also imports.
 */
package com.galralix.qianka.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.MyBalanceActivity;
import com.galralix.qianka.activity.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.User;

/** The balance screen and the personal center. */
public class PersonalCenterTest extends AppTest {

    private static final String PHONE = "13800000011";

    /**
     * Returns the class name of the last activity the given one started; Robolectric removes the
     * intent once read, so each call sees only what was started since the previous call.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The visibility of the new-message dot on the message center entry. */
    private static int dot(RecyclerView grid) {
        // Adapter position 4 is the message center entry, matching its place in the screens array
        // below.
        return grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_reddot).getVisibility();
    }

    @Test
    public void theUsersFiguresShowAndEachGridEntryOpensItsScreen() {
        loginAs(PHONE, "123456");
        User user = server.user(PHONE);
        // money is held as a string and gold as an int on the server, and both are shown as given.
        user.money = "25.50";
        user.gold = 300;

        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        idleUntil(() -> text(balance, R.id.tv_money).equals("25.50"));
        assertEquals("300", text(balance, R.id.tv_coins));
        click(balance, R.id.tv_withdrawal);
        assertEquals("com.galralix.qianka.activity.WithdrawalWayActivity", next(balance));

        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("25.50", text(center, R.id.tv_money));
        assertEquals("300", text(center, R.id.tv_coins));
        click(center, R.id.tv_money);
        assertEquals("com.galralix.qianka.activity.MyBalanceActivity", next(center));
        // Order matters: index i is the screen that adapter position i must open, named relative
        // to the activity package, e.g. task.MyAuditActivity.
        String[] screens = {"exchange.ExchangeActivity", "IncomeDetailsActivity", "WithDrawalMangerActivity",
                "HelpCenterActivity", "MessageCenterActivity", "SettingActivity", "ChangeAccountActivity",
                "task.MyAuditActivity", "AboutUsActivity"};
        RecyclerView grid = center.findViewById(R.id.recycler);
        // Proceeds once all nine entries are laid out and the new-message dot shows on the message
        // center entry.
        idleUntil(() -> grid.getChildCount() == screens.length && dot(grid) == View.VISIBLE);
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals("com.galralix.qianka.activity." + screens[i], next(center));
        }
        // Having opened the message center, the dot is hidden as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, dot(grid));
        click(center, R.id.tv_Immediatewithdrawal);
        assertEquals("com.galralix.qianka.activity.WithdrawalWayActivity", next(center));
    }
}
