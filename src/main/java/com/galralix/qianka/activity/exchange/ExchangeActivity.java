/*
 * Menu screen that binds its layout, sets its title, and turns each of four taps into either going
 * back or starting one of three exchange screens with a plain Intent that carries no extras.
 */
package com.galralix.qianka.activity.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 金币兑换: opens the goods list, the phone-credit list and the exchange records.
 */
public class ExchangeActivity extends RxAppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        // Must follow setContentView, since binding searches the layout just set. tvTitle stays
        // null until this runs.
        ButterKnife.bind(this);
        tvTitle.setText("金币兑换");
    }

    @OnClick({R.id.iv_back, R.id.tv_goods, R.id.tv_phone, R.id.tv_record})
    public void onViewClicked(View view) {
        // Only the four ids listed in @OnClick reach here. Any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_goods:
                startActivity(new Intent(this, GoodsExchangeActivity.class));
                break;
            case R.id.tv_phone:
                startActivity(new Intent(this, PhoneExchangeActivity.class));
                break;
            case R.id.tv_record:
                startActivity(new Intent(this, ExchangeRecordActivity.class));
                break;
        }
    }
}
