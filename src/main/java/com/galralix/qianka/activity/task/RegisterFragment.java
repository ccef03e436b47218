/*
 * Shows three lists of registration tasks: open tasks that can be accepted, upcoming tasks, and
 * tasks already taken, plus a banner that totals the user's exclusive tasks. onRealLoaded builds
 * one RecyclerView adapter per list and then starts three requests, each of which replaces its
 * adapter's data when it succeeds. Accepting an open task sends a device id, read from ANDROID_ID
 * on Q and later or from TelephonyManager (which needs READ_PHONE_STATE) before that. The
 * permission dispatcher routes a grant back into loadFirstData. The type field picks which
 * activity a tapped task opens, and onResume reloads the open and taken lists once the adapters
 * exist.
 */
package com.galralix.qianka.activity.task;

import android.Manifest;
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

public class RegisterFragment extends BaseLazyFragment {
    /**
     * Unbound in onDestroyView only when non-null.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.recycler3)
    RecyclerView recycler3;
    /**
     * Handed to the adapter at construction; setdata later makes the adapter use the response's
     * own list instead.
     */
    private List<TryTaskEntity.BeginGameBean> standarddatas = new ArrayList<>();//标准注册数据源
    private List<TryTaskEntity.NoticeGameBean> noticedatas = new ArrayList<>();//预告注册数据源
    private BaseQuickAdapter adapter, adapter1, adapter2;
    /**
     * Filled by loadFirstData and sent with both getTaskList and acceptTask; below Q it stays null
     * until READ_PHONE_STATE is granted.
     */
    private String imei;
    private List<DoingTaskEntity> dotask = new ArrayList<>();//已接注册数据源

