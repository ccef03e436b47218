/*
 * Shows the user's task review records as a paged list with pull-to-refresh and load-more. Each
 * request fetches one page from getRegisterTaskProgress on an IO thread, delivers it on the main
 * thread and is bound to the activity lifecycle. setData then replaces or appends rows and
 * advances page. The first load, refresh and load-more all share page: refresh resets it to 1 and
 * turns load-more off until its reply comes, and the first load turns refresh off.
 */
package com.galralix.qianka.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galralix.qianka.entity.RegisterTaskProgressEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAuditActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    MySwipeRefreshLayout swip;
    private BaseQuickAdapter adapter;
    private List<RegisterTaskProgressEntity> datas = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 by the first load and by refresh, and setData raises
     * it after every successful reply.
     */
    private int page=1;
    /**
     * Expected page size: a reply with fewer rows is treated as the last page.
     */
    private int count = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_audit);
        ButterKnife.bind(this);
        init();
    }
    //初始化界面
    private void init(){
        tvTitle.setText("我的审核");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BaseQuickAdapter<RegisterTaskProgressEntity,BaseViewHolder>(R.layout.item_myaudit,datas) {
            @Override
            protected void convert(BaseViewHolder helper, RegisterTaskProgressEntity item) {
                // The logo loads as a center-cropped bitmap, and the app logo is shown if loading
                // fails.
                Glide.with(MyAuditActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_taskname,item.getApp_name());
                helper.setText(R.id.tv_money,"+"+item.getMoney()+"元");
                helper.setText(R.id.tv_time,item.getAccept_time());
                // Status "1" shows pending and "2" shows passed, and every other value is shown as
                // rejected.
                if (item.getStatus().equals("1")) {
                    helper.setText(R.id.tv_states, "待审核...");
                } else if (item.getStatus().equals("2")){
                    helper.setText(R.id.tv_states, "已通过...");
                } else {
                    helper.setText(R.id.tv_states, "已拒绝...");
                }
            }
        };
        recycler.setAdapter(adapter);
        // The adapter calls loadMore when it wants the next page.
        adapter.setOnLoadMoreListener(this::loadMore,recycler);
        swip.setOnRefreshListener(this);
        //加载第一页数据
        loadFirstData();
    }

    private void loadFirstData() {
        // Pull-to-refresh stays disabled until the first page arrives or fails, so a refresh cannot
        // run alongside it.
        swip.setEnabled(false);
        page = 1;
        HttpHeper.get(this).toolService().getRegisterTaskProgress(page)
                .compose(this.getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<RegisterTaskProgressEntity>>(true, this) {
                    @Override
                    public void onCallBackSuccess(List<RegisterTaskProgressEntity> response) {
                        swip.setEnabled(true);
                        setData(true, response);
                    }
                    @Override
                    public void onFail(String message) {
                        // Refresh is turned back on and any spinner is stopped, so the user can
                        // retry by pulling.
                        swip.setEnabled(true);
                        swip.setRefreshing(false);
                    }
                });

    }

    private void setData(boolean isRefresh, List<RegisterTaskProgressEntity> data) {
        // page goes up even when the reply is empty. For example, after the first load page is 2,
        // so the next loadMore asks for page 2.
        page ++;
        // A null reply counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces every row, even with an empty list.
            adapter.setNewData(data);
        } else {
            // Only pages that have rows are appended.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // With count 10, a 7-row page ends paging through loadMoreEnd(isRefresh), while a full
        // 10-row page calls loadMoreComplete so another page can be requested.
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
    //加载更多
    private void loadMore() {
        // Uses the page number that the last successful setData already advanced.
        HttpHeper.get(this).toolService().getRegisterTaskProgress(page)
                .compose(this.getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<RegisterTaskProgressEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<RegisterTaskProgressEntity> response) {
                        setData(false, response);
                    }

                    @Override
                    public void onFail(String message) {
                        // page is not changed on failure, so a retry asks for the same page again.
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
        // Load-more is off during the refresh so that no loadMore can run with the page number
        // just reset.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(this).toolService().getRegisterTaskProgress(page)
                .compose(this.getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<RegisterTaskProgressEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<RegisterTaskProgressEntity> response) {
                        setData(true, response);
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // Success and failure both stop the spinner and turn load-more back on.
                        swip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }
    //异步调度器
    public <T> ObservableTransformer<T, T> getThread() {
        // Subscribes on the IO scheduler and delivers on the Android main thread, so callbacks can
        // touch views.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
