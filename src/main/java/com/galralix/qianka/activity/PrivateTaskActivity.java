/*
 * Shows two lists of private app-trial tasks fetched from the server and opens a task only inside
 * its allowed time window. init builds one adapter per list, attaches them to the two
 * RecyclerViews and starts loadFirstData. Each request runs on the IO scheduler, delivers on the
 * main thread and is bound to the activity lifecycle. On success, the header visibility and text
 * are set first, then both adapters get the new lists. onResume loads again, so the lists are
 * fetched each time the screen comes back to the foreground.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.galralix.qianka.entity.PrivateTaskListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.TimeUtils;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrivateTaskActivity extends RxAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.recyclertoday)
    RecyclerView recyclertoday;
    @BindView(R.id.tv_tomorrow)
    TextView tvTomorrow;
    @BindView(R.id.recyclertommorow)
    RecyclerView recyclertommorow;
    /**
     * adapter1 shows the tomorrow beans in recyclertoday under the "today" header, and adapter2
     * shows the next beans in recyclertommorow under the preview header.
     */
    private BaseQuickAdapter adapter1, adapter2;
    /**
     * Empty lists handed to the adapters at creation; setdata later swaps in the lists from the
     * server response.
     */
    private List<PrivateTaskListEntity.TomorrowBean> tomorrow = new ArrayList<>();
    private List<PrivateTaskListEntity.NextBean> next = new ArrayList<>();
    private String currentdate;
    /**
     * Each holds the first task's start_time of one list with " 00:00:00" appended, set in
     * loadFirstData.
     */
    private String date1, date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_task);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("专属任务");
        recyclertoday.setLayoutManager(new LinearLayoutManager(this));
        recyclertommorow.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new BaseQuickAdapter<PrivateTaskListEntity.TomorrowBean, BaseViewHolder>(R.layout.item_privatetask, tomorrow) {
            @Override
            protected void convert(BaseViewHolder helper, PrivateTaskListEntity.TomorrowBean item) {
                ImageView iv = helper.getView(R.id.iv_task_logo);
                // The logo is loaded as a center-cropped bitmap, and the app's own logo is shown
                // if loading fails.
                Glide.with(PrivateTaskActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(iv);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                // Appending "" turns the money value into a String, so the CharSequence overload
                // of setText is used.
                helper.setText(R.id.tv_money, item.getMoney() + "");
                helper.setText(R.id.tv_discribe, "打开应用试玩" + item.getEx_time() + "分钟");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Midnight at the start of tomorrow, in the same "yyyy-MM-dd
                        // HH:mm:ss" form as the start time below.
                        String tomorrowMidnight = new SimpleDateFormat("yyyy-MM-dd").format(TimeUtils.getTomorrowDay(new Date(System.currentTimeMillis()))) + " 00:00:00";
                        // Logs the raw start time, the current time and both boundary timestamps
                        // under one tag, so the gate below can be checked in logcat.
                        Log.e("000000000000", item.getStart_time() + " 00:00:00" + "-----" + tomorrowMidnight);
                        Log.e("000000000000", System.currentTimeMillis() + "");
                        Log.e("000000000000", TimeUtils.date2TimeStamp(item.getStart_time() + " 00:00:00", "yyyy-MM-dd HH:mm:ss") + "");
                        Log.e("000000000000", TimeUtils.date2TimeStamp(tomorrowMidnight, "yyyy-MM-dd HH:mm:ss") + "");
                        // Current milliseconds are divided by 1000 to compare, in seconds, with
                        // the two date2TimeStamp results, and both bounds are strict. The lower
                        // bound is midnight of start_time and the upper bound is tomorrow's
                        // midnight. A task starting today opens from just after today's midnight,
                        // and a task dated earlier also passes. A task dated tomorrow fails until
                        // then.
                        if (System.currentTimeMillis() / 1000 >
                                TimeUtils.date2TimeStamp(item.getStart_time() + " 00:00:00", "yyyy-MM-dd HH:mm:ss") &&
                                System.currentTimeMillis() / 1000 <
                                        TimeUtils.date2TimeStamp(tomorrowMidnight, "yyyy-MM-dd HH:mm:ss")) {
                            // Passes the package name, expected minutes, id and money to the
                            // DoPrivateTaskActivity__JumpCenter builder, then calls go().
                            DoPrivateTaskActivity__JumpCenter.builder(PrivateTaskActivity.this)
                                    .setPackageName(item.getApp_baoming())
                                    .setExpecttime(item.getEx_time())
                                    .setId(item.getId())
                                    .setMoney(item.getMoney())
                                    .create().go();
                        } else {
                            // Reached when start_time is after today, or exactly at a bound,
                            // because the comparisons are strict.
                            ToastUtils.getInstanc(PrivateTaskActivity.this).showToast("任务时间未到");
                        }

                    }
                });
            }
        };
        // Binds the next beans with the same row layout, the same text and the same time gate as
        // adapter1.
        adapter2 = new BaseQuickAdapter<PrivateTaskListEntity.NextBean, BaseViewHolder>(R.layout.item_privatetask, next) {
            @Override
            protected void convert(BaseViewHolder helper, PrivateTaskListEntity.NextBean item) {
                ImageView iv = helper.getView(R.id.iv_task_logo);
                Glide.with(PrivateTaskActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(iv);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_money, item.getMoney() + "");
                helper.setText(R.id.tv_discribe, "打开应用试玩" + item.getEx_time() + "分钟");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same tomorrow-midnight upper bound as in adapter1, built fresh on each
                        // click so it follows the current date.
                        String tomorrowMidnight = new SimpleDateFormat("yyyy-MM-dd").format(TimeUtils.getTomorrowDay(new Date(System.currentTimeMillis()))) + " 00:00:00";

                        if (System.currentTimeMillis() / 1000 >
                                TimeUtils.date2TimeStamp(item.getStart_time() + " 00:00:00", "yyyy-MM-dd HH:mm:ss") &&
                                System.currentTimeMillis() / 1000 <
                                        TimeUtils.date2TimeStamp(tomorrowMidnight, "yyyy-MM-dd HH:mm:ss")) {
                            DoPrivateTaskActivity__JumpCenter.builder(PrivateTaskActivity.this)
                                    .setPackageName(item.getApp_baoming())
                                    .setExpecttime(item.getEx_time())
                                    .setId(item.getId())
                                    .setMoney(item.getMoney())
                                    .create().go();
                        } else
                            ToastUtils.getInstanc(PrivateTaskActivity.this).showToast("任务时间未到");
                    }
                });
            }
        };
        recyclertoday.setAdapter(adapter1);
        recyclertommorow.setAdapter(adapter2);
        loadFirstData();
    }

    private void loadFirstData() {
        // Each call issues a new request; the lifecycle binding disposes it if the activity goes
        // away before the reply arrives.
        HttpHeper.get(this).toolService()
                .privateTaskList()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PrivateTaskListEntity>(this) {
                    @Override
                    public void onCallBackSuccess(PrivateTaskListEntity entity) {
                        // At most one list is non-empty here. Its header is shown and the other
                        // header is hidden. When both are empty, the headers and date1 are left
                        // unchanged.
                        if (entity.getTomorrow().size() == 0 || entity.getNext().size() == 0) {
                            // Only next has items: the today header is hidden and the preview
                            // header is shown.
                            if (entity.getNext().size() != 0) {
                                tvToday.setVisibility(View.GONE);
                                tvTomorrow.setVisibility(View.VISIBLE);
                                tvTomorrow.setText("专属预告");
                                date1 = entity.getNext().get(0).getStart_time() + " 00:00:00";
                            } else if (entity.getTomorrow().size() != 0) {
                                tvTomorrow.setVisibility(View.GONE);
                                tvToday.setVisibility(View.VISIBLE);
                                tvToday.setText("今日专属");
                                date1 = entity.getTomorrow().get(0).getStart_time() + " 00:00:00";
                            }
                        } else {
                            // Both lists have items, so both headers are shown, and date1 and
                            // date2 are taken from the first entry of each list.
                            tvToday.setVisibility(View.VISIBLE);
                            tvTomorrow.setVisibility(View.VISIBLE);
                            tvToday.setText("今日专属");
                            tvTomorrow.setText("专属预告");
                            date1 = entity.getTomorrow().get(0).getStart_time() + " 00:00:00";
                            date2 = entity.getNext().get(0).getStart_time() + " 00:00:00";
                        }
                        // Runs in every success case, so a response with two empty lists clears
                        // both RecyclerViews.
                        setdata(entity);
                    }

                    // Nothing is done here on failure, so the lists and headers keep whatever they
                    // showed before.
                    @Override
                    public void onFail(String errorMessage) {

                    }
                });
    }

    private void setdata(PrivateTaskListEntity entity) {
        // setNewData replaces the adapter's backing list with the response list and redraws the
        // rows.
        adapter1.setNewData(entity.getTomorrow());
        adapter2.setNewData(entity.getNext());
    }

    /**
     * The back arrow only goes back; the binding class calls this no-argument method.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Subscribes upstream on the IO scheduler and observes on the main thread, so callbacks can
     * touch views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the lists, for example after returning from a task
        // screen.
        loadFirstData();
    }
}
