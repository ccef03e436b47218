/*
 * Shows the user's income records in a paged list that can be filtered by record type and
 * refreshed by pulling down. The page counter and the type filter are shared fields. A first-page
 * load (from startup, a filter choice or pull-to-refresh) resets page to 1, and every successful
 * response goes through setData, which replaces or appends rows and advances page.
 * Scroll-triggered load-more requests reuse both fields to fetch the next page. The filter popup
 * is rebuilt on each tap and highlights the option recorded in six boolean flags; picking an
 * option updates the flags and type, then reloads.
 */
package com.galralix.qianka.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.IncomeDetailEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.DisplayUtils;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh on this activity directly.
 */
public class IncomeDetailsActivity extends RxAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_screening)
    TextView tvScreening;
    @BindView(R.id.myswip)
    MySwipeRefreshLayout myswip;
    /**
     * Initial backing list handed to the adapter; after that, rows are replaced or added through
     * the adapter's own calls.
     */
    List<IncomeDetailEntity.ListBean> datas = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Number of the next page to request. It is reset to 1 before any first-page load and
     * incremented by every successful response in setData, so once the first page arrives it is 2.
     * A failed load-more leaves it unchanged, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Once an option has been picked in the filter popup, exactly one of these six flags is true,
     * because each option's handler sets its own flag and clears the other five. Before any pick,
     * all six are false.
     */
    boolean allIschecked;//全部是否选中
    boolean coinsIschecked;//金币是否选中
    boolean shiwanIsChecked;//试玩是否选中
    boolean shoutuIsChecked;//收徒是否选中
    boolean readIsChecked;//阅读是否选中
    boolean withdrawalIsChecked;//提现是否选中
    /**
     * 0 is the value used for the unfiltered "all" option. loadMore and onRefresh read this field,
     * so it must hold the current filter for paging and refreshing to stay within it.
     */
    private int type = 0;//1试玩收入2阅读收入3金币收入4提现5收徒收入
    /**
     * Expected page size: a response with fewer rows than this is treated as the last page.
     */
    private int count = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        // Binding must come after setContentView, which inflates the views it looks up, and before
        // initdata, which uses them.
        ButterKnife.bind(this);
        initdata();
    }

    /**
     * Sets up the title, list, adapter and listeners, then requests the unfiltered first page; 0
     * matches the type field's initial value.
     */
    private void initdata() {
        tvTitle.setText("收入明细");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the record's date, time, amount and remark plus an app logo. Glide loads
        // the logo as a center-cropped bitmap and falls back to the default logo if loading fails.
        adapter = new BaseQuickAdapter<IncomeDetailEntity.ListBean, BaseViewHolder>(R.layout.item_incomedetails, datas) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeDetailEntity.ListBean item) {
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_money, item.getNum());
                helper.setText(R.id.tv_desc, item.getRemark());
                ImageView ivLogo = helper.getView(R.id.iv_logo);
                Glide.with(IncomeDetailsActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivLogo);
            }
        };
        recycler.setAdapter(adapter);
        // Load-more fires as the list is scrolled toward its end and fetches the page number
        // currently held in page.
        adapter.setOnLoadMoreListener(() -> loadMore(), recycler);
        myswip.setOnRefreshListener(this);
        loadFirstData(0);
    }


    /**
     * Requests the page after the last loaded one with the current type filter. Success appends
     * rows through setData. Failure only tells the adapter the load failed, so page stays where it
     * was and a retry asks for the same page.
     */
    private void loadMore() {
        HttpHeper.get(this).toolService().getIncomeDetail(page, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<IncomeDetailEntity>(this) {
                    @Override
                    public void onCallBackSuccess(IncomeDetailEntity result) {
                        setData(false, result);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * 加载首页数据
     */
    private void loadFirstData(int type) {
        // Pull-to-refresh is off while the first page loads, so a refresh cannot reset page at the
        // same time. Success or failure turns it back on.
        myswip.setEnabled(false);
        // The parameter shadows the type field: this request uses the parameter, while later
        // loadMore and onRefresh calls use the field. Callers therefore set the field first (as
        // the filter handlers do) or pass its current value.
        page = 1;
        HttpHeper.get(this).toolService().getIncomeDetail(page, type)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<IncomeDetailEntity>(this) {
                    @Override
                    public void onCallBackSuccess(IncomeDetailEntity result) {
                        myswip.setEnabled(true);
                        setData(true, result);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        myswip.setEnabled(true);
                        myswip.setRefreshing(false);
                    }
                });
    }

    /**
     * Shared by all three loaders. page is advanced first, whatever the row count, and a null
     * result counts as zero rows.
     */
    private void setData(boolean isrefresh, IncomeDetailEntity result) {
        page++;
        int size = result == null ? 0 : result.getList().size();
        if (isrefresh) {
            // On a refresh the adapter's rows are replaced, dropping those from earlier pages or a
            // previous filter; a null result passes null here.
            adapter.setNewData(result == null ? null : result.getList());
        } else {
            // An empty later page adds nothing, but page has still advanced and loading is ended
            // below.
            if (size > 0) {
                adapter.addData(result.getList());
            }
        }
        // With count 10, a full page of 10 rows calls loadMoreComplete so scrolling can request
        // more, while 7 rows or 0 calls loadMoreEnd to mark the end of the list. Passing isrefresh
        // lets the adapter treat a short first page differently from a short later page.
        if (size < count) {
            adapter.loadMoreEnd(isrefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The back icon closes the screen. The filter label builds a fresh popup on every tap and
     * shows it below the label.
     */
    @OnClick({R.id.iv_back, R.id.tv_screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                IncomeDetailsActivity.this.onBackPressed();
                break;
            case R.id.tv_screening:
                // Inflated without a parent because it becomes the popup's content view.
                View view1 = LayoutInflater.from(this).inflate(R.layout.pop_incomescreening, null);//获取popwindow视图
                LinearLayout llAll = (LinearLayout) view1.findViewById(R.id.ll_all);
                LinearLayout llCoins = (LinearLayout) view1.findViewById(R.id.ll_coins);
                LinearLayout llShiwan = (LinearLayout) view1.findViewById(R.id.ll_shiwan);
                LinearLayout llShoutu = (LinearLayout) view1.findViewById(R.id.ll_shoutu);
                LinearLayout llRead = (LinearLayout) view1.findViewById(R.id.ll_read);
                LinearLayout llWithdrawal = (LinearLayout) view1.findViewById(R.id.ll_withdrawal);

                TextView tvAll = (TextView) view1.findViewById(R.id.tv_all);
                TextView tvCoins = (TextView) view1.findViewById(R.id.tv_coins);
                TextView tvShiwan = (TextView) view1.findViewById(R.id.tv_shiwan);
                TextView tvShoutu = (TextView) view1.findViewById(R.id.tv_shoutu);
                TextView tvRead = (TextView) view1.findViewById(R.id.tv_read);
                TextView tvWithdrawal = (TextView) view1.findViewById(R.id.tv_withdrawal);

                View lineAll = view1.findViewById(R.id.line_all);
                View lineCoins = view1.findViewById(R.id.line_coins);
                View lineShiwan = view1.findViewById(R.id.line_shiwan);
                View lineShoutu = view1.findViewById(R.id.line_shoutu);
                View lineRead = view1.findViewById(R.id.line_read);
                View lineWithdrawal = view1.findViewById(R.id.line_withdrawal);

                //全部选中
                if (allIschecked) {
                    tvAll.setTextColor(Color.parseColor("#EF4F2B"));
                    lineAll.setVisibility(View.VISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#404040"));
                    lineCoins.setVisibility(View.INVISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#404040"));
                    lineShiwan.setVisibility(View.INVISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#404040"));
                    lineShoutu.setVisibility(View.INVISIBLE);
                    tvRead.setTextColor(Color.parseColor("#404040"));
                    lineRead.setVisibility(View.INVISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#404040"));
                    lineWithdrawal.setVisibility(View.INVISIBLE);
                }
                //金币选中
                if (coinsIschecked) {
                    tvAll.setTextColor(Color.parseColor("#404040"));
                    lineAll.setVisibility(View.INVISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#EF4F2B"));
                    lineCoins.setVisibility(View.VISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#404040"));
                    lineShiwan.setVisibility(View.INVISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#404040"));
                    lineShoutu.setVisibility(View.INVISIBLE);
                    tvRead.setTextColor(Color.parseColor("#404040"));
                    lineRead.setVisibility(View.INVISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#404040"));
                    lineWithdrawal.setVisibility(View.INVISIBLE);
                }
                //试玩选中
                if (shiwanIsChecked) {
                    tvAll.setTextColor(Color.parseColor("#404040"));
                    lineAll.setVisibility(View.INVISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#404040"));
                    lineCoins.setVisibility(View.INVISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#EF4F2B"));
                    lineShiwan.setVisibility(View.VISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#404040"));
                    lineShoutu.setVisibility(View.INVISIBLE);
                    tvRead.setTextColor(Color.parseColor("#404040"));
                    lineRead.setVisibility(View.INVISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#404040"));
                    lineWithdrawal.setVisibility(View.INVISIBLE);
                }
                //收徒
                if (shoutuIsChecked) {
                    tvAll.setTextColor(Color.parseColor("#404040"));
                    lineAll.setVisibility(View.INVISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#404040"));
                    lineCoins.setVisibility(View.INVISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#404040"));
                    lineShiwan.setVisibility(View.INVISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#EF4F2B"));
                    lineShoutu.setVisibility(View.VISIBLE);
                    tvRead.setTextColor(Color.parseColor("#404040"));
                    lineRead.setVisibility(View.INVISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#404040"));
                    lineWithdrawal.setVisibility(View.INVISIBLE);
                }
                //阅读
                if (readIsChecked) {
                    tvAll.setTextColor(Color.parseColor("#404040"));
                    lineAll.setVisibility(View.INVISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#404040"));
                    lineCoins.setVisibility(View.INVISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#404040"));
                    lineShiwan.setVisibility(View.INVISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#404040"));
                    lineShoutu.setVisibility(View.INVISIBLE);
                    tvRead.setTextColor(Color.parseColor("#EF4F2B"));
                    lineRead.setVisibility(View.VISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#404040"));
                    lineWithdrawal.setVisibility(View.INVISIBLE);
                }
                //提现
                if (withdrawalIsChecked) {
                    tvAll.setTextColor(Color.parseColor("#404040"));
                    lineAll.setVisibility(View.INVISIBLE);
                    tvCoins.setTextColor(Color.parseColor("#404040"));
                    lineCoins.setVisibility(View.INVISIBLE);
                    tvShiwan.setTextColor(Color.parseColor("#404040"));
                    lineShiwan.setVisibility(View.INVISIBLE);
                    tvShoutu.setTextColor(Color.parseColor("#404040"));
                    lineShoutu.setVisibility(View.INVISIBLE);
                    tvRead.setTextColor(Color.parseColor("#404040"));
                    lineRead.setVisibility(View.INVISIBLE);
                    tvWithdrawal.setTextColor(Color.parseColor("#EF4F2B"));
                    lineWithdrawal.setVisibility(View.VISIBLE);
                }

                // Width fills the parent, height is 150 dp converted to pixels for this device,
                // and the last argument makes the popup focusable.
                PopupWindow popupWindow = new PopupWindow(view1, LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 150), true);//创建popwindow


                popupWindow.setTouchable(true);
                // Allowing outside touches and giving the popup a non-null background lets a tap
                // outside the popup dismiss it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(tvScreening);


                // Every option handler follows the same order: set its flag and clear the rest,
                // set type, reload the first page, then dismiss. The flags are read the next time
                // the popup is built. Type per option: all 0, coins 3, shiwan 1, shoutu 5, read 2,
                // withdrawal 4.
                llAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = true;
                        coinsIschecked = false;
                        shiwanIsChecked = false;
                        shoutuIsChecked = false;
                        readIsChecked = false;
                        withdrawalIsChecked = false;
                        type = 0;
                        loadFirstData(type);
                        popupWindow.dismiss();
                    }
                });

                llCoins.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = false;
                        coinsIschecked = true;
                        shiwanIsChecked = false;
                        shoutuIsChecked = false;
                        readIsChecked = false;
                        withdrawalIsChecked = false;
                        type = 3;
                        loadFirstData(type);
                        popupWindow.dismiss();

                    }
                });

                llShiwan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = false;
                        coinsIschecked = false;
                        shiwanIsChecked = true;
                        shoutuIsChecked = false;
                        readIsChecked = false;
                        withdrawalIsChecked = false;
                        type = 1;
                        loadFirstData(type);
                        popupWindow.dismiss();

                    }
                });

                llShoutu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = false;
                        coinsIschecked = false;
                        shiwanIsChecked = false;
                        shoutuIsChecked = true;
                        readIsChecked = false;
                        withdrawalIsChecked = false;
                        type = 5;
                        loadFirstData(type);
                        popupWindow.dismiss();

                    }
                });

                llRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = false;
                        coinsIschecked = false;
                        shiwanIsChecked = false;
                        shoutuIsChecked = false;
                        readIsChecked = true;
                        withdrawalIsChecked = false;
                        type = 2;
                        loadFirstData(type);
                        popupWindow.dismiss();

                    }
                });

                llWithdrawal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allIschecked = false;
                        coinsIschecked = false;
                        shiwanIsChecked = false;
                        shoutuIsChecked = false;
                        readIsChecked = false;
                        withdrawalIsChecked = true;
                        type = 4;
                        loadFirstData(type);
                        popupWindow.dismiss();

                    }
                });

                break;
        }
    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float alpha) {
        // Changes the opacity of the whole activity window, from 1.0 (opaque) down to 0.5 (half
        // transparent), for example. The attributes are read, changed and written back because
        // setAttributes is what applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs the upstream work on the IO scheduler and delivers results on the main thread, where
     * the callbacks can touch views and the adapter. A new transformer is built per call so it
     * fits any element type.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Called by the swipe layout on pull-down, and keeps the active filter because it reads the
     * type field.
     */
    @Override
    public void onRefresh() {
        // Load-more is off during the request so a scroll cannot fetch a page while page is being
        // reset. Both outcomes switch it back on and stop the spinner.
        adapter.setEnableLoadMore(false);
        page = 1;
        HttpHeper.get(this).toolService().getIncomeDetail(page, type)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<IncomeDetailEntity>(IncomeDetailsActivity.this) {
                    @Override
                    public void onFail(String msg) {
                        // Unlike the other two failure handlers in this activity, this one also
                        // runs the base class's onFail.
                        super.onFail(msg);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onCallBackSuccess(IncomeDetailEntity result) {
                        setData(true, result);
                        myswip.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }
}
