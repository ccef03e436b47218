/*
 * Loads pages of notices into a BaseQuickAdapter. onCreate requests the first page, and the
 * adapter's load-more listener calls loadData again each time the list is scrolled to its end.
 * loadData asks for page current. On success it moves current forward, appends the page and sets
 * the footer state. On failure it leaves current alone and marks the load as failed. Requests are
 * bound to the activity lifecycle, so a reply that arrives after the screen ends is not delivered.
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
import com.galralix.qianka.entity.MessageCneterEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Lists the user's notices, ten a page; the server marks the notices it sends as read.
 */
public class MessageCenterActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseQuickAdapter adapter;
    /**
     * The next page to request, starting at 1. It grows only after a successful page: after pages
     * 1 and 2 load, it holds 3.
     */
    private int current = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, and pages are added by addData.
        adapter = new BaseQuickAdapter<MessageCneterEntity.ListBean, BaseViewHolder>(R.layout.item_message, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MessageCneterEntity.ListBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, item.getAddtime());
            }
        };
        recycler.setAdapter(adapter);
        // The method reference lets the adapter call loadData when the user reaches the end of the
        // list.
        adapter.setOnLoadMoreListener(this::loadData, recycler);
        loadData();
    }

    private void loadData() {
        HttpHeper.get(this).toolService().getMessage(current)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<MessageCneterEntity>(this) {
                    @Override
                    public void onCallBackSuccess(MessageCneterEntity entity) {
                        // The increment happens on success only, so a failed page is asked for
                        // again under the same number.
                        current++;
                        adapter.addData(entity.getList());
                        // A page shorter than ten is the last one.
                        if (entity.getList().size() < 10) {
                            // false keeps the end footer visible instead of hiding it, and no
                            // further load-more calls follow.
                            adapter.loadMoreEnd(false);
                        } else {
                            // Puts the footer back into its idle state so the next scroll to the
                            // end asks for the next page.
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The base failure handling still runs. Then the footer switches to its
                        // failed state, and a retry requests the same page because current was not
                        // moved.
                        super.onFail(message);
                        adapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Requests run on an io thread and callbacks on the main thread, where adapter updates are
     * made.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
