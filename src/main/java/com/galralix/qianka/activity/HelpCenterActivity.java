/*
 * Requests the help entries once in onCreate. On success it sets an adapter that fills each row's
 * title and content from one entry. It reuses the generic activity_list layout, and the back arrow
 * leaves the screen. The request runs off the main thread, and bindToLifecycle() ties it to the
 * activity's lifecycle.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.HelpCenterEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists the server's help entries.
 */
public class HelpCenterActivity extends RxAppCompatActivity {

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
        tvTitle.setText("帮助中心");
        // The layout manager is set before any adapter. RecyclerView lays out no rows without one.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        HttpHeper.get(this).toolService().getHelpCenter()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<HelpCenterEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<HelpCenterEntity> list) {
                        // The adapter is only created once the response arrives, so the list stays
                        // blank until then and also stays blank if the request fails.
                        recycler.setAdapter(new BaseQuickAdapter<HelpCenterEntity, BaseViewHolder>(R.layout.item_help_center, list) {
                            @Override
                            protected void convert(BaseViewHolder helper, HelpCenterEntity item) {
                                // This tv_title is looked up inside each item_help_center row, not
                                // the screen header that uses the same id.
                                helper.setText(R.id.tv_title, item.getTitle());
                                helper.setText(R.id.tv_content, item.getContent());
                            }
                        });
                    }
                });
    }

    /**
     * The binding calls this no-argument version, since only the back arrow is wired to it.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Work is subscribed on the IO scheduler and observed on the main thread, so the adapter can
     * be set inside the callback.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
