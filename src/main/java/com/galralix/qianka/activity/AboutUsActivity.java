package com.galralix.qianka.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.entity.AboutUsEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the server's "about" text.
 */
public class AboutUsActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        tvTitle.setText("关于量冠");
        HttpHeper.get(this).toolService().aboutUs()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<AboutUsEntity>(this) {
                    @Override
                    public void onCallBackSuccess(AboutUsEntity entity) {
                        tvContent.setText(entity.getContent());
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