    @BindView(R.id.tv_privatetasknum)
    TextView tvPrivatetasknum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_exclusivetask)
    LinearLayout llExclusivetask;
    /**
     * 0 opens DoTaskActivity; any other value opens RegisterTaskActivity with the try id passed as
     * both id and try id.
     */
    private int type;
    /**
     * Money total of the exclusive tasks, formatted to two decimals in the banner text.
     */
    private float sunmoney;

    @Override
    protected void onRealLoaded() {
        // If the permission is already held, this runs loadFirstData at once; otherwise the result
        // arrives through onRequestPermissionsResult.
        RegisterFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
        recycler1.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler2.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler3.setLayoutManager(new LinearLayoutManager(getContext()));
        // Open tasks; only this list accepts a task through the server before navigating.
        adapter = new BaseQuickAdapter<TryTaskEntity.BeginGameBean, BaseViewHolder>(R.layout.item_task, standarddatas) {
            @Override
            protected void convert(BaseViewHolder helper, final TryTaskEntity.BeginGameBean item) {
                // Any non-zero is_vip shows the VIP tag.
                if (item.getIs_vip() == 0) {
                    helper.setVisible(R.id.tv_vip, false);
                } else {
                    helper.setVisible(R.id.tv_vip, true);
                }
                ImageView imageView = helper.getView(R.id.iv_unable);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the task
                // is over.
                if (item.getIs_over() == 0) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (item.getIs_exclusive() == 1) {
                    // For example, stock 5 with is_exclusive 1 shows "剩余5份 · 有专属"; any other
                    // is_exclusive value drops the suffix.
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份 · 有专属");
                } else {
                    helper.setText(R.id.tv_discribe, "剩余" + item.getStock() + "份");
                }
                ImageView iv_task_logo = helper.getView(R.id.iv_task_logo);
                // A failed logo load falls back to the app icon.
                Glide.with(getContext()).load(item.getApp_logo()).asBitmap()
                        .centerCrop().error(R.mipmap.ic_logo).into(iv_task_logo);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_money, item.getTotal());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A VIP task is blocked only when a user is loaded and that user's is_vip
                        // is 0; a null user goes on to the accept request.
                        if (item.getIs_vip() != 0) {
                            if (UserRequest.getInstance().getUser() != null
                                    && UserRequest.getInstance().getUser().getIs_vip() == 0) {
                                //当前用户不是vip不可接取vip单
                                new PopupDialog6(getContext(), false, false).show();
                            } else {
                                // Navigation happens only after acceptTask succeeds, so a rejected
                                // accept leaves the user on this screen.
                                HttpHeper.get(getContext()).toolService().acceptTask(item.getTry_id(), imei)
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe(new CommonCallBack<String>(true, getContext()) {
                                            @Override
                                            public void onCallBackSuccess(String data) {
                                                if (type == 0) {
                                                    DoTaskActivity__JumpCenter.builder(getContext()).setTry_id(item.getTry_id()).create().go();
                                                } else {
                                                    RegisterTaskActivity__JumpCenter.builder(getContext()).setId(item.getTry_id()).setTry_id(item.getTry_id()).create().go();
                                                }
                                            }
                                        });
                            }

                        } else {
                            HttpHeper.get(getContext()).toolService().acceptTask(item.getTry_id(), imei)
                                    .compose(getThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(new CommonCallBack<String>(true, getContext()) {
                                        @Override
                                        public void onCallBackSuccess(String data) {
                                            if (type == 0) {
                                                DoTaskActivity__JumpCenter.builder(getContext()).setTry_id(item.getTry_id()).create().go();
                                            } else {
                                                RegisterTaskActivity__JumpCenter.builder(getContext()).setId(item.getTry_id()).setTry_id(item.getTry_id()).create().go();
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        };
        // Upcoming tasks are display-only, so no click listener is set.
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
        // Taken tasks reuse the open-task row layout with a fixed "进行中" label, and a tap navigates
        // directly without another accept request.
        adapter2 = new BaseQuickAdapter<DoingTaskEntity, BaseViewHolder>(R.layout.item_task, dotask) {
            @Override
            protected void convert(BaseViewHolder helper, final DoingTaskEntity item) {
                ImageView iv_task_logo = helper.getView(R.id.iv_task_logo);
                Glide.with(getContext()).load(item.getApp_logo()).asBitmap()
                        .centerCrop().error(R.mipmap.ic_logo).into(iv_task_logo);
                helper.setText(R.id.tv_tasktitle, item.getApp_name());
                helper.setText(R.id.tv_discribe, "进行中");
                helper.setText(R.id.tv_money, item.getMoney());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            DoTaskActivity__JumpCenter.builder(getContext()).setTry_id(item.getTry_id()).create().go();
                        } else {
                            RegisterTaskActivity__JumpCenter.builder(getContext()).setId(item.getTry_id()).setTry_id(item.getTry_id()).create().go();
                        }
                    }
                });
            }
        };
        recycler1.setAdapter(adapter);
        recycler2.setAdapter(adapter1);
        recycler3.setAdapter(adapter2);
        // Called here as well as through the permission path, so on Q and later, where no
        // permission is checked, the list loads without waiting for the request to be answered.
        loadFirstData();
        getDoingTask();
        getPrivateTask();
    }

    private void getPrivateTask() {
        HttpHeper.get(getContext()).toolService().privateTaskList().compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PrivateTaskListEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(PrivateTaskListEntity data) {
                        // With both lists empty the banner shows a notice and stops taking taps.
                        if (data.getTomorrow().size() + data.getNext().size() == 0) {
                            tvPrivatetasknum.setText("任务不定时更新，请关注任务预告");
                            ivNext.setVisibility(View.GONE);
                            llExclusivetask.setClickable(false);
                        } else {
                            ivNext.setVisibility(View.VISIBLE);
                            // Together the three branches add the money of every task in both
                            // lists to sunmoney.
                            if (data.getTomorrow().size() != 0 && data.getNext().size() != 0) {
                                for (int i = 0; i < data.getTomorrow().size(); i++) {
                                    sunmoney += data.getTomorrow().get(i).getMoney();
                                }
                                for (int i = 0; i < data.getNext().size(); i++) {
                                    sunmoney += data.getNext().get(i).getMoney();
                                }
                            } else if (data.getTomorrow().size() != 0 && data.getNext().size() == 0) {
                                for (int i = 0; i < data.getTomorrow().size(); i++) {
                                    sunmoney += data.getTomorrow().get(i).getMoney();
                                }
                            } else if (data.getTomorrow().size() == 0 && data.getNext().size() != 0) {
                                for (int i = 0; i < data.getNext().size(); i++) {
                                    sunmoney += data.getNext().get(i).getMoney();
                                }
                            }
                            // For example, one tomorrow task of 1.5 and one next task of 2.25,
                            // starting from zero, read "您有2个专属任务，共3.75元".
                            tvPrivatetasknum.setText("您有" + (data.getTomorrow().size() + data.getNext().size()) + "个专属任务，共" + String.format("%.2f", sunmoney) + "元");
                        }
                    }

                    // A failure leaves the banner text and arrow as they were.
                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    private void getDoingTask() {
        HttpHeper.get(getContext()).toolService().getDoingTask(1).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<DoingTaskEntity>>(getContext()) {
                    @Override
                    public void onCallBackSuccess(List<DoingTaskEntity> data) {
                        // The same response list also becomes the adapter's data in setdata1.
                        dotask.addAll(data);
                        setdata1(data);
                    }
                });
    }

    private void setdata1(List<DoingTaskEntity> data) {
        // setNewData makes the given list the adapter's data and refreshes it.
        adapter2.setNewData(data);
    }

    /**
     * Package-private so the dispatcher in this package can call it after a grant.
     */
    void onAgreePermission() {
        loadFirstData();
    }

    private void loadFirstData() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the device id comes from ANDROID_ID and no phone-state permission is
            // checked.
            imei=Settings.System.getString(getContext().getContentResolver(),Settings.System.ANDROID_ID);
        } else {
            int checkPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
            // Without the permission nothing is requested, so the open and upcoming lists stay as
            // they were.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                //没有读取手机状态的权限时直接return
                return;
            } else {
                imei = tm.getDeviceId();
            }
        }


        HttpHeper.get(getContext()).toolService().getTaskList(imei, 1).compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<TryTaskEntity>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(TryTaskEntity data) {
                        // The field lists also receive the results, although setdata then points
                        // the adapters at the response's own lists.
                        standarddatas.addAll(data.getBegin_game());
                        noticedatas.addAll(data.getNotice_game());
                        setdata(data);
                    }
                });
    }

    /**
     * Called by the dispatcher when the phone-state request is refused.
     */
    void onDeniedPermission() {
        ToastUtils.getInstanc(getContext()).showToast("权限获取失败");
    }

    private void setdata(TryTaskEntity data) {
        adapter.setNewData(data.getBegin_game());
        adapter1.setNewData(data.getNotice_game());
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_register;
    }

    /**
     * Argument key for the title; the type is stored under "type".
     */
    private static final String KEY = "title";

    /**
     * type is stored in the arguments and also set on the field, which the click handlers read.
     * onCreate reads it back from the arguments, so a fragment the system recreates keeps it.
     */
    public static RegisterFragment newInstance(String title, int type) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.type = type;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no binding was assigned to this field.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its request code and call onAgreePermission or
        // onDeniedPermission.
        RegisterFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.ll_exclusivetask)
    public void onViewClicked() {
        // Wired up by the view binding; taps stop reaching it once getPrivateTask makes the layout
        // unclickable.
        startActivity(new Intent(getContext(), PrivateTaskActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before getDoingTask adds the fresh results, so entries from the previous load
        // are not repeated.
        dotask.clear();
        // The adapters are null until onRealLoaded runs, so a resume before the lazy load requests
        // nothing.
        if (adapter != null && adapter1 != null && adapter2 != null) {
            loadFirstData();
            getDoingTask();
        }
    }
}
