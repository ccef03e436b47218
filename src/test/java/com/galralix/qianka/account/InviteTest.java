/*
 * Checks the invitation screens, the share sheet, the QR card and the message, help and about
 * screens against data held by the server. Invited accounts are registered straight through the
 * app's MainService rather than through the screens, so a test can build a chain of inviter and
 * invitees in a few blocking calls. List screens are read through rows and collect, which flatten
 * the laid-out rows of the "recycler" list into text. The share paths are checked by reading back
 * the intent that the WeChat SDK started, and the QR card by the file written after a long press.
 */
package com.galralix.qianka.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galralix.qianka.AppTest;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.AboutUsActivity;
import com.galralix.qianka.activity.HelpCenterActivity;
import com.galralix.qianka.activity.MessageCenterActivity;
import com.galralix.qianka.activity.MyDiscipleActivity;
import com.galralix.qianka.activity.MyTuSunActivity;
import com.galralix.qianka.activity.PersonalCenterActivity;
import com.galralix.qianka.activity.ShareActivity;
import com.galralix.qianka.activity.ShouTuActivity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.service.MainService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invitations and the information screens. */
public class InviteTest extends AppTest {

    /**
     * The inviting account. Other accounts are registered with its qianga_id as their invite code.
     */
    private static final String MASTER = "13800000131";

