package com.galralix.qianka.wxapi;

import android.os.Bundle;

import com.galralix.qianka.base.MyApplication;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat's callback: a successful article share ("webpage_article,id,link") is reported to the server
 * (article/article_share), so the article's share reward becomes claimable. Finishes at once.
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX || resp.errCode != BaseResp.ErrCode.ERR_OK
                || resp.transaction == null || !resp.transaction.startsWith("webpage_article,")) {
            return;
        }
        String[] parts = resp.transaction.split(",", 3);
        // Not bound to the lifecycle: the screen finishes at once and the call outlives it.
        HttpHeper.get(this).toolService().shareArticle(Integer.parseInt(parts[1]), parts[2])
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<String>(this) {
                    @Override
                    public void onCallBackSuccess(String s) {
                    }
                });
    }
}
