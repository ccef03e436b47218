/*
 * Shows a paged list of bank-card offers inside a lazily loaded tab. Once the base class has
 * inflated the layout and bound the views, onRealLoaded builds the adapter and requests page 1.
 * Later pages come from the adapter's load-more callback, and a pull-down refresh requests page 1
 * again. Every successful response goes through setData, which advances the shared page counter
 * and decides whether more pages remain. Pull-to-refresh stays off during the first load, and
 * load-more stays off during a refresh, so those requests do not overlap.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.BankCardTaskListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BanKaTaskFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private static final String KEY = "title";
    BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; later pages are added through the
     * adapter, not written to this field directly.
     */
    private List<BankCardTaskListEntity.ListBean> datas = new ArrayList<>();
    @BindView(R.id.swip)
    MySwipeRefreshLayout myswip;
    /**
     * Number of the next page to request; it is reset to 1 before each page 1 request and raised
     * by one in setData after every successful response.
     */
    private int page = 1;
    /**
     * Expected page size: a response with fewer items than this is taken as the last page.
     */
    private int count = 10;

    private void loadFirstData() {
        // Pull-to-refresh stays disabled until the first page request ends, so a refresh cannot
        // start while the initial page 1 request is pending.
        myswip.setEnabled(false);
        // setData raises this to 2 once page 1 arrives, so the first load-more asks for page 2.
        page = 1;
        HttpHeper.get(getContext()).toolService()
                .getBankCardList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<BankCardTaskListEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(BankCardTaskListEntity bankCardTaskListEntity) {
                        myswip.setEnabled(true);
                        setData(true, bankCardTaskListEntity);
                    }

                    @Override
                    public void onFail(String e) {
                        myswip.setRefreshing(false);
                        myswip.setEnabled(true);
                    }
                });

    }

    /**
     * Applies one page response: isReflesh replaces the list, otherwise the items are appended,
     * and page moves on even when the response is empty or null. For example, page 1 with 10 items
     * is not below count, so loadMoreComplete lets the next scroll fetch page 2. If page 2 then
     * returns 4 items, they are appended, page becomes 3 and loadMoreEnd(false) marks the end. A
     * null entity counts as 0 items and clears the list on a refresh.
     */
    private void setData(boolean isReflesh, BankCardTaskListEntity entity) {
        page++;
        int size = entity != null ? entity.getList().size() : 0;
        if (isReflesh) {
            adapter.setNewData(entity != null ? entity.getList() : null);
        } else {
            // An empty page leaves the list unchanged, but the end-of-list check below still runs.
            if (size > 0) {
                adapter.addData(entity.getList());
            }
        }
        if (size < count) {
            adapter.loadMoreEnd(isReflesh);//true is gone,false is visible
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void initdata() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows the card image, applicant count, name, up to two tip labels, description
        // and money; tapping a row navigates through GetBankCardActivity__JumpCenter with that
        // card's id.
        adapter = new BaseQuickAdapter<BankCardTaskListEntity.ListBean, BaseViewHolder>(R.layout.item_bankcard, datas) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardTaskListEntity.ListBean item) {
                ImageView iv_bankcard = helper.getView(R.id.iv_bankcard);
                // Glide decodes the image as a bitmap, crops it to fill the view and shows the app
                // logo if loading fails.
                Glide.with(BanKaTaskFragment.this.getContext()).load(item.getImg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(iv_bankcard);
                helper.setText(R.id.tv_applynumber, item.getPeople_num() + "人申请");
                helper.setText(R.id.tv_bankcard_name, item.getCard_name());
                // Only the first two tips are shown. A label without a tip is cleared, as a
                // recycled row still holds the text of the item it showed before.
                helper.setText(R.id.tv_label1, "").setText(R.id.tv_label2, "");
                if (item.getCard_tip().size() == 1) {
                    helper.setText(R.id.tv_label1, item.getCard_tip().get(0));
                } else if (item.getCard_tip().size() >= 2) {
                    helper.setText(R.id.tv_label1, item.getCard_tip().get(0));
                    helper.setText(R.id.tv_label2, item.getCard_tip().get(1));
                }
                helper.setText(R.id.tv_discribe, item.getDesc());
                // The empty-string prefix turns the money value into text before it is set.
                helper.setText(R.id.tv_money, "" + item.getMoney());
                // A new listener is set on each bind, so a recycled row opens the item it now
                // shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GetBankCardActivity__JumpCenter.builder(BanKaTaskFragment.this.getContext()).setId(item.getCard_id()).create().go();
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call loadMore when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(() -> loadMore(), recycler);
        myswip.setOnRefreshListener(this);
    }

    /**
     * Requests the page held in page. On failure the adapter shows its failed state, and page is
     * not advanced, so a retry asks for the same page.
     */
    private void loadMore() {
        HttpHeper.get(getContext()).toolService()
                .getBankCardList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<BankCardTaskListEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(BankCardTaskListEntity bankCardTaskListEntity) {
                        setData(false, bankCardTaskListEntity);
                    }

                    @Override
                    public void onFail(String e) {
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Builds the fragment with the tab title stored in its arguments under KEY.
     */
    public static BanKaTaskFragment newInstance(String title) {
        BanKaTaskFragment fragment = new BanKaTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_ban_ka;
    }

    /**
     * Runs once, after BaseLazyFragment has inflated the layout and bound recycler and myswip.
     * initdata must come first because the page 1 response goes through the adapter it creates.
     */
    @Override
    protected void onRealLoaded() {
        initdata();
        loadFirstData();
    }

    /**
     * Reloads page 1 on pull-down. Load-more is disabled until the response ends, so no next-page
     * request starts while the list is being replaced. Both outcomes stop the spinner and enable
     * load-more again.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(getContext()).toolService()
                .getBankCardList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<BankCardTaskListEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(BankCardTaskListEntity bankCardTaskListEntity) {
                        setData(true, bankCardTaskListEntity);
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
}
