/*
 * onCreate binds the views, then copies the card id from the launch Intent through the jump
 * center, and then requests the card detail with that id. Both requests run off the main thread,
 * deliver results on it, and are tied to the activity's lifecycle through bindToLifecycle().
 * Tapping submit checks that name and phone are filled in before sending. On success it shows a
 * toast and finishes the screen.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.CardTaskDetailEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One card offer (card/card_info) and the application for it (card/apply_card).
 */
public class GetBankCardActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_cardname)
    TextView tvCardname;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_up)
    TextView tvUp;
    /**
     * Filled from the "id" extra by GetBankCardActivity__JumpCenter.bind. It stays 0 when no jump
     * center is pending.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_bank_card);
        // View binding has to come before any view field is used, and the jump-center bind has to
        // come before getCardTaskDetail reads id.
        ButterKnife.bind(this);
        GetBankCardActivity__JumpCenter.bind(this);
        tvTitle.setText("申请办卡");
        HttpHeper.get(this).toolService().getCardTaskDetail(id)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CardTaskDetailEntity>(this) {
                    @Override
                    public void onCallBackSuccess(CardTaskDetailEntity result) {
                        // The image is loaded as a bitmap and centre-cropped to fill ivCard. The
                        // app logo is shown if loading fails.
                        Glide.with(GetBankCardActivity.this).load(result.getImg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivCard);
                        tvCardname.setText(result.getCard_name());
                        // The empty-string prefix turns the value into a String, so setText
                        // displays it as text.
                        tvMoney.setText("" + result.getMoney());
                        // The description arrives as HTML and is rendered as styled text.
                        tvDesc.setText(Html.fromHtml(result.getDesc()));
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_up:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                // Neither field is trimmed, so input made only of spaces passes this check. Only a
                // completely empty field is rejected.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstanc(this).showToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请填写手机号");
                    return;
                }
                // This sends the id loaded from the Intent together with the typed name and phone.
                // finish() runs only in the success callback, so the screen stays open if the
                // request fails.
                HttpHeper.get(this).toolService().applyBnakCard(id, name, phone)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(true, this) {
                            @Override
                            public void onCallBackSuccess(String result) {
                                ToastUtils.getInstanc(GetBankCardActivity.this).showToast("申请成功");
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) lets
     * the callbacks touch views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
