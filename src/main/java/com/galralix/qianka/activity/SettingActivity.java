/*
 * Settings screen with three actions: a back button, a link to the invite code entry screen, and a
 * logout action. Taps on the three views reach onViewClicked, which branches on the view id.
 * Logout clears the stored login state, tells the user, and closes the screen.
 */
package com.galralix.qianka.activity;

import android.content.Context;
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
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Account settings: enter an inviter's code, or log out.
 */
public class SettingActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so the annotated views can be found; tvTitle is null before
        // this call.
        ButterKnife.bind(this);
        tvTitle.setText("账户设置");
    }

    @OnClick({R.id.iv_back, R.id.tv_invite, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this, InputInviteCodeActivity.class));
                break;
            case R.id.tv_logout:
                // State is cleared before the toast and finish. logout is static and takes any
                // Context, so it needs no instance of this screen.
                logout(this);
                ToastUtils.getInstanc(this).showToast("已退出登录");
                finish();
                break;
        }
    }

    /**
     * Forgets the token, the login flag and the kept user.
     */
    static void logout(Context context) {
        // Stores an empty string rather than removing the key, so a later read of token gets "".
        SpUtils.put(context, "token", "");
        SpUtils.put(context, "isLogin", false);
        UserRequest.getInstance().exitLogon();
    }
}
