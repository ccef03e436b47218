/*
 * Shows a task screen with three lists (startable tasks, upcoming tasks and tasks in progress)
 * plus a summary row for exclusive tasks. When onRealLoaded runs, it checks the phone-state
 * permission, builds one adapter per list, then fires three requests whose callbacks fill the
 * lists and the summary text. The device identifier stored by loadFirstData is kept in imei and
 * sent again whenever a task is accepted. The type field decides which task page a tapped or
 * accepted task opens. onResume reloads the task and in-progress lists once the adapters exist.
 */
package com.galralix.qianka.activity.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BaseLazyFragment;
import com.galralix.qianka.activity.DoTaskActivity__JumpCenter;
import com.galralix.qianka.activity.PrivateTaskActivity;
import com.galralix.qianka.activity.RegisterTaskActivity__JumpCenter;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.DoingTaskEntity;
import com.galralix.qianka.entity.PrivateTaskListEntity;
import com.galralix.qianka.entity.TryTaskEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.dialog.PopupDialog6;

import java.util.ArrayList;
import java.util.List;

public class TryFragment extends BaseLazyFragment {

    /**
     * 标识
     */
    private static final String KEY = "title";
    /**
     * 0 opens DoTaskActivity; any other value opens RegisterTaskActivity. newInstance sets it and
     * onCreate reads it back from the arguments, so a fragment the system recreates keeps it.
     */
    private int type;
    /**
     * 列表数据
     */
    private List<TryTaskEntity.BeginGameBean> standarddatas = new ArrayList<>();
    /**
     * Upcoming tasks from the task-list response, shown in recycler2.
     */
    private List<TryTaskEntity.NoticeGameBean> noticedatas = new ArrayList<>();
    /**
     * In-progress tasks shown in recycler3; onResume empties it before each reload so rows are not
     * appended twice.
     */
    private List<DoingTaskEntity> dotask = new ArrayList<>();
    /**
     * Device identifier sent with both the task-list and accept requests; below Android Q it stays
     * unset if READ_PHONE_STATE was not granted, because loadFirstData returns before assigning
     * it.
     */
    private String imei;
    /**
     * Running total of exclusive-task money that getPrivateTask adds to and prints with two
     * decimals.
     */
    private float sunmoney;
    @Override
    protected int getResId() {
        return R.layout.fragment_try_and_register;
    }


