/*
 * Shows the user's exchange history as a paged list. onCreate binds the views and calls init,
 * which builds the row adapter, wires pull-to-refresh and scroll-to-end loading, then fetches page
 * 1. The first load, onRefresh and loadMore each request getExchangeRecord(page) off the main
 * thread and hand the result to setData. setData either replaces or appends rows and decides
 * whether more pages remain. The page field is shared by all of them: loads that start over reset
 * it to 1, and each successful response advances it.
 */
package com.galralix.qianka.activity.exchange;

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
import com.galralix.qianka.entity.exchange.ExchangeRecordEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    MySwipeRefreshLayout swip;
    private BaseQuickAdapter adapter;
    /**
     * Starts empty and is given to the adapter as its initial rows; later rows reach the adapter
     * through setNewData and addData in setData.
     */
    private List<ExchangeRecordEntity> datas = new ArrayList<>();
    /**
     * Next page number to request. loadFirstData and onRefresh reset it to 1, and setData adds one
     * after every successful response, even an empty one.
     */
    private int page = 1;
    /**
     * Page-size threshold: a response with fewer than 10 rows is taken as the last page.
     */
    private int count = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("兑换明细");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExchangeRecordEntity, BaseViewHolder>(R.layout.item_exchangerecord, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeRecordEntity item) {
                helper.setText(R.id.tv_goodsname, "商品名称：" + item.getGoods_name());
                helper.setText(R.id.tv_golds, "金币数量：" + item.getPrice());
                helper.setText(R.id.tv_time, "兑换时间：" + item.getCreate_time());
                // Category 5 (the category PhoneExchangeActivity lists) shows a delivery status
                // instead of an order number. Status 0 reads as in delivery, 1 as recharged, and
                // any other value as rejected.
                if (item.getCate_id() == 5) {
                    if (item.getStatus() == 0) {
                        helper.setText(R.id.tv_ordernum, "订单状态：发货中");
                    } else if (item.getStatus() == 1) {
                        helper.setText(R.id.tv_ordernum, "订单状态：已充值");
                    } else {
                        helper.setText(R.id.tv_ordernum, "订单状态：已拒绝");
                    }
                } else {
                    helper.setText(R.id.tv_ordernum, "订单号：" + item.getOrder_num());
                }

            }
        };
        recycler.setAdapter(adapter);
        // Fires when the list scrolls to its end; loadMore asks for whatever page setData last
        // advanced to.
        adapter.setOnLoadMoreListener(this::loadMore, recycler);
        swip.setOnRefreshListener(this);
        loadFirstData();
    }

    private void loadFirstData() {
        // Pull-to-refresh stays off until the first page succeeds or fails, so a refresh cannot
        // run alongside the initial load.
        swip.setEnabled(false);
        page = 1;
        HttpHeper.get(this)
                .toolService()
                .getExchangeRecord(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeRecordEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeRecordEntity> t) {
                        swip.setEnabled(true);
                        // After the first page arrives, pull-to-refresh is allowed again, and
                        // setData(true) replaces the rows with this page.
                        setData(true, t);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // On failure the list stays empty and page stays 1, so a pull-to-refresh
                        // is the way to retry.
                        swip.setEnabled(true);
                        swip.setRefreshing(false);
                    }
                });
    }

    /**
     * isFirst replaces the rows; otherwise only a non-empty result is appended, and a null result
     * counts as 0 rows. Example: page 1 returns 10 rows, so page becomes 2 and loadMoreComplete
     * allows another load. Page 2 then returns 4 rows, which are appended; page becomes 3 and
     * loadMoreEnd marks the list finished.
     */
    private void setData(boolean isFirst, List<ExchangeRecordEntity> datals) {
        page++;
        final int size = datals == null ? 0 : datals.size();
        if (isFirst) {
            adapter.setNewData(datals);
        } else {
            if (size > 0) {
                adapter.addData(datals);
            }
        }
        if (size < count) {
            // Passing isFirst hides the end-of-list footer when even the first page was short.
            adapter.loadMoreEnd(isFirst);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Does not reset page. Each outcome must end in loadMoreComplete, loadMoreEnd or loadMoreFail
     * so the adapter leaves its loading state.
     */
    private void loadMore() {
        HttpHeper.get(this)
                .toolService()
                .getExchangeRecord(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeRecordEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeRecordEntity> t) {
                        setData(false, t);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // page is left unchanged, so a retry asks for the same page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * 线程切换
     */
    public <T> ObservableTransformer<T, T> getThread() {
        // Runs the request on an IO thread and delivers results on the main thread, which the
        // callbacks need because they touch views and the adapter.
        return tObservable -> tObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh so a scroll cannot call loadMore while page is
        // being reset to 1.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(this)
                .toolService()
                .getExchangeRecord(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeRecordEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeRecordEntity> t) {
                        setData(true, t);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Unlike the other two failure paths, this one also runs the base
                        // callback's onFail before it stops the spinner and turns load-more back
                        // on.
                        super.onFail(errMsg);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }
}
