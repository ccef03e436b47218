/*
 * Lists phone-credit offers (category 5) as a paged list with pull-to-refresh and scroll-to-end
 * loading, and opens the exchange screen for a chosen offer. init builds the row adapter and
 * listeners, then loadFirstData fetches page 1. onRefresh and loadMore call the same endpoint, and
 * all three pass results to setData. The shared page field is reset to 1 by loads that start over
 * and advanced by setData after each successful response, so loadMore asks for the next unseen
 * page.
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

public class PhoneExchangeActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    MySwipeRefreshLayout swip;
    /**
     * Starts empty and serves as the adapter's initial backing list; rows later arrive through
     * setNewData and addData.
     */
    private List<ExchangeListEntity> datas = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Next page to request; reset to 1 before first and refresh loads, incremented in setData
     * after each successful response.
     */
    private int page = 1;
    /**
     * A response shorter than 10 rows marks the last page.
     */
    private int count =10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_exchange);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("话费兑换");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ExchangeListEntity, BaseViewHolder>(R.layout.item_phoneexchange, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final ExchangeListEntity item) {
                // Rows show only price and name; the image URL is not displayed here but is still
                // passed to the exchange screen.
                helper.setText(R.id.tv_golds, item.getPrice() + "");
                helper.setText(R.id.tv_goodsname, item.getGoods_name());
                helper.setOnClickListener(R.id.tv_exchange, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the exchange screen with type 1 and this offer's image, price,
                        // name and goods id; GoodsExchangeActivity sends type 0.
                        ExchangeNextActivity__JumpCenter
                                .builder(PhoneExchangeActivity.this)
                                .setType(1)
                                .setUrl(item.getImage())
                                .setPrice(item.getPrice())
                                .setGoodsname(item.getGoods_name())
                                .setId(item.getGoods_id())
                                .create().go();
                    }
                });

            }
        };
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, recycler);
        swip.setOnRefreshListener(this);
        // Called after the adapter and both listeners are set, because the response callbacks use
        // them.
        loadFirstData();
    }

    private void loadFirstData() {
        // Refresh stays disabled until the first page succeeds or fails, so both loads cannot run
        // together.
        swip.setEnabled(false);
        page = 1;
        HttpHeper.get(this)
                .toolService()
                .getExchangeGoodsAndPhoneList(5, page)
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
                        // On failure page stays 1 and the list stays empty; pull-to-refresh is the
                        // retry path.
                        swip.setEnabled(true);
                        swip.setRefreshing(false);
                    }
                });


    }

    /**
     * isFirst replaces the rows; otherwise non-empty results are appended and a null result counts
     * as 0 rows. Example: a first page of 10 rows sets page to 2 and calls loadMoreComplete. A
     * following page of 0 rows adds nothing, sets page to 3 and calls loadMoreEnd(false), which
     * shows the end footer.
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
            // Passing isFirst hides the end-of-list footer when the first page alone was short.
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
                .getExchangeGoodsAndPhoneList(5, page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ExchangeListEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ExchangeListEntity> t) {
                        setData(false, t);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // page is not advanced, so a retry requests the same page.
                        adapter.loadMoreFail();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the refresh so scrolling cannot run loadMore while page is reset
        // to 1.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(this)
                .toolService()
                .getExchangeGoodsAndPhoneList(5, page)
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
                        // Only this failure path also runs the base callback's onFail; afterwards
                        // the spinner stops and load-more is turned back on.
                        super.onFail(errMsg);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);

                    }
                });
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


}
