/*
 * Shows a paged two-column grid of goods, fetched from a goods-list service and filtered by the
 * type given to newInstance. The lazy-load hook builds the grid and adapter and then requests page
 * 1. Pull-to-refresh also restarts at page 1, and scrolling near the end asks for the next page.
 * All three paths feed setData, which shares the page counter with them: it advances page after
 * each successful response and uses the response size to decide whether more pages may exist.
 * Tapping a cell opens the shop task screen for that item's goods id.
 */
package com.galralix.qianka.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.shop.GoodsEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.view.GridItemDecoration;
import com.galralix.qianka.view.MySwipeRefreshLayout;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String KEY = "title";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.myswip)
    MySwipeRefreshLayout myswip;
    /**
     * Created in initdata, which also registers the refresh and load-more listeners, so their
     * callbacks only run once the adapter exists.
     */
    BaseQuickAdapter adapter;

    /**
     * Backing list handed to the adapter at construction; a refresh swaps the adapter's data for
     * the response list through setNewData.
     */
    private List<GoodsEntity.ListBean> datas = new ArrayList<>();
    private String imei;
    /**
     * Next page to request. It is reset to 1 before a first or refreshed load and incremented by
     * setData after each successful response, so once page 1 arrives it holds 2.
     */
    private int page = 1;
    /**
     * Page-size threshold: a response with fewer items than this is treated as the last page.
     */
    private int count = 10;
    /**
     * Goods category sent with every list request.
     */
    private int type;

    private void initdata() {
        getIMEI();
        // Two columns, so a page of 10 goods fills five rows.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView.ItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.common_vew_column_padding)
                .setVerticalSpan(R.dimen.common_vew_column_padding)
                .setColorResource(R.color.f5)
                .setShowLastLine(false)
                .build();
        recycler.addItemDecoration(gridItemDecoration);

        // Each cell appends the price values as-is after a currency sign; for example, a rebate of
        // 3 shows as "返¥3".
        adapter = new BaseQuickAdapter<GoodsEntity.ListBean, BaseViewHolder>(R.layout.item_shop, datas) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsEntity.ListBean item) {
                Glide.with(ShopFragment.this.getContext()).load(item.getImage()).asBitmap().centerCrop().into((ImageView) helper.getView(R.id.iv_goods));
                helper.setText(R.id.tv_goodsname, item.getGoods_name());
                helper.setText(R.id.tv_rebate, "返¥" + item.getRebate());
                helper.setText(R.id.tv_price, "¥" + item.getPrice());
                helper.setText(R.id.tv_coupons, "¥" + item.getCoupon());
                helper.setText(R.id.tv_realprice, "淘宝价¥" + item.getTb_price());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopTaskActivity__JumpCenter.builder(ShopFragment.this.getContext())
                                .setId(item.getGoods_id())
                                .create()
                                .go();

                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        // Passing the RecyclerView lets the adapter call loadMore when the user scrolls near the
        // end of the list.
        adapter.setOnLoadMoreListener(ShopFragment.this::loadMore, recycler);
        myswip.setOnRefreshListener(this);

        // The first page is requested only after the adapter and listeners exist, because setData
        // writes into the adapter.
        loadFirstData();
    }

    /**
     * 检测手机是否安装浏览器软件
     */
    private boolean hasBrowser() {
        // Any activity that can view a bare http URI in the browsable category counts as an
        // installed browser.
        PackageManager pm = getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://"));
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return resolveInfoList != null && resolveInfoList.size() > 0;
    }

    private void getIMEI() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // From Android 10 on, the hardware device id is not readable by ordinary apps, so the
        // Android ID setting is read instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.System.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else { //否则还是按原来的方法获取即可
            // Without READ_PHONE_STATE the method returns early and imei keeps its previous value,
            // null on first use.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            imei = tm.getDeviceId();
        }

    }

    /**
     * Pull-to-refresh stays disabled until the first page request ends, so a refresh cannot race
     * the initial request.
     */
    private void loadFirstData() {
        myswip.setEnabled(false);
        page = 1;
        // Each request is moved between threads by getThread and tied to the fragment lifecycle by
        // bindToLifecycle.
        HttpHeper.get(getContext()).toolService().getGoodsList(page, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<GoodsEntity>(true, getContext()) {

                    @Override
                    public void onCallBackSuccess(GoodsEntity response) {
                        response.getMission().equals("0");
                        myswip.setEnabled(true);
                        setData(true, response);

                    }

                    @Override
                    public void onFail(String msg) {
                        // Re-enabling pull-to-refresh on failure lets the user retry by pulling.
                        myswip.setRefreshing(false);
                        myswip.setEnabled(true);
                    }
                });
    }

    /**
     * On a refresh the adapter list is replaced; otherwise a non-empty result is appended. With
     * count 10, a full page of 10 calls loadMoreComplete so another page can load, while 7 items
     * call loadMoreEnd and stop further loading. A null response counts as size 0 and clears the
     * list on a refresh.
     */
    private void setData(boolean isRefresh, GoodsEntity response) {
        page++;
        int size = response == null ? 0 : response.getList().size();
        if (isRefresh) {
            adapter.setNewData(response == null ? null : response.getList());
        } else {
            if (size > 0) {
                adapter.addData(response.getList());
            }
        }

        if (size < count) {
            // On a refresh the flag asks the adapter to hide its end-of-list footer.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Requests the current page value, which setData has already moved past the last loaded page.
     * On failure, loadMoreFail marks the footer as failed instead of advancing page.
     */
    private void loadMore() {
        HttpHeper.get(getContext()).toolService().getGoodsList(page, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<GoodsEntity>(getContext()) {

                    @Override
                    public void onCallBackSuccess(GoodsEntity response) {
                        setData(false, response);
                    }

                    @Override
                    public void onFail(String msg) {
                        adapter.loadMoreFail();
                    }
                });
    }

    public static ShopFragment newInstance(String title, int type) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        // Title and type are stored in the arguments bundle under separate keys.
        args.putString(KEY, title);
        args.putInt("type", type);
        fragment.setArguments(args);
        // Requests read the type field, which onCreate also reads back from the arguments bundle
        // when the system recreates the fragment.
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void onRealLoaded() {
        initdata();
    }


    @Override
    public <T> ObservableTransformer<T, T> getThread() {
        // Work subscribes on the io scheduler and results arrive on the Android main thread,
        // because every callback touches views.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while refreshing, so a next-page request cannot interleave
        // with the reset of page to 1. Both the success and failure paths switch it back on.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(getContext()).toolService().getGoodsList(page, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<GoodsEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(GoodsEntity response) {
                        setData(true, response);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Only this failure path also runs the base class's failure handling.
                        super.onFail(msg);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
