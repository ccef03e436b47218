/*
 * Robolectric tests of identity verification and the withdrawal-account tab, checking each
 * on-screen action against the fields it changes in the stub server's user record. Verification is
 * tried by ID number and by bank card, whose number must have sixteen digits; a fifteen-digit
 * number is refused with a toast and the server flag stays 0. The account test binds WeChat
 * through an AlertDialog and a bank card through BindBankCardActivity, which demands the agreement
 * box, then pauses and resumes the manager so it shows the new card. next is borrowed from
 * PersonalCenterTest to read which screen a tap started.
 */
package com.galralix.qianka.money;

import static com.galralix.qianka.money.PersonalCenterTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BindBankCardActivity;
import com.galralix.qianka.activity.CertificationActivity;
import com.galralix.qianka.activity.WithDrawalMangerActivity;
import com.galralix.qianka.activity.WithdrawalWayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Identity verification and the withdrawal accounts. */
public class AccountsTest extends AppTest {

    private static final String PHONE = "13800000013";

    @Test
    public void verifyingTheIdentityMarksTheUser() {
        loginAs(PHONE, "123456");
        WithdrawalWayActivity way = Robolectric.buildActivity(WithdrawalWayActivity.class).setup().get();
        // Before verification the withdrawal-way screen shows its verification row.
        assertEquals(View.VISIBLE, way.findViewById(R.id.ll_certification).getVisibility());
        click(way, R.id.tv_certification);
        // Built from the intent the tap started, so the phone label shows the logged-in number
        // passed along or loaded for it.
        CertificationActivity certification = Robolectric.buildActivity(CertificationActivity.class,
                shadowOf(way).getNextStartedActivity()).setup().get();
        assertEquals(PHONE, text(certification, R.id.tv_phone));

        type(certification, R.id.et_name, "张三");
        type(certification, R.id.et_idcard, "110101199001011234");
        click(certification, R.id.btn_commit);
        // The screen finishes itself on success, so finishing is the sign the server has answered.
        idleUntil(certification::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // is_idcard goes from 0 to 1 and the ID number is stored exactly as typed.
        assertEquals(1, server.user(PHONE).is_idcard);
        assertEquals("110101199001011234", server.user(PHONE).id_num);
    }

    @Test
    public void verifyingByBankCardNeedsSixteenDigits() {
        loginAs(PHONE, "123456");
        CertificationActivity certification = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Choosing the bank-card route reveals its own input block, with name and number fields
        // separate from the ID route's.
        click(certification, R.id.rl_bankcard_certification);
        assertEquals(View.VISIBLE, certification.findViewById(R.id.ll_bankInput).getVisibility());
        type(certification, R.id.et_name1, "张三");
        // Fifteen digits: refused locally with a toast, and the server flag is still 0.
        type(certification, R.id.et_bank_no, "622202100112345");
        click(certification, R.id.btn_commit);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.user(PHONE).is_idcard);

        // The same number with one more digit, sixteen in all, is accepted and the user is marked
        // verified.
        type(certification, R.id.et_bank_no, "6222021001123456");
        click(certification, R.id.btn_commit);
        idleUntil(certification::isFinishing);
        assertEquals(1, server.user(PHONE).is_idcard);
    }

    @Test
    public void aBoundBankCardAndWeChatShowInTheAccountTab() {
        loginAs(PHONE, "123456");
        // The controller is kept so the activity can be paused and resumed at the end to make it
        // reload.
        ActivityController<WithDrawalMangerActivity> controller =
                Robolectric.buildActivity(WithDrawalMangerActivity.class).setup();
        WithDrawalMangerActivity manager = controller.get();
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleUntil(() -> manager.findViewById(R.id.tv_bankcard) != null
                && text(manager, R.id.tv_bankcard).equals("未绑定"));

        click(manager, R.id.iv_editwx);
        // The edit icon opens an AlertDialog whose custom view is the EditText for the WeChat ID.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("wx_zhangsan");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> text(manager, R.id.tv_wx).equals("wx_zhangsan"));
        // The server stores is_wechat as the string "1", not a number.
        assertEquals("1", server.user(PHONE).is_wechat);

        click(manager, R.id.iv_edit_bankcard);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        type(bind, R.id.et_name, "张三");
        type(bind, R.id.et_banknum, "6225880112345678");
        type(bind, R.id.et_phone, "13900000000");
        // The bank type is picked from a list dialog, where item 1 must be 招商银行.
        click(bind, R.id.et_banktype);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("招商银行", text(bind, R.id.et_banktype));
        // With the agreement box unticked, submit only toasts and bank_no stays empty on the
        // server.
        click(bind, R.id.tv_up);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.user(PHONE).bank_no);

        click(bind, R.id.tv_userxy);
        // The agreement link opens UserAgreementActivity.
        assertEquals("com.galralix.qianka.activity.UserAgreementActivity", next(bind));
        ((CheckBox) bind.findViewById(R.id.iv_isAgree)).setChecked(true);
        click(bind, R.id.tv_up);
        // Once the box is ticked, submit sends the card and the server stores its number.
        idleUntil(() -> "6225880112345678".equals(server.user(PHONE).bank_no));

        // A pause and resume is what makes the tab reload here; it then shows the bank name and
        // card number joined by a space.
        controller.pause().resume();
        idleUntil(() -> text(manager, R.id.tv_bankcard).equals("招商银行 6225880112345678"));
    }
}
