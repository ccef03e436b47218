package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Shows the current account; switching logs out and opens the login screen.
 */
public class ChangeAccountActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_change)
    TextView tvChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
        ButterKnife.bind(this);
        tvTitle.setText("切换账号");
        if (UserRequest.getInstance().getUser() != null) {
            tvPhone.setText("当前账号：" + UserRequest.getInstance().getUser().getPhone());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_change:
                SettingActivity.logout(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
}
