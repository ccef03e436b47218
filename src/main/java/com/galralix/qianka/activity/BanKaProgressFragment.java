package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.BanKaListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's card applications (card/my_card), paged like the task list beside it.
 */
public class BanKaProgressFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swip)
    MySwipeRefreshLayout myswip;
    private static final String KEY = "title";
    BaseQuickAdapter adapter;
    private List<BanKaListEntity.ListBean> datas = new ArrayList<>();
    private int page = 1;
    private int count = 10;

    private void initdata() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<BanKaListEntity.ListBean, BaseViewHolder>(R.layout.item_bankaprogress, datas) {
            @Override
            protected void convert(BaseViewHolder helper, BanKaListEntity.ListBean item) {
                ImageView iv_bankcard = helper.getView(R.id.iv_bankcard);
                Glide.with(BanKaProgressFragment.this.getContext()).load(item.getImg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(iv_bankcard);
                helper.setText(R.id.tv_bankcard_name, item.getCard_name());
                helper.setText(R.id.tv_apply, "申请人：" + item.getApply_name() + "  " + item.getApply_phone());
                helper.setText(R.id.tv_time, item.getAddtime());
                helper.setText(R.id.tv_status, item.getStatus());
            }
        };
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> load(false), recycler);
        myswip.setOnRefreshListener(this);
    }

    /**
     * isRefresh asks for page 1 and replaces the list; otherwise the next page is appended.
     */
    private void load(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        HttpHeper.get(getContext()).toolService()
                .getBanKaList(page)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<BanKaListEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(BanKaListEntity entity) {
                        myswip.setRefreshing(false);
                        page++;
                        List<BanKaListEntity.ListBean> list = entity == null ? null : entity.getList();
                        int size = list == null ? 0 : list.size();
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else if (size > 0) {
                            adapter.addData(list);
                        }
                        if (size < count) {
                            adapter.loadMoreEnd(isRefresh);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        myswip.setRefreshing(false);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    public static BanKaProgressFragment newInstance(String title) {
        BanKaProgressFragment fragment = new BanKaProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_ban_ka;
    }

    @Override
    protected void onRealLoaded() {
        initdata();
        load(true);
    }

    @Override
    public void onRefresh() {
        load(true);
    }
}