    // 标准任务
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    //预告任务
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    //进行中
    @BindView(R.id.recycler3)
    RecyclerView recycler3;
    @BindView(R.id.tv_privatetasknum)
    TextView tvPrivatetasknum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_exclusivetask)
    LinearLayout llExclusivetask;
    Unbinder unbinder;

    //三个适配器
    private BaseQuickAdapter adapter;
    private BaseQuickAdapter adapter1;
    private BaseQuickAdapter adapter2;

    /**
     * The permission check runs first. Then each RecyclerView gets a vertical LinearLayoutManager
     * and its adapter, and only after that do the three loads start, because their callbacks call
     * setNewData on these adapters.
     */
    @Override
    protected void onRealLoaded() {

        /**
         * 权限申请
         */
        TryFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
        recycler1.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler3.setLayoutManager(new LinearLayoutManager(getContext()));
        // Startable tasks, drawn with item_task and backed by standarddatas.
        adapter = new BaseQuickAdapter<TryTaskEntity.BeginGameBean, BaseViewHolder>(R.layout.item_task, standarddatas) {

            @Override
            protected void convert(BaseViewHolder helper, TryTaskEntity.BeginGameBean item) {
                //项目类型 0普通用户 1VIP用户
                if (item.getIs_vip() == 0) {
                    helper.setVisible(R.id.tv_vip, false);
                } else {
                    helper.setVisible(R.id.tv_vip, true);
                }
                // INVISIBLE rather than GONE keeps the overlay's space, so a finished task's row
                // has the same layout as an open one.
                ImageView ivUnable = helper.getView(R.id.iv_unable);
                //0能领取 1已结束
                if (item.getIs_over() == 0) {
                    ivUnable.setVisibility(View.INVISIBLE);
                } else {
                    ivUnable.setVisibility(View.VISIBLE);
                }
                // An Is_exclusive of 1 appends the exclusive mark: for a stock of 5 the text is
                // 剩余5份 · 有专属, otherwise 剩余5份.
                if (item.getIs_exclusive() == 1) {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份 · 有专属");
                } else {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份");
                }
                ImageView imageView = helper.getView(R.id.iv_task_logo);
                // Loads the logo as a bitmap cropped to fill the view, and shows the app icon
                // instead when loading fails.
                Glide.with(getContext())
                        .load(item.getApp_logo())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.ic_logo)
                        .into(imageView);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_money, item.getTotal());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A VIP task is blocked only when a user is present and that user's is_vip
                        // is 0; then PopupDialog6 is shown and no request is sent. With no user at
                        // all, the accept request still goes ahead.
                        if (item.getIs_vip() != 0) {
                            if (UserRequest.getInstance().getUser() != null && UserRequest.getInstance().getUser().getIs_vip() == 0) {
                                new PopupDialog6(getContext(), false, false).show();
                            } else {
                                //立即领取
                                HttpHeper.get(getContext()).toolService()
                                        .acceptTask(item.getTry_id(), imei)
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe(new CommonCallBack<String>(true, getContext()) {
                                            @Override
                                            public void onCallBackSuccess(String s) {
                                                // After a successful accept, type 0 jumps to
                                                // DoTaskActivity with the task's try_id. Any other
                                                // type jumps to RegisterTaskActivity, passing try_id
                                                // as both id and try_id.
                                                if (type == 0) {
                                                    DoTaskActivity__JumpCenter.builder(getContext())
                                                            .setTry_id(item.getTry_id())
                                                            .create()
                                                            .go();
                                                } else {
                                                    RegisterTaskActivity__JumpCenter.builder(getContext())
                                                            .setId(item.getTry_id())
                                                            .setTry_id(item.getTry_id())
                                                            .create()
                                                            .go();
                                                }

                                            }
                                        });
                            }
                        } else {
                            //立即领取
                            HttpHeper.get(getContext()).toolService()
                                    .acceptTask(item.getTry_id(), imei)
                                    .compose(getThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(new CommonCallBack<String>(true, getContext()) {
                                        // Non-VIP tasks skip the membership check and take the
                                        // same accept-then-open path, with the same type rule on
                                        // success.
                                        @Override
                                        public void onCallBackSuccess(String s) {
                                            if (type == 0) {
                                                DoTaskActivity__JumpCenter.builder(getContext())
                                                        .setTry_id(item.getTry_id())
                                                        .create()
                                                        .go();
                                            } else {
                                                RegisterTaskActivity__JumpCenter.builder(getContext())
                                                        .setId(item.getTry_id())
                                                        .setTry_id(item.getTry_id())
                                                        .create()
                                                        .go();
                                            }

                                        }
                                    });
                        }
                    }
                });
            }

        };
        //预告任务
        adapter1 = new BaseQuickAdapter<TryTaskEntity.NoticeGameBean, BaseViewHolder>(R.layout.item_task1, noticedatas) {
            // Upcoming rows only show text (name, stock, money, date and time) and get no click
            // handler, so they cannot be accepted from here.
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
        //进行中
        adapter2 = new BaseQuickAdapter<DoingTaskEntity, BaseViewHolder>(R.layout.item_task, dotask) {
            // In-progress rows reuse item_task with the description fixed to 进行中. A tap opens the
            // task page directly, following the same type rule, without sending another accept
            // request.
            @Override
            protected void convert(BaseViewHolder helper, DoingTaskEntity item) {
                ImageView imageView = helper.getView(R.id.iv_task_logo);
                Glide.with(getContext())
                        .load(item.getApp_logo())
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.ic_logo)
                        .into(imageView);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_discribe, "进行中");
                helper.setText(R.id.tv_money, item.getMoney());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 0) {
                            DoTaskActivity__JumpCenter.builder(getContext())
                                    .setTry_id(item.getTry_id())
                                    .create()
                                    .go();
                        } else {
                            RegisterTaskActivity__JumpCenter.builder(getContext())
                                    .setId(item.getTry_id())
                                    .setTry_id(item.getTry_id())
                                    .create()
                                    .go();
                        }


                    }
                });
            }
        };


        recycler1.setAdapter(adapter);
        recycler2.setAdapter(adapter1);
        recycler3.setAdapter(adapter2);

        // Each callback updates only its own adapter or views, so the three requests do not depend
        // on each other's completion order.
        loadFirstData();
        getDoingTask();
        getPrivateTask();
    }


    /**
     * Requests in-progress tasks with argument 0; on success adds them to dotask and hands the
     * same response list to adapter2.
     */
    private void getDoingTask() {
        HttpHeper.get(getContext()).toolService()
                .getDoingTask(0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<DoingTaskEntity>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<DoingTaskEntity> doingTaskEntityList) {
                        dotask.addAll(doingTaskEntityList);
                        setdata1(doingTaskEntityList);

                    }
                });
    }

    private void setdata1(List<DoingTaskEntity> data) {
        adapter2.setNewData(data);
    }

    //获取专属任务
    private void getPrivateTask() {
        HttpHeper.get(getContext()).toolService()
                .privateTaskList()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PrivateTaskListEntity>(getContext()) {
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onCallBackSuccess(PrivateTaskListEntity privateTaskListEntity) {
                        // When both lists are empty, the row shows a hint, hides the arrow and
                        // turns off clicking, so PrivateTaskActivity cannot be opened from it.
                        if (privateTaskListEntity.getTomorrow().size() + privateTaskListEntity.getNext().size() == 0) {
                            tvPrivatetasknum.setText("任务不定时更新，请关注任务预告");
                            ivNext.setVisibility(View.GONE);
                            llExclusivetask.setClickable(false);
                        } else {
                            ivNext.setVisibility(View.VISIBLE);
                            // Adds the money of every task in whichever of the two lists is
                            // non-empty. For example, tomorrow amounts 1.5 and 2 with a next
                            // amount of 3 add 6.5 to sunmoney.
                            if (privateTaskListEntity.getTomorrow().size() != 0 && privateTaskListEntity.getNext().size() != 0) {
                                for (int i = 0; i < privateTaskListEntity.getTomorrow().size(); i++) {
                                    sunmoney += privateTaskListEntity.getTomorrow().get(i).getMoney();
                                }
                                for (int j = 0; j < privateTaskListEntity.getNext().size(); j++) {
                                    sunmoney += privateTaskListEntity.getNext().get(j).getMoney();
                                }
                            } else if (privateTaskListEntity.getTomorrow().size() != 0 && privateTaskListEntity.getNext().size() == 0) {
                                for (int i = 0; i < privateTaskListEntity.getTomorrow().size(); i++) {
                                    sunmoney += privateTaskListEntity.getTomorrow().get(i).getMoney();
                                }
                            } else if (privateTaskListEntity.getTomorrow().size() == 0 && privateTaskListEntity.getNext().size() != 0) {
                                for (int j = 0; j < privateTaskListEntity.getNext().size(); j++) {
                                    sunmoney += privateTaskListEntity.getNext().get(j).getMoney();
                                }
                            }
                            // Continuing that example from a starting sunmoney of 0, the text
                            // reads 您有3个专属任务，共6.50元; %.2f rounds the float total to two decimals.
                            tvPrivatetasknum.setText("您有" + (privateTaskListEntity.getTomorrow().size() + privateTaskListEntity.getNext().size()) + "个专属任务，共"
                                    + String.format("%.2f", sunmoney) + "元");
                        }
                    }
                });
    }


    /**
     * On Android Q and above the identifier comes from ANDROID_ID through Settings.System. Below Q
     * it needs READ_PHONE_STATE and returns without any request when that is not granted, leaving
     * the lists unchanged. The identifier is then sent with argument 0 to getTaskList.
     */
    private void loadFirstData() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.System.getString(getContext().getContentResolver(), Settings.System.ANDROID_ID);
        } else {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            imei = tm.getDeviceId();
        }
        Log.e("imei", imei + "");
        HttpHeper.get(getContext()).toolService()
                .getTaskList(imei, 0)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<TryTaskEntity>(true,getContext()) {
                    @Override
                    public void onCallBackSuccess(TryTaskEntity data) {
                        // The response lists are appended to the backing fields and also handed to
                        // the two adapters through setdata.
                        standarddatas.addAll(data.getBegin_game());
                        noticedatas.addAll(data.getNotice_game());
                        setdata(data);
                    }
                });


    }

    private void setdata(TryTaskEntity data) {
        adapter.setNewData(data.getBegin_game());
        adapter1.setNewData(data.getNotice_game());
    }

    /**
     * Puts title under KEY and type under "type" in the arguments, and also sets the field
     * directly so it holds the value before onCreate reads it back.
     */
    public static TryFragment newInstance(String title, int type) {
        TryFragment instance = new TryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt("type", type);
        // 设置参数
        instance.setArguments(bundle);
        instance.type = type;
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is released only when it was assigned, so a view that was never bound does not
        // throw here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the in-progress list before getDoingTask appends fresh results.
        dotask.clear();
        // The adapters are null until onRealLoaded has run, so a resume before the lazy load skips
        // reloading. The exclusive-task summary is not refreshed here.
        if (adapter != null && adapter1 != null && adapter2 != null) {
            loadFirstData();
            getDoingTask();
        }
    }

    /**
     * The dispatcher calls this when READ_PHONE_STATE is already held or has just been granted, so
     * the list loads once the identifier can be read.
     */
    void onAgreePermission() {
        loadFirstData();
    }


    /**
     * Called when the permission is refused; only a toast is shown, and below Android Q
     * loadFirstData keeps returning early.
     */
    void onDeniedPermission() {
        ToastUtils.getInstanc(getContext()).showToast("权限获取失败");
    }

    @Override //重写父类，否则独立权限无法生效
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher match its request code and call onAgreePermission or
        // onDeniedPermission.
        TryFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Bound through TryFragment_ViewBinding; it stops firing once getPrivateTask has made the row
     * non-clickable because there are no exclusive tasks.
     */
    @OnClick(R.id.ll_exclusivetask)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), PrivateTaskActivity.class);
        startActivity(intent);
    }
}
