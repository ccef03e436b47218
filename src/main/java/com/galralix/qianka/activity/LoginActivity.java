/*
 * Checks that the phone and password fields are not empty, posts them to get a token, saves it,
 * then loads the user profile and opens MainActivity. Control runs from onViewClicked to the Login
 * request, then to its success callback, then to getUserInfo, then to the second request's success
 * callback, which starts MainActivity and finishes this screen. Both requests pass through
 * getThread and then bindToLifecycle. The requests start from a click while the screen is resumed,
 * so RxLifecycle ends the chain if the screen pauses before the reply arrives.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.MainActivity;
import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with phone and password. The token goes to "share_data" with isLogin, then the user is
 * loaded and kept in UserRequest.
 */
public class LoginActivity extends RxAppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * LoginActivity_ViewBinding, and that binding's unbind sets them back to null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView: the binding searches the window's decor view, and a required
        // view that is missing makes the bind fail.
        ButterKnife.bind(this);
        tvTitle.setText("登录");
    }

    /**
     * A single handler serves all three ids and picks the branch by view id. The binding wraps
     * each click in a DebouncingOnClickListener, so taps that come in quick succession are
     * dropped.
     */
    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Only a zero-length field stops the request, and the text is sent untrimmed.
                String phone = etPhone.getText().toString();
                String password = etPassword.getText().toString();
                // Phone is checked first, so with both fields empty only the phone prompt shows
                // and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.getInstanc(this).showToast("请输入密码");
                    return;
                }
                // subscribe is what fires the request. getThread is composed first so the call
                // runs on an io thread and the callback on the main thread.
                HttpHeper.get(this).toolService()
                        .Login(phone, password)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(true, this) {
                            @Override
                            public void onCallBackSuccess(String token) {
                                // Nothing here is undone if getUserInfo then fails: token and
                                // isLogin stay saved while this screen stays open.
                                SpUtils.put(LoginActivity.this, "token", token);
                                SpUtils.put(LoginActivity.this, "isLogin", true);
                                getUserInfo();
                            }
                        });
                break;
            case R.id.tv_register:
                // RegisterActivity opens a new login screen after registering.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
        }
    }

    /**
     * Runs only after a successful login. It is the single path that reaches MainActivity from
     * this screen.
     */
    private void getUserInfo() {
        // A new HttpHeper reads the token saved just now.
        HttpHeper.get(this).toolService().getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        // UserRequest holds the profile before MainActivity is started.
                        UserRequest.getInstance().setUser(entity);
                        ToastUtils.getInstanc(LoginActivity.this).showToast("登录成功");
                        // FLAG_ACTIVITY_CLEAR_TOP: if a MainActivity is already in the task, the
                        // activities above it are removed instead of stacking a second copy.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }

    /**
     * Generic over T, so the same transformer serves the String token call and the UserEntity
     * call.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
