/*
 * Robolectric tests of the VIP purchase screen and its order history, run against a stub server
 * whose per-phone user records the tests read and edit directly. Each test logs in first, then
 * opens BuyVipActivity through buyVip, which returns once the partner tier price from the server
 * has been bound, so later asserts do not race the first load. Payment goes out through the WeChat
 * SDK, and its log lines are the only evidence of the request. The history test creates orders by
 * paying, then sets their paid flag on the server record before opening BuyDetailActivity from the
 * intent the VIP screen started.
 */
package com.galralix.qianka.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BuyDetailActivity;
import com.galralix.qianka.activity.BuyVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.User;

public class VipTest extends AppTest {

    private static final String PHONE = "13800000002";

    /**
     * Builds and fully sets up the screen, then holds until the partner tier label shows its
     * price; that label is filled from the server reply, so its text marks the tiers as loaded.
     */
    private BuyVipActivity buyVip() {
        BuyVipActivity screen = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        idleUntil(() -> text(screen, R.id.tv_selectvip).equals("合伙人：¥99.00"));
        return screen;
    }

    @Test
    public void theTiersAndTheirBrokerageFromTheServerAreShown() {
        loginAs(PHONE, "secret2");
        BuyVipActivity screen = buyVip();
        // The VIP tier is shown with its price, and the default tier's four reward labels must
        // match the server's brokerage for it.
        assertEquals("VIP会员：¥9.90", text(screen, R.id.tv_selectpartner));
        assertEquals("奖励¥10 奖励¥5 奖励¥20 奖励¥8", rewards(screen));
        // Tapping ll_vip switches the shown tier to 合伙人, and the same four labels must change to
        // that tier's figures.
        click(screen, R.id.ll_vip);
        assertEquals("合伙人", text(screen, R.id.tv_type));
        assertEquals("奖励¥30 奖励¥15 奖励¥50 奖励¥20", rewards(screen));
    }

    /**
     * Joins the four reward labels with single spaces, so one equality check pins every label and
     * its order.
     */
    private static String rewards(BuyVipActivity screen) {
        return text(screen, R.id.tv_reward1) + " " + text(screen, R.id.tv_reward2) + " "
                + text(screen, R.id.tv_reward3) + " " + text(screen, R.id.tv_reward4);
    }

    @Test
    public void payingSendsAWeChatPayRequestAndTheUserStaysUnpaid() {
        loginAs(PHONE, "secret2");
        BuyVipActivity screen = buyVip();
        click(screen, R.id.btn_pay);
        // The WeChat SDK logs each request it sends; with no WeChat app here the payment fails.
        idleUntil(() -> wechatLog().contains("sendReq, req type = 5"));
        assertTrue(wechatLog().contains("pay fail"));
        // BuyVipActivity logs the SDK's check of the request: each field was filled from the server's order.
        assertEquals("check args true", ShadowLog.getLogsForTag("dev").get(0).msg);
        // The pay attempt failed, so the server must still record the user as not VIP.
        assertEquals(0, server.user(PHONE).is_vip);
        // After switching to the other payment option, paying only shows the 暂未开通 toast and the
        // VIP flag stays 0.
        click(screen, R.id.ll_alipay);
        click(screen, R.id.btn_pay);
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user(PHONE).is_vip);
    }

    /**
     * Concatenates every message the WeChat SDK logged under its tag, one per line, so a contains
     * check can find a line anywhere in the history.
     */
    private static String wechatLog() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    @Test
    public void theHistoryListsThePaidOrdersInYuanAndPages() {
        loginAs(PHONE, "secret2");
        BuyVipActivity vip = buyVip();
        // A live reference to the server's list, so the loop below sees each order a pay click
        // adds.
        List<User.VipOrder> orders = server.user(PHONE).vipOrders;
        // Twelve pay clicks; each one waits until the list has grown to its count before the next,
        // e.g. after the third click the size must reach 3, so the clicks never overlap.
        for (int i = 1; i <= 12; i++) {
            int made = i;
            click(vip, R.id.btn_pay);
            idleUntil(() -> orders.size() == made);
        }
        // No payment is ever reported here: the test marks all but the oldest order paid.
        for (int i = 0; i < 11; i++) {
            orders.get(i).paid = true;
        }
        click(vip, R.id.tv_righttitle);
        // Built from the intent the title-bar click started, so whatever it carries reaches
        // BuyDetailActivity.
        BuyDetailActivity screen = Robolectric.buildActivity(BuyDetailActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycer);
        // A full first page of 10 rows and the load-more footer.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        // The first row shows the tier name, and its price appears as a plus-signed yuan amount.
        assertEquals("VIP会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+¥9.90", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        list.scrollToPosition(10);
        // Scrolling to the footer loads page 2: its one paid row and the footer that says there is no more.
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aFailedFirstHistoryPageCanBeRetriedByAPull() {
        loginAs(PHONE, "secret2");
        // One paid order is put straight on the server record, so the retried page has exactly one
        // row whose price text is +¥9.90.
        User.VipOrder order = new User.VipOrder();
        order.name = "VIP会员";
        order.price = "9.90";
        order.paid = true;
        server.user(PHONE).vipOrders.add(order);
        retriedByAPull(BuyDetailActivity.class, "+¥9.90");
    }
}
