/*
 * Robolectric tests of the gold exchange: the goods and phone-credit lists, placing an order, and
 * the order records, all checked against the stub server's user record. Every test starts from the
 * hub that openHub opens after login; open builds whichever screen the given activity last
 * started, and order follows a list row's exchange button into ExchangeNextActivity and submits a
 * contact. Gold is set on the server before the hub's screens are opened, so orders are judged
 * against it.
 */
package com.galralix.qianka.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.exchange.ExchangeActivity;
import com.galralix.qianka.activity.exchange.ExchangeNextActivity;
import com.galralix.qianka.activity.exchange.ExchangeRecordActivity;
import com.galralix.qianka.activity.exchange.GoodsExchangeActivity;
import com.galralix.qianka.activity.exchange.PhoneExchangeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

/** The gold exchange (金币兑换). */
public class ExchangeTest extends AppTest {

    private static final String PHONE = "13800000012";
    /**
     * Rebuilt before every test by openHub.
     */
    private ExchangeActivity hub;

    @Before
    public void openHub() {
        loginAs(PHONE, "123456");
        hub = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
    }

    /** Opens the screen that from started last. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Reads the next started intent, which Robolectric removes once read, so each call opens
        // the screen from a new start.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Taps 兑换 in the row of the item name, enters the contact and places the order. */
    private ExchangeNextActivity order(Activity list, String name, String contact) {
        // Waits for the item to be listed, then taps the exchange button inside that item's row.
        idleUntil(() -> text(list.getWindow().getDecorView()).contains(name));
        row(list.getWindow().getDecorView(), name).findViewById(R.id.tv_exchange).performClick();
        ExchangeNextActivity next = open(list, ExchangeNextActivity.class);
        type(next, R.id.et_contact, contact);
        click(next, R.id.tv_up);
        return next;
    }

    @Test
    public void bothListsShowTheServersGoods() {
        hub.findViewById(R.id.tv_goods).performClick();
        GoodsExchangeActivity goods = open(hub, GoodsExchangeActivity.class);
        idleUntil(() -> text(goods.getWindow().getDecorView()).contains("保温杯\n"));
        assertTrue(text(goods.getWindow().getDecorView()).contains("3000"));
        // Each list shows only its kind: no phone credit among goods and no goods among phone
        // credit.
        assertTrue(!text(goods.getWindow().getDecorView()).contains("话费"));

        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.tv_phone).performClick();
        PhoneExchangeActivity phone = open(hub, PhoneExchangeActivity.class);
        idleUntil(() -> text(phone.getWindow().getDecorView()).contains("10元话费\n"));
        assertTrue(text(phone.getWindow().getDecorView()).contains("30元话费\n"));
        assertTrue(!text(phone.getWindow().getDecorView()).contains("保温杯"));
    }

    @Test
    public void anOrderWithinTheGoldLowersItAndShowsInTheRecords() {
        server.user(PHONE).gold = 1500;
        hub.findViewById(R.id.tv_phone).performClick();
        PhoneExchangeActivity phone = open(hub, PhoneExchangeActivity.class);

        // An empty contact is refused with a prompt for the phone number; the screen is finished
        // by hand so the next order starts fresh.
        ExchangeNextActivity next = order(phone, "10元话费", "");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        next.finish();

        ExchangeNextActivity placed = order(phone, "10元话费", "13900000000");
        idleUntil(placed::isFinishing);
        // 1500 less the 1000 gold that 10元话费 costs, as the record below shows.
        assertEquals(500, server.user(PHONE).gold);

        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.tv_record).performClick();
        ExchangeRecordActivity records = open(hub, ExchangeRecordActivity.class);
        idleUntil(() -> text(records.getWindow().getDecorView()).contains("商品名称：10元话费"));
        assertTrue(text(records.getWindow().getDecorView()).contains("金币数量：1000\n"));
        // The record shows the item, the gold spent and the shipping status.
        assertTrue(text(records.getWindow().getDecorView()).contains("订单状态：发货中"));
    }

    @Test
    public void anOrderAboveTheGoldIsRefusedWithTheServersMessage() {
        server.user(PHONE).gold = 1500;
        hub.findViewById(R.id.tv_goods).performClick();
        GoodsExchangeActivity goods = open(hub, GoodsExchangeActivity.class);

        // This order exceeds the 1500 gold, so the server refuses it and its message is shown as
        // the toast.
        ExchangeNextActivity next = order(goods, "保温杯", "北京市朝阳区1号");
        idleUntil(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // The order screen stays open, the gold is unchanged and no order is stored.
        assertTrue(!next.isFinishing());
        assertEquals(1500, server.user(PHONE).gold);
        assertTrue(server.user(PHONE).orders.isEmpty());
    }

    @Test
    public void aFailedFirstGoodsPageCanBeRetriedByAPull() {
        retriedByAPull(GoodsExchangeActivity.class, "保温杯\n");
    }

    @Test
    public void aFailedFirstPhonePageCanBeRetriedByAPull() {
        retriedByAPull(PhoneExchangeActivity.class, "10元话费\n");
    }

    @Test
    public void aFailedFirstRecordPageCanBeRetriedByAPull() {
        // An order with only its name and cate_id set is put on the server so the retried record
        // page has a row.
        User.Order order = new User.Order();
        order.goods_name = "10元话费";
        order.cate_id = 5;
        server.user(PHONE).orders.add(order);
        retriedByAPull(ExchangeRecordActivity.class, "商品名称：10元话费");
    }
}
