/*
 * A screen with no layout that shares an invite. On create it reads its type from the launch data
 * and asks the server for the download link. It then sends the link, with an invite message, to
 * WeChat or QQ. A failed request or a WeChat send closes the screen at once. A QQ share closes it
 * when QQ reports done, an error or a cancel through the IUiListener methods, and onActivityResult
 * must hand QQ's result to Tencent for those callbacks to fire.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.UpdateInfoEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.share.WechatShareManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares the invite link (the app's download link, with the user's invite code): type 1 to
 * WeChat, type 0 to QQ. It has no view of its own.
 */
public class ShareActivity extends RxAppCompatActivity implements IUiListener {

    /**
     * Set by ShareActivity__JumpCenter.bind. 1 selects WeChat and any other value selects QQ, so a
     * launch without the jump center keeps 0 and goes to QQ.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads type from the launch intent before the link request is started.
        ShareActivity__JumpCenter.bind(this);
        // The request runs on an io thread and delivers on the main thread; bindToLifecycle ends
        // it if the screen is destroyed first.
        HttpHeper.get(this)
                .toolService().getApkLink()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UpdateInfoEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UpdateInfoEntity entity) {
                        share(entity.getApk_link());
                    }

                    @Override
                    public void onFail(String s) {
                        // Closes the screen on failure, since it has nothing else to show.
                        super.onFail(s);
                        finish();
                    }
                });
    }

    private void share(String link) {
        String content = "快来加入量冠一起赚钱吧";
        // The invite code is appended only when a user is kept; without one, only the base message
        // is shared.
        if (UserRequest.getInstance().getUser() != null) {
            content = content + "，邀请码：" + UserRequest.getInstance().getUser().getQianga_id();
        }
        if (type == 1) {
            WechatShareManager manager = WechatShareManager.getInstance(this);
            WechatShareManager.ShareContentWebpage shareContent = (WechatShareManager.ShareContentWebpage) manager.getShareContentWebpag("量冠", content, link, R.mipmap.ic_logo1);
            // WXSceneSession sends to a chat. The send is handed off, and the screen closes at
            // once without waiting for any reply from WeChat.
            manager.shareByWebchat(shareContent, SendMessageToWX.Req.WXSceneSession, "webpage_invite", -1, "");
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", "量冠");
            bundle.putString("summary", content);
            bundle.putString("targetUrl", link);
            bundle.putString("appName", "量冠");
            // QQ answers through onActivityResult; the screen closes on that answer.
            Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()).shareToQQ(this, bundle, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards QQ's result so Tencent can call this activity's onComplete, onError or
        // onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subscribes on an io thread and delivers on the main thread, so share runs where it may touch
     * UI and start activities.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onComplete(Object o) {
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
