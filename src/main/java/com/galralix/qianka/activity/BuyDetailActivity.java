/*
 * Lists the user's VIP purchase records page by page, each row showing remark, amount and time.
 * onCreate binds views and calls init, which sets up the adapter, load-more and swipe refresh,
 * then loadFirstData fetches page 1. loadFirstData, onRefresh and loadMore all request
 * getBuyVipDetail(page) and pass the result to setData, which advances page and decides whether
 * more pages remain. onRefresh turns load-more off while it runs, so no next-page request starts
 * while page 1 is reloading.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galralix.qianka.entity.BuyVipDetailEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyDetailActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.swip)
    MySwipeRefreshLayout swip;
    private BaseQuickAdapter adapter;
    private List<BuyVipDetailEntity> datas = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by loadFirstData and onRefresh, and incremented by every
     * setData call.
     */
    private int page = 1;
    /**
     * A page with fewer than this many records ends load-more.
     */
    private int count=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("明细");
        recycer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BuyVipDetailEntity, BaseViewHolder>(R.layout.item_vipdetail, datas) {
            @Override
            protected void convert(BaseViewHolder helper, BuyVipDetailEntity item) {
                helper.setText(R.id.tv_title,item.getRemark());
                helper.setText(R.id.tv_money,"+¥"+item.getNum());
                helper.setText(R.id.tv_date,item.getAddtime());
            }
        };
        recycer.setAdapter(adapter);
        // Fires loadMore when the list nears its end.
        adapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, recycer);
        swip.setOnRefreshListener(this);
        loadFirstData();
    }

    private void loadMore() {
        HttpHeper.get(this).toolService().getBuyVipDetail(
                page
        ).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<BuyVipDetailEntity>>(this) {
            @Override
            public void onCallBackSuccess(List<BuyVipDetailEntity> list) {
                    setData(false, list);
            }

            @Override
            public void onFail(String message) {
                adapter.loadMoreFail();
            }
        });

    }

    /**
     * Example: a refresh returning 10 records sets page to 2 and keeps load-more active; a later
     * load-more returning 3 appends them, sets page to 3 and calls loadMoreEnd(false). A null list
     * counts as 0, so it ends loading.
     */
    private void setData(boolean isRefresh, List<BuyVipDetailEntity> list) {
        page++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void loadFirstData() {
        // Refresh stays disabled until the first page succeeds or fails.
        swip.setEnabled(false);
        page = 1;
        HttpHeper.get(this).toolService().getBuyVipDetail(
                page
        ).compose(getThread())
                .compose(bindToLifecycle()).subscribe(new CommonCallBack<List<BuyVipDetailEntity>>(this) {
            @Override
            public void onCallBackSuccess(List<BuyVipDetailEntity> list) {
                swip.setEnabled(true);
                setData(true, list);

            }

            @Override
            public void onFail(String message) {
                // Re-enabling on failure lets the user retry by pulling to refresh.
                swip.setEnabled(true);
                swip.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is off until this request succeeds or fails; both callbacks turn it back on.
        adapter.setEnableLoadMore(false);
        page=1;
        HttpHeper.get(this).toolService().getBuyVipDetail(
                page
        ).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<BuyVipDetailEntity>>(this) {
            @Override
            public void onCallBackSuccess(List<BuyVipDetailEntity> list) {
                setData(true, list);
                swip.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                swip.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread for the view
     * updates in the callbacks.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The back icon behaves like the system back button.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
