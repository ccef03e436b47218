/*
 * Lists exchangeable goods (category 6) as a paged list with pull-to-refresh and scroll-to-end
 * loading, and opens the exchange screen for a chosen item. init builds the row adapter and the
 * listeners, then loadFirstData fetches page 1. onRefresh and loadMore fetch pages the same way,
 * and all three pass results to setData. The page field is shared: loads that start over reset it
 * to 1, and setData advances it after each successful response, so loadMore asks for the page
 * after the last one received.
 */
package com.galralix.qianka.activity.exchange;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.exchange.ExchangeListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodsExchangeActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    MySwipeRefreshLayout swip;
    /**
     * Starts empty and is the adapter's initial backing list; later rows arrive through setNewData
     * and addData.
     */
    private List<ExchangeListEntity> datas = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Next page to request, reset to 1 by loadFirstData and onRefresh and incremented by setData
     * after every successful response.
     */
    private int page = 1;
    /**
     * A response with fewer than 10 rows is treated as the final page.
     */
    private int count =10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_exchange);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitle.setText("商品兑换");
        //6代表：商品
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExchangeListEntity, BaseViewHolder>(R.layout.item_goodsexchange, datas) {

            @Override
            protected void convert(final BaseViewHolder helper, final ExchangeListEntity item) {
                // If the image URL fails to load, the app logo is shown instead; centerCrop fills
                // the fixed image slot.
                Glide.with(GoodsExchangeActivity.this)
                        .load(item.getImage())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.ic_logo)
                        .into((ImageView) helper.getView(R.id.iv_goods));
                helper.setText(R.id.tv_golds, item.getPrice() + "");
                helper.setText(R.id.tv_goodsname, item.getGoods_name());
                helper.setOnClickListener(R.id.tv_exchange, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the exchange screen with type 0 and this row's name, price, image
                        // and goods id; PhoneExchangeActivity sends type 1 instead.
                        ExchangeNextActivity__JumpCenter
                                .builder(GoodsExchangeActivity.this)
                                .setType(0)
                                .setGoodsname(item.getGoods_name())
                                .setPrice(item.getPrice()).setUrl(item.getImage())
                                .setId(item.getGoods_id())
                                .create().go();
                    }
                });

            }
        };
        recycler.setAdapter(adapter);
        // Scroll-to-end calls loadMore, which uses the page value setData last left.
        adapter.setOnLoadMoreListener(this::loadMore, recycler);
        swip.setOnRefreshListener(this);
        loadFirstData();
    }

    private void loadFirstData() {

        // Pull-to-refresh stays disabled until the first page succeeds or fails, so it cannot
        // overlap the initial load.
        swip.setEnabled(false);
        page = 1;
        // Category 6 is goods. bindToLifecycle drops the request when the activity is destroyed.
        HttpHeper.get(this)
                .toolService()
                .getExchangeGoodsAndPhoneList(6, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeListEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeListEntity> t) {
                        swip.setEnabled(true);
                        setData(true, t);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // On failure the list stays empty and page stays 1; a pull-to-refresh
                        // retries.
                        swip.setEnabled(true);
                        swip.setRefreshing(false);
                    }
                });


    }

    /**
     * isFirst replaces the rows; otherwise non-empty results are appended and a null result counts
     * as 0 rows. Example: a first page of 10 rows sets page to 2 and calls loadMoreComplete. A
     * next page of 3 rows is appended, sets page to 3 and calls loadMoreEnd.
     */
    private void setData(boolean isFirst, List<ExchangeListEntity> datals) {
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
            // Passing isFirst hides the end-of-list footer when even the first page came back
            // short.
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
                .getExchangeGoodsAndPhoneList(6, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeListEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeListEntity> t) {
                        setData(false, t);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // page is not advanced, so retrying from the footer requests the same
                        // page.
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
        // Runs the request on an IO thread and delivers results on the main thread, where the
        // callbacks update views and the adapter.
        return tObservable -> tObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onRefresh() {

        // Load-more is off while refreshing so a scroll cannot run loadMore while page is reset to
        // 1.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(this)
                .toolService()
                .getExchangeGoodsAndPhoneList(6, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeListEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeListEntity> t) {
                        setData(true, t);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);

                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Only this failure path also runs the base callback's onFail before it
                        // stops the spinner and turns load-more back on.
                        super.onFail(errMsg);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);

                    }
                });
    }
}
