/*
 * Confirmation screen for one exchange. onCreate lets the JumpCenter fill type, goodsname, price,
 * url and id from the starting Intent, then shows the item and picks the contact hint by type.
 * Tapping submit sends id and the entered contact text to the server through toolService().order.
 * A success shows a toast and closes the screen. The request subscribes on an io thread, delivers
 * on the main thread, and is tied to the activity's lifecycle.
 */
package com.galralix.qianka.activity.exchange;

import android.os.Bundle;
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
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Places the order for one gold item (goods/place_order). type 0 is goods, sent to an address;
 * type 1 is phone credit, sent to a phone number. The server refuses an order above the user's gold.
 */
public class ExchangeNextActivity extends RxAppCompatActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_golds)
    TextView tvGolds;
    @BindView(R.id.et_contact)
    EditText etContact;
    /**
     * Zero selects the address wording. Any other value selects the phone-number wording.
     */
    int type;
    String goodsname;
    int price;
    String url;
    /**
     * Item id sent with the order. It stays 0 when the Intent has no id extra.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_next);
        ButterKnife.bind(this);
        // Must run before the views are filled below, since it sets the fields they read. With no
        // pending JumpCenter, the fields keep their defaults of 0 and null.
        ExchangeNextActivity__JumpCenter.bind(this);
        tvTitle.setText("确认兑换");
        // error() shows the app logo when the image fails to load.
        Glide.with(this).load(url).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivGoods);
        tvGoodsname.setText(goodsname);
        // Price 500, for example, displays as "500金币".
        tvGolds.setText(price + "金币");
        etContact.setHint(type == 0 ? "请输入收货地址" : "请输入充值手机号");
    }

    @OnClick({R.id.iv_back, R.id.tv_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_up:
                // The raw text is sent as typed, with no trimming.
                String contact = etContact.getText().toString();
                // isEmpty only rejects zero-length text, so input made only of spaces passes and
                // is sent.
                if (TextUtils.isEmpty(contact)) {
                    ToastUtils.getInstanc(this).showToast(type == 0 ? "请填写收货地址" : "请填写手机号");
                    return;
                }
                // Scheduling is composed first, then bindToLifecycle, so a response arriving after
                // the activity ends is not delivered to the callback.
                HttpHeper.get(this).toolService().order(id, contact)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(true, this) {
                            @Override
                            public void onCallBackSuccess(String result) {
                                ToastUtils.getInstanc(ExchangeNextActivity.this).showToast("兑换成功");
                                // Closing here returns the user to the screen that launched this
                                // one.
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Generic so the same transformer fits an Observable of any element type. Each call returns a
     * new transformer.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
