/*
 * Drives the account screens under Robolectric against the server that AppTest provides: each test
 * builds activities, types into and clicks their views, then checks the next started activity, the
 * latest toast, the saved "isLogin" and "token" preferences, and the server's user records.
 * Registration needs the SMS code the server recorded for the phone, so the code request has to
 * come before that code is typed. Most tests first call loginAs so that an account exists, then
 * change the login state through the screens.
 */
package com.galralix.qianka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.ChangeAccountActivity;
import com.galralix.qianka.activity.InputInviteCodeActivity;
import com.galralix.qianka.activity.LoginActivity;
import com.galralix.qianka.activity.RegisterActivity;
import com.galralix.qianka.activity.SettingActivity;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, log out, switch account, invite code. */
public class AccountTest extends AppTest {

    /**
     * The phone of the account each test works with; anInviteCodeRecordsTheInviter also creates a
     * second account with its own number, so that the inviter and the invitee differ.
     */
    private static final String PHONE = "13800000061";

    /** The screen that activity started (waiting for it), by class name. */
    String started(Activity activity) {
        // A screen may be started only after a server answer arrives, so the intent is peeked at,
        // which leaves it queued, until one exists. It is then taken with getNextStartedActivity,
        // which removes it, so a later call sees only newer intents.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean isLogin() {
        // The stored value, or false if none was saved; the cast relies on "isLogin" being stored
        // as a Boolean.
        return (Boolean) SpUtils.get(context, "isLogin", false);
    }

    @Test
    public void registerWithTheSentCodeThenLogInAndLaterCallsCarryTheToken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Tapping the register link starts RegisterActivity at once, with no server call, so its
        // intent can be taken without waiting.
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(register, R.id.et_phone, PHONE);
        click(register, R.id.tv_getcode);
        // The code exists only once the server has answered the send-code request, so the typing
        // of the code has to wait for it.
        idleUntil(() -> server.lastSmsCode(PHONE) != null);
        type(register, R.id.et_password, "123456");
        type(register, R.id.et_code, server.lastSmsCode(PHONE));
        click(register, R.id.btn_register);
        // A successful registration goes back to the login screen, and the server's record then
        // holds the chosen password.
        assertEquals(LoginActivity.class.getName(), started(register));
        assertEquals("123456", server.user(PHONE).password);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_phone, PHONE);
        type(again, R.id.et_password, "123456");
        click(again, R.id.btn_login);
        // The login screen finishes only after the server accepts the login, so by then "isLogin"
        // has been saved.
        idleUntil(again::isFinishing);
        assertTrue(isLogin());
        // userinfo/info, the call after fun/login, answers only to the token that was saved.
        assertEquals(server.user(PHONE).qianga_id, UserRequest.getInstance().getUser().getQianga_id());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefusedWithItsMessage() {
        loginAs(PHONE, "123456");
        // loginAs leaves the user logged in. Clearing only the flag lets LoginActivity run while
        // the account stays on the server, which the wrong-password case needs.
        SpUtils.put(context, "isLogin", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the missing phone is reported first, through a toast shown
        // without a server call, so no waiting is needed.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // This toast comes only after the server refuses the password, hence the wait; afterwards
        // the screen stays open and nothing is marked logged in.
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(isLogin());
    }

    @Test
    public void loggingOutForgetsTheUserAndTheNextCallNeedingOneOpensLogin() {
        loginAs(PHONE, "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_logout);
        assertTrue(setting.isFinishing());
        assertFalse(isLogin());
        assertEquals("", SpUtils.get(context, "token", ""));
        assertNull(UserRequest.getInstance().getUser());

        // shoutu/be_invited answers -1 without a user.
        InputInviteCodeActivity input = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        // The code's value does not matter: without a user the server answers -1, and the app
        // turns that answer into the login screen plus a toast.
        type(input, R.id.et_invite_code, "100001");
        click(input, R.id.tv_up);
        assertEquals(LoginActivity.class.getName(), started(input));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingAccountLogsOutAndOpensLogin() {
        loginAs(PHONE, "123456");
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        click(change, R.id.tv_change);
        assertEquals(LoginActivity.class.getName(), started(change));
        assertFalse(isLogin());
        assertNull(UserRequest.getInstance().getUser());
    }

    @Test
    public void anInviteCodeRecordsTheInviter() {
        // The first account's qianga_id is the invite code; the second login makes PHONE the
        // current user, who then enters that code.
        String code = loginAs("13800000062", "123456").getQianga_id();
        loginAs(PHONE, "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_invite);
        Intent next = shadowOf(setting).getNextStartedActivity();
        InputInviteCodeActivity input = Robolectric.buildActivity(InputInviteCodeActivity.class, next).setup().get();
        type(input, R.id.et_invite_code, code);
        click(input, R.id.tv_up);
        idleUntil(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the inviter by its user_id, not by the qianga_id that was typed in.
        assertEquals(server.user("13800000062").user_id, server.user(PHONE).inviter);
    }
}
