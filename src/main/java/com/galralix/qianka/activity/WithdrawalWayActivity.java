/*
 * Shows the withdrawal-way menu. init shows the certification row only for a user whose ID card
 * flag is 0. A tap on WeChat opens WithdrawalActivity with type 0 through the jump center. Alipay
 * and bank card share one dialog, and the certification link opens CertificationActivity.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.view.dialog.PopupDialog1;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WithdrawalWayActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_wx_withdrawal)
    LinearLayout llWxWithdrawal;
    @BindView(R.id.ll_certification)
    LinearLayout llCertification;
    @BindView(R.id.ll_ali_withdrawal)
    LinearLayout llAliWithdrawal;
    @BindView(R.id.ll_bank_withdrawal)
    LinearLayout llBankWithdrawal;
    @BindView(R.id.tv_certification)
    TextView tvCertification;


    /**
     * Stays -1 until the WeChat row is tapped; only that case passes it on.
     */
    private int withdrawalType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_way);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("选择提现方式");
        //是否认证
        if (UserRequest.getInstance().getUser().getIs_idcard()==0){
            llCertification.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE hides the row but keeps its space in the layout, unlike GONE.
            llCertification.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_wx_withdrawal, R.id.ll_ali_withdrawal, R.id.ll_bank_withdrawal, R.id.tv_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_wx_withdrawal: //微信提现
                withdrawalType = 0;
                // create stores the static instance that WithdrawalActivity's onCreate reads
                // through bind, so go must follow create on the same builder.
                WithdrawalActivity__JumpCenter.builder(this)
                        .setWithdrawalType(withdrawalType)
                        .create()
                        .go();
                break;
            case R.id.ll_ali_withdrawal: //支付宝提现
            case R.id.ll_bank_withdrawal: //银行卡提现
                // Both ways fall through to the same dialog, which reports them as not yet opened
                // and starts no withdrawal.
                PopupDialog1 popupDialog1 = new PopupDialog1(this, false, false);
                popupDialog1.setDialogMessage("尚未开通");
                popupDialog1.show();

                break;
            case R.id.tv_certification:     //身份验证
                startActivity(new Intent(this, CertificationActivity.class));
                break;
        }
    }
}
