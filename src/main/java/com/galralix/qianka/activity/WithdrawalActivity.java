/*
 * Runs the withdrawal screen: it shows the user's gold, lets them pick a fixed amount, enter a
 * name and submit a withdrawal request. onCreate binds the views, copies withdrawalType from the
 * launching intent, then init sets the labels and fires two requests: one loads the fee ratio into
 * proportion, the other refreshes the cached user in UserRequest. Each amount tap updates the
 * shared money, useGold and fee text. The submit tap checks these against the cached user, asks
 * for confirmation when gold is short, and posts the request. Every request runs through getThread
 * and bindToLifecycle.
 */
package com.galralix.qianka.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;

public class WithdrawalActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_wxsrje)
    LinearLayout llWxsrje;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_xh_jinbi)
    TextView tvXhJinbi;
    @BindView(R.id.tv_sum_jinbi)
    TextView tvSumJinbi;
    @BindView(R.id.tv_zfbnotice)
    TextView tvZfbnotice;
    @BindView(R.id.tv_wxAndyhkUp)
    TextView tvZfbUp;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_30)
    TextView tv30;
    @BindView(R.id.tv_50)
    TextView tv50;
    @BindView(R.id.tv_100)
    TextView tv100;
    @BindView(R.id.tv_500)
    TextView tv500;
    @BindView(R.id.tv_1000)
    TextView tv1000;
    @BindView(R.id.tv_withdrawalway)
    TextView tvWithdrawalway;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Gold needed for the chosen amount, always one tenth of money (10 → 1, 500 → 50). It is
     * compared with the user's gold on submit to decide whether to show the warning dialog.
     */
    private int useGold = 1;
    /**
     * Amount sent to the withdrawal request; starts at 10, the same value the tv_10 case sets, so
     * submitting without tapping an amount withdraws 10.
     */
    private double money = 10;
    /**
     * Fee ratio from loadFirstData; it stays 0 until that response arrives, so an amount tapped
     * earlier shows a fee of 0.0.
     */
    private double proportion;
    private double consumption;
    /**
     * Kept current by the text watcher and read again from etName on submit, so an empty field is
     * caught there either way.
     */
    private String name;

    //0是微信 1是支付宝 其他是银行卡
    int withdrawalType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawalextral);
        // ButterKnife must bind before init touches the views, and the jump-center bind must run
        // before init so the title matches the chosen way; otherwise the field default 0 picks the
        // WeChat labels.
        ButterKnife.bind(this);
        WithdrawalActivity__JumpCenter.bind(this);

        init();
    }

    private void init() {
        // Uses the cached user as it was before getUserInfo below refreshes it; the refresh only
        // replaces the cached user and does not rewrite this text.
        tvSumJinbi.setText(UserRequest.getInstance().getUser().getGold() + "");
        if (withdrawalType == 0) {
            tvTitle.setText("微信提现");
            tvWithdrawalway.setText("微信绑定银行卡的姓名");
        } else if (withdrawalType == 1) {
            tvTitle.setText("支付宝提现");
            tvWithdrawalway.setText("支付宝绑定银行卡的姓名");
        } else {
            tvTitle.setText("银行卡提现");
            tvWithdrawalway.setText("绑定银行卡的姓名");
        }
        // The two requests are independent and their responses may arrive in either order.
        loadFirstData();
        getUserInfo();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text turns the submit button to the text_bg background; clearing
                // the field again leaves that background unchanged.
                name = s.toString();
                if (name.length() != 0) {
                    tvZfbUp.setBackgroundResource(R.drawable.text_bg);
                }
            }
        });
    }


    /**
     * Replaces the user held by the UserRequest singleton; the submit checks read that singleton
     * at click time, so they use whichever user is cached then.
     */
    private void getUserInfo() {
        //初始化UserRequest中的UserEntity
        HttpHeper.get(this).toolService()
                .getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        UserRequest.getInstance().setUser(entity);
                    }
                });


    }

    /**
     * 请求初始化数据
     */
    private void loadFirstData() {
        HttpHeper.get(this).toolService()
                .getProportion()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<WithdrawalProportionEntity>(this) {

                    @Override
                    public void onCallBackSuccess(WithdrawalProportionEntity entity) {
                        proportion = entity.getExtract_gold();//手续费比例
                        consumption = entity.getExtract_money();//没用
                        // Matches the chosen amount, 10 at first; for example, proportion 0.5
                        // shows 5.0.
                        tvXhJinbi.setText(proportion * money + "");

                        NumberFormat percent = NumberFormat.getPercentInstance();//百分比格式化
                        // The ratio is divided by 10 before percent formatting, e.g. proportion 2
                        // gives 0.2, shown as 20% in a locale that formats percentages that way.
                        tvRemark.setText("每次提现将收取" + percent.format(proportion / 10) + "手续费,可用金币抵扣,10金币=1元手续费");
                    }
                });
    }

    /**
     * tv_1000 is not listed, so tapping it reaches none of these cases.
     */
    @OnClick({R.id.iv_back, R.id.tv_wxAndyhkUp, R.id.tv_10, R.id.tv_30, R.id.tv_50, R.id.tv_100, R.id.tv_500})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //标题栏的返回按钮
            case R.id.iv_back:
                onBackPressed();
                break;
            // Each amount case gives the tapped option the text_bg background and white text,
            // resets the other four to text_bg7 and black, then shows proportion times the amount
            // and stores useGold and money.
            case R.id.tv_10:
                tv10.setBackgroundResource(R.drawable.text_bg);
                tv30.setBackgroundResource(R.drawable.text_bg7);
                tv50.setBackgroundResource(R.drawable.text_bg7);
                tv100.setBackgroundResource(R.drawable.text_bg7);
                tv500.setBackgroundResource(R.drawable.text_bg7);

                tv10.setTextColor(Color.parseColor("#FFFFFF"));
                tv30.setTextColor(Color.parseColor("#000000"));
                tv50.setTextColor(Color.parseColor("#000000"));
                tv100.setTextColor(Color.parseColor("#000000"));
                tv500.setTextColor(Color.parseColor("#000000"));
                // With proportion 2 this shows 20.0; the literal matches money set two lines
                // below.
                tvXhJinbi.setText(proportion * 10 + "");
                useGold = 1;
                money = 10;
                break;
            case R.id.tv_30:
                tv10.setBackgroundResource(R.drawable.text_bg7);
                tv30.setBackgroundResource(R.drawable.text_bg);
                tv50.setBackgroundResource(R.drawable.text_bg7);
                tv100.setBackgroundResource(R.drawable.text_bg7);
                tv500.setBackgroundResource(R.drawable.text_bg7);

                tv10.setTextColor(Color.parseColor("#000000"));
                tv30.setTextColor(Color.parseColor("#FFFFFF"));
                tv50.setTextColor(Color.parseColor("#000000"));
                tv100.setTextColor(Color.parseColor("#000000"));
                tv500.setTextColor(Color.parseColor("#000000"));
                tvXhJinbi.setText(proportion * 30 + "");//需乘以换算比例
                useGold = 3;
                money = 30;
                break;
            case R.id.tv_50:
                tv10.setBackgroundResource(R.drawable.text_bg7);
                tv30.setBackgroundResource(R.drawable.text_bg7);
                tv50.setBackgroundResource(R.drawable.text_bg);
                tv100.setBackgroundResource(R.drawable.text_bg7);
                tv500.setBackgroundResource(R.drawable.text_bg7);

                tv10.setTextColor(Color.parseColor("#000000"));
                tv30.setTextColor(Color.parseColor("#000000"));
                tv50.setTextColor(Color.parseColor("#FFFFFF"));
                tv100.setTextColor(Color.parseColor("#000000"));
                tv500.setTextColor(Color.parseColor("#000000"));
                tvXhJinbi.setText(proportion * 50 + "");//需乘以换算比例
                useGold = 5;
                money = 50;
                break;
            case R.id.tv_100:
                tv10.setBackgroundResource(R.drawable.text_bg7);
                tv30.setBackgroundResource(R.drawable.text_bg7);
                tv50.setBackgroundResource(R.drawable.text_bg7);
                tv100.setBackgroundResource(R.drawable.text_bg);
                tv500.setBackgroundResource(R.drawable.text_bg7);

                tv10.setTextColor(Color.parseColor("#000000"));
                tv30.setTextColor(Color.parseColor("#000000"));
                tv50.setTextColor(Color.parseColor("#000000"));
                tv100.setTextColor(Color.parseColor("#FFFFFF"));
                tv500.setTextColor(Color.parseColor("#000000"));
                tvXhJinbi.setText(proportion * 100 + "");//需乘以换算比例
                useGold = 10;
                money = 100;

                break;
            case R.id.tv_500:
                tv10.setBackgroundResource(R.drawable.text_bg7);
                tv30.setBackgroundResource(R.drawable.text_bg7);
                tv50.setBackgroundResource(R.drawable.text_bg7);
                tv100.setBackgroundResource(R.drawable.text_bg7);
                tv500.setBackgroundResource(R.drawable.text_bg);

                tv10.setTextColor(Color.parseColor("#000000"));
                tv30.setTextColor(Color.parseColor("#000000"));
                tv50.setTextColor(Color.parseColor("#000000"));
                tv100.setTextColor(Color.parseColor("#000000"));
                tv500.setTextColor(Color.parseColor("#FFFFFF"));
                tvXhJinbi.setText(proportion * 500 + "");//需乘以换算比例
                useGold = 50;
                money = 500;

                break;
            //申请提现的按钮
            case R.id.tv_wxAndyhkUp:
                // Checks run in order and the first failure shows a toast and stops: WeChat bound,
                // name non-empty, money not above the parsed balance (money 30 with balance "20.5"
                // stops here), then gold against useGold.
                if (UserRequest.getInstance().getUser().getIs_wechat().equals("0")) {
                    ToastUtils.getInstanc(this).showToast("您还未绑定微信");
                    return;
                }

                name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstanc(this).showToast("请输入姓名");
                    return;
                }
                //判断用户请输入的金额是否充足
                if (money > Double.parseDouble(UserRequest.getInstance().getUser().getMoney())) {
                    ToastUtils.getInstanc(this).showToast("您的账户余额不足，无法提现");
                    return;
                }

                //金币不足时
                if (useGold > UserRequest.getInstance().getUser().getGold()) {
                    // Gold below useGold does not block the withdrawal; the request only starts
                    // after the user confirms.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("您的金币不足，继续提现将会消耗账户余额！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // The request is started and the dialog dismissed right away, without
                        // waiting for the response.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //接口调用
                            HttpHeper.get(WithdrawalActivity.this).toolService()
                                    .withdrawal(money, UserRequest.getInstance().getUser().getUser_id(), 1)
                                    .compose(getThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(new CommonCallBack<String>(true, WithdrawalActivity.this) {
                                        @Override
                                        public void onCallBackSuccess(String object) {
                                            // This path shows no success toast; finishing after
                                            // starting the next screen keeps back navigation from
                                            // returning here.
                                            startActivity(new Intent(WithdrawalActivity.this, WithDrawalApplyActivity.class));
                                            WithdrawalActivity.this.finish();
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {

                    //接口调用
                    HttpHeper.get(this).toolService()
                            .withdrawal(money, UserRequest.getInstance().getUser().getUser_id(), 1)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(true, this) {
                                // Same request as the confirmed dialog path; this success path
                                // shows a toast before leaving.
                                @Override
                                public void onCallBackSuccess(String object) {
                                    ToastUtils.getInstanc(WithdrawalActivity.this).showToast("提现成功");
                                    startActivity(new Intent(WithdrawalActivity.this, WithDrawalApplyActivity.class));
                                    WithdrawalActivity.this.finish();
                                }
                            });

                }
                break;
        }
    }

    /**
     * Subscribes upstream on the IO scheduler and delivers results on the Android main thread, so
     * the callbacks may update views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable ->
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }
}
