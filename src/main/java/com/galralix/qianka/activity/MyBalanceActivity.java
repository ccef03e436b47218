/*
 * Shows the user's balance and gold and opens the withdrawal screen. onResume calls getUserInfo
 * each time the screen returns to the front. The reply updates the shared UserRequest copy and
 * both text views. Because the request starts in onResume, bindToLifecycle ends it on the matching
 * onPause, so each new resume starts a fresh request.
 */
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
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的零钱: the user's balance and gold, read again from the server on every resume, and the way
 * to withdraw.
 */
public class MyBalanceActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        // Binding follows setContentView so the views exist.
        ButterKnife.bind(this);
        tvTitle.setText("我的零钱");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        HttpHeper.get(this).toolService()
                .getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        // The shared user copy is updated on every refresh, not only at login.
                        UserRequest.getInstance().setUser(entity);
                        tvMoney.setText(entity.getMoney());
                        // Appending "" turns the gold value into text before setText.
                        tvCoins.setText(entity.getGold() + "");
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_withdrawal:
                // This screen is not finished, so Back returns here, and onResume then loads the
                // balance again.
                startActivity(new Intent(this, WithdrawalWayActivity.class));
                break;
        }
    }

    /**
     * The network call runs on an io thread, and the text views are set on the main thread.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
