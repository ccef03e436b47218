/*
 * Registers an account from a phone number, password, SMS code and an optional invite code. The
 * get-code button requests an SMS code and, only on success, starts a 60-second countdown on that
 * button. The register button checks phone, password and code in that order and calls register. On
 * success it sends the invite code, opens LoginActivity and finishes. Every request runs on the IO
 * scheduler, delivers on the main thread and is bound to the activity lifecycle.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.CountDownTextView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_editphone)
    LinearLayout llEditphone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_editpass)
    LinearLayout llEditpass;
    @BindView(R.id.et_invitecode)
    EditText etInvitecode;
    @BindView(R.id.ll_editinvitecode)
    LinearLayout llEditinvitecode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_editcode)
    LinearLayout llEditcode;
    @BindView(R.id.tv_getcode)
    CountDownTextView tvGetcode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Refilled from the edit texts on each click; invitecode stays in a field so the register
     * success callback can send the value that was submitted.
     */
    private String phone;
    private String password;
    private String code;
    private String invitecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Only the phone field is read and checked here; an empty one shows a toast and sends
            // no request.
            case R.id.tv_getcode:
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请输入手机号");
                    return;
                }
                HttpHeper.get(this).toolService()
                        .getCode(phone)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(this) {
                            @Override
                            public void onCallBackSuccess(String s) {
                                // 60 * 1000 = 60000 ms, that is 60 seconds. Since it starts only
                                // in the success callback, a failed request starts no countdown.
                                tvGetcode.setCountDownMillis(60 * 1000);
                                tvGetcode.start();
                            }
                        });
                break;
            case R.id.btn_register:
                phone = etPhone.getText().toString();
                password = etPassword.getText().toString();
                // The invite code is never checked, so an empty string is passed on to both
                // register and inputInviteCode.
                invitecode = etInvitecode.getText().toString();
                code = etCode.getText().toString();
                // The first empty field among phone, password and code shows its toast and stops
                // before any request, so only one message appears per click.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.getInstanc(this).showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstanc(this).showToast("请输入验证码");
                    return;
                }
                HttpHeper.get(this).toolService()
                        .register(phone, password, code, invitecode)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(true,this) {
                            @Override
                            public void onCallBackSuccess(String s) {
                                ToastUtils.getInstanc(RegisterActivity.this).showToast("注册成功");
                                // The invite code goes in a second request after registration
                                // succeeds; its reply is not used, and the navigation below does
                                // not wait for it.
                                HttpHeper.get(RegisterActivity.this).toolService()
                                        .inputInviteCode(invitecode)
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe(new CommonCallBack<String>(RegisterActivity.this){
                                            @Override
                                            public void onCallBackSuccess(String s) {

                                            }
                                        });
                                // Login opens and this screen finishes right after the invite-code
                                // request is sent, so the back button will not return to the form.
                                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                                finish();
                            }
                        });

                break;
        }
    }

    /**
     * Same threading transformer as in the other activities: subscribe on IO, observe on main, so
     * the callbacks can update views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