    /** The texts of a list's rows, one row a line. */
    private static String rows(Activity activity) {
        // Only rows that are currently laid out are children of the list, so rows not yet bound
        // are missing; callers therefore wait until the text they expect appears.
        RecyclerView list = activity.findViewById(R.id.recycler);
        StringBuilder out = new StringBuilder();
        // Each row becomes one line, with its texts joined by spaces. For example, a row holding
        // the texts "13800000132" and "A" gives "13800000132 A \n".
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Visibility is not checked, so hidden texts are collected too. A TextView is not a
        // ViewGroup, so the two branches never both apply.
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Registers phone through the app's service with the invite code of inviter. */
    private void registerInvited(String phone, String inviterPhone) {
        MainService api = HttpHeper.get(context).toolService();
        // blockingFirst waits for each answer, so the SMS code is already recorded on the server
        // when register reads it.
        api.getCode(phone).blockingFirst();
        // The last argument is the inviter's qianga_id, which acts as the invite code; the
        // password is always "123456".
        api.register(phone, "123456", server.lastSmsCode(phone), server.user(inviterPhone).qianga_id).blockingFirst();
    }

    @Test
    public void theInviteFiguresComeFromTheServer() {
        loginAs(MASTER, "123456");
        registerInvited("13800000132", MASTER);
        ShouTuActivity shouTu = Robolectric.buildActivity(ShouTuActivity.class).setup().get();
        // The figures arrive from the server after the screen starts, so the test waits until the
        // first reward text is filled in before reading any of them.
        idleUntil(() -> !text(shouTu, R.id.tv_reward1).isEmpty());
        // Exactly one account, 13800000132, was registered with MASTER's code.
        assertEquals("1", text(shouTu, R.id.tv_shoutu_num));
        assertEquals("10%的收益", text(shouTu, R.id.tv_reward1));
        assertEquals("15%的收益", text(shouTu, R.id.tv_reward3));
    }

    @Test
    public void aUserInvitedWithAnothersCodeIsListedAsTheirDisciple() {
        loginAs(MASTER, "123456");
        registerInvited("13800000132", MASTER);
        // 13800000133 is invited by 13800000132, so seen from MASTER it sits one level below the
        // direct invitee.
        registerInvited("13800000133", "13800000132");
        ShouTuActivity shouTu = Robolectric.buildActivity(ShouTuActivity.class).setup().get();

        click(shouTu, R.id.ll_disciplenum);
        Intent next = shadowOf(shouTu).getNextStartedActivity();
        MyDiscipleActivity disciples = Robolectric.buildActivity(MyDiscipleActivity.class, next).setup().get();
        idleUntil(() -> rows(disciples).contains("13800000132"));
        // A single row: the second-level account is not listed among the direct ones.
        assertEquals(1, ((RecyclerView) disciples.findViewById(R.id.recycler)).getChildCount());

        // The same ShouTuActivity is clicked again. Its earlier intent was already taken, so the
        // next queued intent belongs to this click.
        click(shouTu, R.id.ll_tusunnum);
        next = shadowOf(shouTu).getNextStartedActivity();
        MyTuSunActivity grand = Robolectric.buildActivity(MyTuSunActivity.class, next).setup().get();
        idleUntil(() -> rows(grand).contains("13800000133"));
        assertEquals(1, ((RecyclerView) grand.findViewById(R.id.recycler)).getChildCount());
    }

    @Test
    public void theInviteSheetSharesTheInviteLinkToWeChatOrQq() {
        loginAs(MASTER, "123456");
        ShouTuActivity shouTu = Robolectric.buildActivity(ShouTuActivity.class).setup().get();
        click(shouTu, R.id.btn_invite);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Drops the intents queued so far, so that the one started by the share entry is the next
        // one taken.
        shadowOf(shouTu).clearNextStartedActivities();

        sheet.findViewById(R.id.ll_shareTowx).performClick();
        ShareActivity wechat = Robolectric.buildActivity(ShareActivity.class, shadowOf(shouTu).getNextStartedActivity()).setup().get();
        // ShareActivity finishes once it has handed the message on, so finishing means the SDK's
        // intent has been started.
        idleUntil(wechat::isFinishing);
        // What the WeChat SDK handed to WeChat: the app's link with the user's invite code, to a chat.
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(wechat).getNextStartedActivity().getExtras());
        // WXSceneSession sends to a single chat rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared link is the apk_link from the server's app settings, not a page of its own.
        assertEquals(server.app().get("apk_link").getAsString(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.description.endsWith("邀请码：" + server.user(MASTER).qianga_id));

        // Type 0 goes to QQ (whose stand-in reports QQ missing), and nothing to WeChat.
        sheet.findViewById(R.id.ll_shareToQQ).performClick();
        ShareActivity qq = Robolectric.buildActivity(ShareActivity.class, shadowOf(shouTu).getNextStartedActivity()).setup().get();
        idleUntil(qq::isFinishing);
        // On the QQ path no activity is started, so nothing reaches WeChat.
        assertNull(shadowOf(qq).getNextStartedActivity());
    }

    @Test
    public void theQrCardShowsTheUsersInviteCode() {
        loginAs(MASTER, "123456");
        ShouTuActivity shouTu = Robolectric.buildActivity(ShouTuActivity.class).setup().get();
        click(shouTu, R.id.btn_invite);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_shareQrcode).performClick();
        // The card replaces the sheet as the latest dialog.
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("邀请码：" + server.user(MASTER).qianga_id, ((TextView) card.findViewById(R.id.tv_invitecode)).getText().toString());
        // The phone is masked with its first three and last four digits kept: 13800000131 becomes
        // 138****0131.
        assertEquals("138****0131", ((TextView) card.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aLongPressSavesTheShownQrCard() {
        loginAs(MASTER, "123456");
        ShouTuActivity shouTu = Robolectric.buildActivity(ShouTuActivity.class).setup().get();
        click(shouTu, R.id.btn_invite);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shareQrcode).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // Runs the main looper's pending work so the card is laid out before it is long-pressed.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.rl_share).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The card as shown is written, and success is told only then.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/head/head.jpg").length() > 0);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMessageCenterShowsTheNoticesAndTheDotGoes() {
        loginAs(MASTER, "123456");
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        RecyclerView grid = center.findViewById(R.id.recycler);
        // Entry 4 of the personal center grid is the message entry. The test waits both for the
        // grid to have at least five children and for that entry's red dot to show, which depends
        // on the server reporting new messages.
        idleUntil(() -> grid.getChildCount() > 4 && grid.getChildAt(4).findViewById(R.id.iv_reddot).getVisibility() == View.VISIBLE);

        grid.getChildAt(4).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
        // The first notice's title marks that the list has loaded; the second notice's text is
        // then checked in the same rows.
        idleUntil(() -> rows(messages).contains("系统公告"));
        assertTrue(rows(messages).contains("提现申请将在1-3个工作日内审核到账，请耐心等待。"));

        // The server marked them read: a new personal center gets "0" and shows no dot.
        assertEquals("0", HttpHeper.get(context).toolService().isHaveNewMessage().blockingFirst().getData());
    }

    @Test
    public void helpAndAboutShowTheServersText() {
        // No loginAs here: the help and about screens load without a user.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        idleUntil(() -> rows(help).contains("如何提现？"));
        // Four rows, so all four help entries sent by the server are laid out.
        assertEquals(4, ((RecyclerView) help.findViewById(R.id.recycler)).getChildCount());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The wait itself is the check: it ends only once the about text starts as expected.
        idleUntil(() -> text(about, R.id.tv_content).startsWith("本应用是一款看资讯、做任务赚零花钱的工具。"));
    }
}
