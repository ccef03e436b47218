/*
 * Collects real-name verification input in one of two modes and submits it to the server. onCreate
 * binds the views and shows the current user's phone number in both phone labels. Tapping either
 * mode row toggles the two check boxes, the matching input block, the phone row and the notice
 * text. On commit, only boxIdcard's checked state decides which fields are validated and which
 * request is sent. A successful response shows a toast and finishes the activity.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CertificationActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_idcard_certification)
    RelativeLayout rlIdcardCertification;
    @BindView(R.id.iv_idcard_certification)
    ImageView ivIdcardCertification;
    @BindView(R.id.rl_bankcard_certification)
    RelativeLayout rlBankcardCertification;
    @BindView(R.id.iv_bankcard_certification)
    ImageView ivBankcardCertification;
    @BindView(R.id.box_idcard)
    CheckBox boxIdcard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.box_bankcard)
    CheckBox boxBankcard;
    @BindView(R.id.ll_bankInput)
    LinearLayout llBankInput;
    @BindView(R.id.ll_phoneInput)
    LinearLayout llPhoneInput;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone1)
    TextView tvPhone1;
    @BindView(R.id.ll_phone1)
    LinearLayout llPhone1;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_name1)
    EditText etName1;
    /**
     * Input snapshot that is overwritten from the edit fields on every commit press. These values
     * are read only inside the commit case.
     */
    private String name;
    private String idcard;
    private String bankno;
    private String name1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        tvTitle.setText("身份认证");
        // Reads the user from the UserRequest singleton without a null check, so a logged-in user
        // must already be present when this screen opens.
        tvPhone.setText(UserRequest.getInstance().getUser().getPhone());
        tvPhone1.setText(UserRequest.getInstance().getUser().getPhone());
    }

    @OnClick({R.id.rl_idcard_certification, R.id.rl_bankcard_certification, R.id.btn_commit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                name = etName.getText().toString();
                idcard = etIdcard.getText().toString();
                name1 = etName1.getText().toString();
                bankno = etBankNo.getText().toString();
                // The mode follows the check box, not the visible input block. The two row cases
                // keep them in step because each one sets both boxes.
                if (boxIdcard.isChecked()) {
                    // The checks run name first, then id number. The first empty field shows its
                    // toast and returns before any request is made.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.getInstanc(this).showToast("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idcard)) {
                        ToastUtils.getInstanc(this).showToast("请输入身份证号");
                        return;
                    }
                    // The id-card request sends only name and idcard. A success toasts and
                    // finishes the activity, and other outcomes are handled by CommonCallBack.
                    HttpHeper.get(this)
                            .toolService()
                            .certificationIDCard(name, idcard)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(this) {
                                @Override
                                public void onCallBackSuccess(String s) {
                                    ToastUtils.getInstanc(CertificationActivity.this).showToast("认证成功");
                                    finish();
                                }
                            });
                } else {
                    // The checks run bank number, name, then length, so an empty number reports
                    // the missing-number toast rather than the short-number one.
                    if (TextUtils.isEmpty(bankno)) {
                        ToastUtils.getInstanc(this).showToast("请输入银行卡号");
                        return;
                    }
                    if (TextUtils.isEmpty(name1)) {
                        ToastUtils.getInstanc(this).showToast("请输入姓名");
                        return;
                    }
                    // Only the length is checked, not the characters. A 15-character entry is
                    // rejected here, and any entry of 16 or more characters is sent as typed.
                    if(bankno.length()<16) {
                        ToastUtils.getInstanc(this).showToast("请输入正确的银行卡号");
                        return;
                    }
                    // Same success handling as the id-card branch, but it sends the bank-input
                    // name field and card number instead.
                    HttpHeper.get(this)
                            .toolService()
                            .certificationBankCard(name1,bankno)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(this) {
                                @Override
                                public void onCallBackSuccess(String s) {
                                    ToastUtils.getInstanc(CertificationActivity.this).showToast("认证成功");
                                    finish();
                                }
                            });
                }
                break;
            // Each mode case sets both check boxes explicitly so exactly one stays checked. It
            // also shows one of llPhone or llPhone1 and one of the two input blocks, hiding the
            // others.
            case R.id.rl_idcard_certification:
                boxBankcard.setChecked(false);
                boxIdcard.setChecked(true);
                llPhone1.setVisibility(View.GONE);
                llPhone.setVisibility(View.VISIBLE);
                tvNotice.setText("注：手机号实名认证仅支持两次验证机会，若两次验证失败，只能选择银行卡实名认证");
                llBankInput.setVisibility(View.GONE);
                llPhoneInput.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_bankcard_certification:
                boxBankcard.setChecked(true);
                boxIdcard.setChecked(false);
                llPhone1.setVisibility(View.VISIBLE);
                llPhone.setVisibility(View.GONE);
                tvNotice.setText("注：银行卡实名认证仅支持两次验证机会，若两次验证失败，只能选择手机号实名认证");
                llBankInput.setVisibility(View.VISIBLE);
                llPhoneInput.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Same transformer as in BuyVipActivity: the request runs on the IO scheduler and results are
     * delivered on the main thread, where the toasts and finish calls run.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
