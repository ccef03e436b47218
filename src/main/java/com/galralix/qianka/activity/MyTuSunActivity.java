/*
 * Makes one request in onCreate for the users invited by this user's disciples, and builds the
 * list adapter from the reply. It uses the same row layout as the disciple list: phone, join time
 * and a Glide-loaded avatar. Until the reply arrives, and after a failure, the RecyclerView has no
 * adapter.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.MyDisciplesEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists the users invited by this user's disciples.
 */
public class MyTuSunActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        tvTitle.setText("我的徒孙");
        // The layout manager is set now, while the adapter waits for the reply.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Requested only in onCreate. bindToLifecycle ends the request at onDestroy.
        HttpHeper.get(this).toolService().getMyDisciples()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<MyDisciplesEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<MyDisciplesEntity> list) {
                        // The reply list backs the adapter directly.
                        recycler.setAdapter(new BaseQuickAdapter<MyDisciplesEntity, BaseViewHolder>(R.layout.item_disciple, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, MyDisciplesEntity item) {
                                helper.setText(R.id.tv_phone, item.getPhone());
                                helper.setText(R.id.tv_time, item.getAddtime());
                                // Avatars are cropped to fill the view, and ic_logo shows when
                                // loading fails.
                                Glide.with(MyTuSunActivity.this).load(item.getHeadimg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into((ImageView) helper.getView(R.id.civ_head));
                            }
                        });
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
