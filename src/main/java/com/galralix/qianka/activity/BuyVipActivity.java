/*
 * Shows two membership tiers fetched from the server, lets the user pick a tier and a payment
 * method, and starts a WeChat Pay request for the chosen tier. onCreate binds the views and calls
 * init, which sets the titles and triggers loadFirstData. Its response is kept in datas, fills the
 * price and reward labels, and sets vipId to goods entry 0. Every click goes through
 * onViewClicked: tier taps rewrite the reward labels and vipId from datas, payment-method taps set
 * pay_type, and the pay button reads both. Network results come back on the main thread through
 * getThread and are dropped when the activity's lifecycle ends through bindToLifecycle.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.VipGoodsEntity;
import com.galralix.qianka.entity.WXPayInfoEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyVipActivity extends RxAppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selectvip)
    TextView tvSelectvip;
    @BindView(R.id.tv_selectpartner)
    TextView tvSelectpartner;
    @BindView(R.id.ll_wxpay)
    LinearLayout llWxpay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.tv_reward1)
    TextView tvReward1;
    @BindView(R.id.tv_reward2)
    TextView tvReward2;
    @BindView(R.id.tv_reward3)
    TextView tvReward3;
    @BindView(R.id.tv_reward4)
    TextView tvReward4;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    /**
     * Goods response reused by the tier taps. It is null until loadFirstData succeeds, and the
     * tier cases in onViewClicked dereference it directly, so they depend on that load having
     * finished.
     */
    private VipGoodsEntity datas;
    /**
     * Goods id sent with the WeChat pay request. It starts as entry 0 after loading, and the two
     * tier taps switch it between entry 0 and entry 1.
     */
    private String vipId;
    // 0: WeChat Pay, 1: Alipay
    private int pay_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("量冠·每天赚钱");
        tvRighttitle.setText("明细");
        // Only one request is made per onCreate, so prices and the default selection are not
        // refreshed while the activity stays open.
        loadFirstData();
    }

    /**
     * Reads indices 0 and 1 of getVip(), so the response must hold at least two goods entries or
     * the success callback throws.
     */
    private void loadFirstData() {
        HttpHeper.get(this)
                .toolService()
                .getVipGoods()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<VipGoodsEntity>(this) {
                    @Override
                    public void onCallBackSuccess(VipGoodsEntity entity) {
                        datas = entity;
                        // The entry 1 price goes to tvSelectvip and the entry 0 price to
                        // tvSelectpartner. The tier cases below use the same pairing: ll_vip
                        // selects entry 1 and ll_partner selects entry 0.
                        tvSelectvip.setText("合伙人：¥"+datas.getVip().get(1).getPrice());
                        tvSelectpartner.setText("VIP会员：¥"+datas.getVip().get(0).getPrice());
                        // The first labels use the V_ brokerage values. These match the ll_partner
                        // case, which also selects entry 0, so the screen opens consistent with
                        // that tier.
                        tvReward1.setText("奖励¥"+entity.getBrokerage().getV_t_1());
                        tvReward2.setText("奖励¥"+entity.getBrokerage().getV_s_1());
                        tvReward3.setText("奖励¥"+entity.getBrokerage().getV_t_2());
                        tvReward4.setText("奖励¥"+entity.getBrokerage().getV_s_2());
                        // Because entry 0 is the default, pressing pay before any tier tap sends
                        // entry 0's id.
                        vipId = datas.getVip().get(0).getId();
                    }
                });
    }

    /**
     * A single handler serves all seven clickable views. The binding class wires each listener to
     * it, and the switch on the view id picks the action.
     */
    @OnClick({R.id.ll_alipay,R.id.ll_wxpay, R.id.ll_vip, R.id.ll_partner, R.id.iv_back, R.id.tv_righttitle, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // pay_type is an int field and starts at 0, so WeChat is used unless ll_alipay was
                // tapped. For any other value the else branch shows a toast and no request is
                // made.
                if(pay_type == 0) {
                    // Fetches the order parameters for vipId and the current user's id. The WeChat
                    // request is built only after this response arrives.
                    HttpHeper.get(this)
                            .toolService()
                            .getWXPayInfo(vipId, UserRequest.getInstance().getUser().getUser_id())
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<WXPayInfoEntity>(this) {
                                @Override
                                public void onCallBackSuccess(WXPayInfoEntity entity) {
                                    // The same app id string is passed to createWXAPI, registerApp
                                    // and request.appId, so a change to it must be made in all
                                    // three places.
                                    IWXAPI api = WXAPIFactory.createWXAPI(BuyVipActivity.this, "YOUR_WX_APP_ID", false);
                                    api.registerApp("YOUR_WX_APP_ID");
                                    // Every PayReq field except appId is copied unchanged from the
                                    // server response, including sign. The client computes no
                                    // values of its own.
                                    PayReq request = new PayReq();
                                    request.appId = "YOUR_WX_APP_ID";
                                    request.partnerId = entity.getPartnerid();
                                    request.prepayId = entity.getPrepayid();
                                    request.nonceStr = entity.getNoncestr();
                                    request.timeStamp = entity.getTimestamp();
                                    request.packageValue = entity.getPackageX();
                                    request.sign = entity.getPaySign();
                                    api.sendReq(request);
                                    // checkArgs runs after sendReq, so it only logs whether the
                                    // fields were complete and does not stop an incomplete request
                                    // from being sent.
                                    Log.d("dev", "check args " + (request.checkArgs()));
                                }
                            });
                }else {
                    ToastUtils.getInstanc(this).showToast("暂未开通");
                }
                break;
            case R.id.ll_alipay:
                // The chosen method is shown by swapping backgrounds: ll_bg3 marks the selected
                // row and ll_bg5 the other one. The ll_wxpay case mirrors this.
                pay_type = 1;
                llWxpay.setBackgroundResource(R.drawable.ll_bg5);
                llAlipay.setBackgroundResource(R.drawable.ll_bg3);
                break;
            case R.id.ll_wxpay:
                pay_type = 0;
                llWxpay.setBackgroundResource(R.drawable.ll_bg3);
                llAlipay.setBackgroundResource(R.drawable.ll_bg5);
                break;
            case R.id.tv_righttitle:
                startActivity(new Intent(this, BuyDetailActivity.class));
                break;
            // Selects goods entry 0 with the V_ reward values and gives llPartner the ll_bg4
            // highlight, which restores the state set by loadFirstData.
            case R.id.ll_partner:
                tvType.setText("会员");
                tvType1.setText("会员");
                tvReward1.setText("奖励¥" + datas.getBrokerage().getV_t_1());
                tvReward2.setText("奖励¥" + datas.getBrokerage().getV_s_1());
                tvReward3.setText("奖励¥" + datas.getBrokerage().getV_t_2());
                tvReward4.setText("奖励¥" + datas.getBrokerage().getV_s_2());
                vipId = datas.getVip().get(0).getId();
                llVip.setBackgroundResource(R.drawable.ll_bg5);
                llPartner.setBackgroundResource(R.drawable.ll_bg4);
                break;
            // Selects goods entry 1 with the P_ reward values and moves the ll_bg4 highlight to
            // llVip.
            case R.id.ll_vip:
                tvType.setText("合伙人");
                tvType1.setText("合伙人");
                tvReward1.setText("奖励¥" + datas.getBrokerage().getP_t_1());
                tvReward2.setText("奖励¥" + datas.getBrokerage().getP_s_1());
                tvReward3.setText("奖励¥" + datas.getBrokerage().getP_t_2());
                tvReward4.setText("奖励¥" + datas.getBrokerage().getP_s_2());
                vipId = datas.getVip().get(1).getId();
                llVip.setBackgroundResource(R.drawable.ll_bg4);
                llPartner.setBackgroundResource(R.drawable.ll_bg5);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Generic transformer shared by both requests in this activity. Subscription and network work
     * run on the IO scheduler, and callbacks that touch views arrive on the Android main thread.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
