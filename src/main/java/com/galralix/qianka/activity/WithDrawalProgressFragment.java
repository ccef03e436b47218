/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more at the bottom. Setup
 * waits for onRealLoaded, which builds the list adapter and requests page 1. loadMore, onRefresh
 * and the first load all fetch the page held in page and pass the response to setData, which
 * places the rows, advances page and decides whether more can be loaded. Every request is tied to
 * the fragment's lifecycle through bindToLifecycle.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.WithDrawalProgressEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class WithDrawalProgressFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String KEY="title";
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    SwipeRefreshLayout myswip;
    Unbinder unbinder;

    private BaseQuickAdapter adapter;
    private List<WithDrawalProgressEntity.ListBean> datas = new ArrayList<>();
    /**
     * Next page to request; reset to 1 before a fresh load and advanced by setData after each
     * successful response.
     */
    private int page=1;
    /**
     * Expected page size: a response with fewer than this many rows is taken as the last page.
     */
    private int count=10;


    private void initdata() {

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows amount, time and status as received, and the type followed by a fixed
        // suffix.
        adapter = new BaseQuickAdapter<WithDrawalProgressEntity.ListBean,BaseViewHolder>(R.layout.item_withdrawal_progress,datas) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawalProgressEntity.ListBean item) {
                helper.setText(R.id.tv_money,item.getT_money());
                helper.setText(R.id.tv_time,item.getAddtime());
                helper.setText(R.id.tv_status,item.getT_status());
                helper.setText(R.id.tv_type,item.getT_type()+"提现");
            }
        };
        recycler.setAdapter(adapter);
        // Scrolling near the end of recycler triggers loadMore for the page after the last one
        // loaded.
        adapter.setOnLoadMoreListener(() -> loadMore(),recycler);

        myswip.setOnRefreshListener(this);


    }

    private void loadMore() {

        HttpHeper.get(getContext()).toolService().getWithDrawalProgress(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<WithDrawalProgressEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(WithDrawalProgressEntity withDrawalProgressEntity) {
                        setData(false,withDrawalProgressEntity);
                    }

                    @Override
                    public void onFail(String e) {
                        // Marks the footer as failed without changing page, so the next attempt
                        // asks for the same page again.
                        adapter.loadMoreFail();
                    }
                });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onRealLoaded() {
        // initdata must run first, because the load callbacks use the adapter it creates.
        initdata();
        loadFirstData();
    }

    private void loadFirstData() {
        // Pull-to-refresh stays off until the first page succeeds or fails, so a refresh cannot
        // overlap the initial load.
        myswip.setEnabled(false);
        page=1;
        HttpHeper.get(getContext()).toolService().getWithDrawalProgress(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<WithDrawalProgressEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(WithDrawalProgressEntity withDrawalProgressEntity) {
                        myswip.setEnabled(true);
                        setData(true,withDrawalProgressEntity);
                    }

                    @Override
                    public void onFail(String e) {
                        myswip.setEnabled(true);
                        myswip.setRefreshing(false);
                    }
                });
    }

    private void setData(boolean isFrist,WithDrawalProgressEntity entity) {
        // Example: the first load sets page to 1, and a full reply of 10 rows leaves page at 2 and
        // calls loadMoreComplete, so the next loadMore fetches page 2; a reply of 7 rows calls
        // loadMoreEnd instead.
        page++;

        // A null entity counts as zero rows: on a first load null is passed as the new data, on a
        // later page nothing is added, and either way load-more is ended.
        final int size = entity==null ? 0 :entity.getList().size();
        if(isFrist){
            adapter.setNewData(entity==null ? null : entity.getList());
        }else{
            if(size>0)
                adapter.addData(entity.getList());
        }

        if (size < count){
            adapter.loadMoreEnd(isFrist);
        }else{
            adapter.loadMoreComplete();
        }

    }

    public static WithDrawalProgressFragment newInstance(String title){
        WithDrawalProgressFragment fragment = new WithDrawalProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY,title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh runs, so a page request cannot land between
        // resetting page and receiving the new first page; both outcomes switch it back on.
        adapter.setEnableLoadMore(false);
        page=1;
        HttpHeper.get(getContext()).toolService().getWithDrawalProgress(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<WithDrawalProgressEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(WithDrawalProgressEntity entity) {
                        setData(true,entity);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);

                    }
                });
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_with_drawal_progress;
    }
}
