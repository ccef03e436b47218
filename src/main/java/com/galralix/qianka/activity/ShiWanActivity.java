/*
 * Shows a trial-play task screen with three lists (open tasks, announced upcoming tasks and tasks
 * already in progress) plus a summary row of exclusive tasks and their total amount. onCreate
 * binds the views, asks for phone-state permission, sets up the three adapters and starts three
 * network requests. onResume clears the lists and repeats two of those requests. Each request is
 * switched to the io thread by getThread and tied to the activity by bindToLifecycle, so it ends
 * with the activity. Results are copied both into the backing lists and into the adapters. The
 * device id held in imei goes out with the task-list request and again whenever a task is
 * accepted.
 */
package com.galralix.qianka.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.entity.DoingTaskEntity;
import com.galralix.qianka.entity.PrivateTaskListEntity;
import com.galralix.qianka.entity.TryTaskEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShiWanActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tasknum)
    TextView tvTasknum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.ll_privatetask)
    LinearLayout llPrivatetask;
    @BindView(R.id.tv_privatetasknum)
    TextView tvPrivatetasknum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * adapter feeds recycler (open tasks), adapter1 feeds recycler1 (announced tasks) and adapter2
     * feeds recycler2 (in-progress tasks).
     */
    BaseQuickAdapter adapter;
    BaseQuickAdapter adapter2;
    BaseQuickAdapter adapter1;
    /**
     * Mirror of the open-task rows, filled from the same begin_game list that is handed to
     * adapter, so the position of a clicked row indexes the same item here.
     */
    private List<TryTaskEntity.BeginGameBean> standarddatas = new ArrayList<>();
    private List<TryTaskEntity.NoticeGameBean> noticedatas = new ArrayList<>();
    private String imei;
    /**
     * Read from SpUtils under the key isLogin in initdata; it is false when nothing is stored.
     */
    private boolean isLogin = false;
    private List<DoingTaskEntity> dotask = new ArrayList<>();
    /**
     * Running total of exclusive-task amounts, kept as a BigDecimal so that decimal sums print
     * exactly.
     */
    private BigDecimal sunmoney = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_wan);
        ButterKnife.bind(this);
        // Checks READ_PHONE_STATE through the dispatcher under request code 5. initdata runs
        // straight after this call and does not wait for the user's answer.
        ShiWanActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
        tvTitle.setText("试玩赚钱");
        initdata();
    }

    private void initdata() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        //不滑动
        recycler.setNestedScrollingEnabled(false);
        // Open-task row: the iv_unable overlay is hidden only when is_over is 0 and is shown for
        // any other value. The stock line gets the exclusive suffix only when is_exclusive is
        // exactly 1.
        adapter = new BaseQuickAdapter<TryTaskEntity.BeginGameBean, BaseViewHolder>(R.layout.item_task, standarddatas) {
            @Override
            protected void convert(BaseViewHolder helper, TryTaskEntity.BeginGameBean item) {
                ImageView view = helper.getView(R.id.iv_unable);
                if (item.getIs_over() == 0) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                if (item.getIs_exclusive() == 1) {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份 · 有专属");
                } else {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份");
                }
                ImageView ivLogo = helper.getView(R.id.iv_task_logo);
                // The logo loads as a center-cropped bitmap, and Glide shows ic_logo instead when
                // the load fails.
                Glide.with(ShiWanActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivLogo);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_money, item.getTotal());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Ignores clicks while the mirror list is empty, for example just after onResume
                // has cleared it.
                if (standarddatas.size() != 0) {
                    // Accepts the task on the server first, sending its try_id and the current
                    // imei. Only on success does it open a task screen, chosen by is_register: 0
                    // opens DoTaskActivity, and any other value opens RegisterTaskActivity with
                    // the try_id passed as both id and try_id.
                    HttpHeper.get(ShiWanActivity.this).toolService().acceptTask(standarddatas.get(position).getTry_id(), imei).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, ShiWanActivity.this) {
                        @Override
                        public void onCallBackSuccess(String s) {
                            if (standarddatas.get(position).getIs_register() == 0) {
                                DoTaskActivity__JumpCenter.builder(ShiWanActivity.this).setTry_id(standarddatas.get(position).getTry_id()).create().go();
                            } else {
                                RegisterTaskActivity__JumpCenter.builder(ShiWanActivity.this)
                                        .setId(standarddatas.get(position).getTry_id())
                                        .setTry_id(standarddatas.get(position).getTry_id()).create().go();


                            }
                        }
                    });
                }
            }
        });
        recycler.setAdapter(adapter);
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        //不滑动
        recycler1.setNestedScrollingEnabled(false);
        // Announced-task row shows the name, stock, amount, date and time, but no logo and no
        // unavailable overlay.
        adapter1 = new BaseQuickAdapter<TryTaskEntity.NoticeGameBean, BaseViewHolder>(R.layout.item_task1, noticedatas) {
            @Override
            protected void convert(BaseViewHolder helper, TryTaskEntity.NoticeGameBean item) {

                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                if (item.getIs_exclusive() == 1) {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份 · 有专属");
                } else {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份");
                }
                helper.setText(R.id.tv_money, item.getMoney());
                helper.setText(R.id.tv_today, item.getDate());
                helper.setText(R.id.tv_time, item.getTime());
            }
        };
        // Rows of announced tasks take clicks but do nothing with them.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        //recycle2
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        //不滑动
        recycler2.setNestedScrollingEnabled(false);
        // In-progress row reuses item_task with a fixed 进行中 (in progress) label. There is no
        // server accept step here: a click opens the task screen directly, using the same
        // is_register rule as the open list.
        adapter2 = new BaseQuickAdapter<DoingTaskEntity, BaseViewHolder>(R.layout.item_task, dotask) {
            @Override
            protected void convert(BaseViewHolder helper, final DoingTaskEntity item) {
                ImageView ivLogo = helper.getView(R.id.iv_task_logo);
                Glide.with(ShiWanActivity.this).load(item.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivLogo);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_discribe, "进行中");
                helper.setText(R.id.tv_money, item.getMoney());
                // The listener is set again on every bind, so a recycled row view always opens the
                // item it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIs_register() == 0) {
                            DoTaskActivity__JumpCenter.builder(ShiWanActivity.this).setTry_id(item.getTry_id()).create().go();
                        } else {
                            RegisterTaskActivity__JumpCenter.builder(ShiWanActivity.this)
                                    .setId(item.getTry_id())
                                    .setTry_id(item.getTry_id()).create().go();

                        }
                    }
                });
            }
        };
        recycler2.setAdapter(adapter2);
        recycler1.setAdapter(adapter1);

        isLogin = (Boolean) SpUtils.get(this, "isLogin", false);

        // When the user is not logged in, the code only shows a toast and opens LoginActivity; the
        // three loads below still run.
        if (!isLogin) {
            ToastUtils.getInstanc(this).showToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
        loadFirstData();
        getDoingTask();
        getPrivateTask();
    }

    private void getPrivateTask() {
        HttpHeper.get(this).toolService().privateTaskList().compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<PrivateTaskListEntity>(this) {
            @Override
            public void onCallBackSuccess(PrivateTaskListEntity privateTaskListEntity) {
                // The task count is the size of tomorrow plus the size of next. When both lists
                // are empty, the label shows an update hint and the arrow is hidden; otherwise the
                // arrow is shown and the amounts are added up.
                if ((privateTaskListEntity.getTomorrow().size() + privateTaskListEntity.getNext().size()) == 0) {
                    tvPrivatetasknum.setText("任务不定时更新，请关注任务预告");
                    ivNext.setVisibility(View.GONE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    // Together the branches sum every amount in tomorrow and next, in BigDecimal so
                    // that e.g. 0.5 and 0.3 make exactly 0.8.
                    if (privateTaskListEntity.getTomorrow().size() != 0 && privateTaskListEntity.getNext().size() != 0) {
                        for (int i = 0; i < privateTaskListEntity.getTomorrow().size(); i++) {
                            sunmoney = sunmoney.add(BigDecimal.valueOf(privateTaskListEntity.getTomorrow().get(i).getMoney()));
                        }
                        for (int i = 0; i < privateTaskListEntity.getNext().size(); i++) {
                            sunmoney = sunmoney.add(BigDecimal.valueOf(privateTaskListEntity.getNext().get(i).getMoney()));
                        }
                    } else if (privateTaskListEntity.getTomorrow().size() != 0 && privateTaskListEntity.getNext().size() == 0) {
                        for (int i = 0; i < privateTaskListEntity.getTomorrow().size(); i++) {
                            sunmoney = sunmoney.add(BigDecimal.valueOf(privateTaskListEntity.getTomorrow().get(i).getMoney()));
                        }
                    } else if (privateTaskListEntity.getTomorrow().size() == 0 && privateTaskListEntity.getNext().size() != 0) {
                        for (int i = 0; i < privateTaskListEntity.getNext().size(); i++) {
                            sunmoney = sunmoney.add(BigDecimal.valueOf(privateTaskListEntity.getNext().get(i).getMoney()));
                        }
                    }
                    // Example: with tomorrow holding 1.5 and next holding 0.5, and sunmoney
                    // starting at zero, the label reads 您有2个专属任务，共2.0元.
                    tvPrivatetasknum.setText("您有" + (privateTaskListEntity.getTomorrow().size() + privateTaskListEntity.getNext().size()) + "个专属任务，共" + sunmoney + "元");
                }

            }

            // A failure is swallowed, so the label and the arrow keep whatever they showed before.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void getDoingTask() {
        HttpHeper.get(this).toolService().getDoingTask(0).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<List<DoingTaskEntity>>(this) {
            @Override
            public void onCallBackSuccess(List<DoingTaskEntity> data) {
                // Results go into dotask and, through setNewData, into adapter2, which then uses
                // data as its own list.
                dotask.addAll(data);
                setdata1(data);
            }
        });
    }

    private void setdata1(List<DoingTaskEntity> data) {
        adapter2.setNewData(data);
    }

    private void loadFirstData() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // On API 29 and above, the ANDROID_ID setting is used instead of the telephony device id.
        // Below that, if READ_PHONE_STATE is not granted, the method returns before making any
        // request, so the open and announced lists stay empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            imei = tm.getDeviceId();
        }
        HttpHeper.get(ShiWanActivity.this).toolService().getTryTask(imei).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<TryTaskEntity>(this) {
            @Override
            public void onCallBackSuccess(TryTaskEntity data) {
                // Both mirror lists are filled before setdata hands the same lists to the
                // adapters; this keeps positions aligned for the click handler.
                standarddatas.addAll(data.getBegin_game());
                noticedatas.addAll(data.getNotice_game());
                setdata(data);
            }
        });

    }

    private void setdata(TryTaskEntity data) {
        // The count shown is the size of begin_game, which is also the number of rows in recycler.
        tvTasknum.setText("还有 " + data.getBegin_game().size() + " 个任务正在匹配......");
        adapter.setNewData(data.getBegin_game());
        adapter1.setNewData(data.getNotice_game());
    }

    //在io线程订阅，主线程接收结果
    public <T> ObservableTransformer<T, T> getThread() {
        // Every request in this class applies this transformer with compose before
        // bindToLifecycle.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Dispatcher callback for a granted code 5 request. It has no body, so granting the permission
     * by itself triggers no reload.
     */
    void onAgreePermission() {

    }

    @SuppressLint("HardwareIds")
    public void getIMEI(Context context) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher acts only on code 5; the code 1 branch below runs independently of it.
        ShiWanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        // On a granted code 1 request, imei is read again the same way as in loadFirstData, but no
        // list is reloaded here; the new value goes out with the next request.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //授予权限处理
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                imei = tm.getDeviceId();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. The lists are emptied before reloading so that
        // rows are not appended twice. The private-task summary is not reloaded here.
        standarddatas.clear();
        noticedatas.clear();
        dotask.clear();
        //重新获取数据
        loadFirstData();
        getDoingTask();
    }

    //未授权 回调
    void onDeniedPermission() {
        // Shown when the dispatcher reports that a code 5 request was denied.
        ToastUtils.getInstanc(this).showToast("权限获取失败");
    }

    /**
     * Linked by the binding class to the back icon and to the private-task row.
     */
    @OnClick({R.id.iv_back, R.id.ll_privatetask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_privatetask:
                startActivity(new Intent(this, PrivateTaskActivity.class));
                break;
            default:
                break;
        }
    }
}
