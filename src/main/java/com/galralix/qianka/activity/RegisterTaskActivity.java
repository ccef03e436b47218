/*
 * Runs a register-to-earn task page. It loads the task detail for try_id and fills in the step
 * images, reward, logo, name and HTML remark. The user types a name, phone and SMS code and
 * attaches pictures from the camera or a gallery picker; each new attachment uploads the whole
 * picture list again and records each returned path in uploaded. Submitting joins the uploaded
 * paths of the pictures still attached, posts them with the form fields, then shows a dialog that
 * closes the page. Every request runs on an io thread, delivers on the main thread and is tied to
 * the activity lifecycle.
 */
package com.galralix.qianka.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.galralix.qianka.entity.RegisterTaskDetailEntity;
import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.BaseFunctionCallBack;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.FileUtils;
import com.galralix.qianka.util.TakePictureUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.util.UpdataFileUtil;
import com.galralix.qianka.view.CountDownTextView;
import com.galralix.qianka.view.PopupDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zsml.dialoglibrary.widget.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;

public class RegisterTaskActivity extends RxAppCompatActivity {
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.tv_stepnum)
    TextView tvStepnum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.iv_logo1)
    ImageView ivLogo1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getcode)
    CountDownTextView tvGetcode;
    @BindView(R.id.rt_code)
    EditText rtCode;
    @BindView(R.id.recycer1)
    RecyclerView recycer1;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_starttask)
    TextView tvStarttask;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_takephoto)
    LinearLayout llTakephoto;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    int id;
    /**
     * Task id sent to the detail, give-up and submit requests; it must already be set when init
     * runs, because loadFirstData reads it at once.
     */
    int try_id;
    String money;
    String logo;
    String appname;
    /**
     * Step-image adapter; its list starts as datas and is replaced by setNewData when the detail
     * arrives.
     */
    private BaseQuickAdapter adapter1;
    /**
     * Adapter over picPaths itself, so every change to that list must be followed by a notify call
     * for the grid to match it.
     */
    private BaseQuickAdapter adapter2;
    /**
     * Bottom sheet for choosing camera or gallery, built on first use and reused afterwards.
     */
    private Dialog dialog1;
    private String phone;
    private String name;
    private String code;
    /**
     * Local paths of the attached pictures, in the order they were added; submit walks this list
     * to choose which uploads to send.
     */
    private List<String> picPaths = new ArrayList<>();
    private TakePictureUtils takePictureUtils;
    private List<String> datas = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds; the start-task button does nothing before
     * that.
     */
    private RegisterTaskDetailEntity registerTryDetailEntity;
    /**
     * Success dialog; it is kept in a field so that its own button listener can dismiss it.
     */
    private CustomDialog dialog = null;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_task);
        // Views must be bound before init touches them.
        ButterKnife.bind(this);
        // Runs before init because loadFirstData reads try_id as soon as init calls it.
        RegisterTaskActivity__JumpCenter.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("注册赚钱");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Step images scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycer.setLayoutManager(manager);
        adapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_taskstep, datas) {
            @Override
            protected void convert( final BaseViewHolder helper,  String item) {
                ImageView img = helper.getView(R.id.img);
                Glide.with(RegisterTaskActivity.this).load(item).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(img);
                // Labels are 1-based: the row at position 0 shows "1", the row at position 3 shows
                // "4".
                helper.setText(R.id.tv_stepnum, helper.getAdapterPosition() + 1 + "");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picture viewer on every step image from the detail, starting
                        // at the tapped row's current position.
                        LookPicActivity__JumpCenter.builder(RegisterTaskActivity.this).setImgUrls(picpath).setStartPos(helper.getAdapterPosition()).create().go();
                    }
                });
            }
        };
        recycer.setAdapter(adapter1);
        // Attached pictures sit in a grid six columns wide.
        recycer1.setLayoutManager(new GridLayoutManager(this, 6));
        adapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_updateimg, picPaths) {
            @Override
            protected void convert( final BaseViewHolder helper,  String item) {
                ImageView imageView = helper.getView(R.id.img);
                Glide.with(RegisterTaskActivity.this).load(item).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(imageView);
                helper.setOnClickListener(R.id.iv_deleteimg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the row's current position, not the one it was bound with, so
                        // earlier deletions do not shift which picture is removed; the full
                        // refresh then rebinds all rows with their new positions.
                        picPaths.remove(helper.getAdapterPosition());
                        adapter2.notifyDataSetChanged();
                    }
                });
            }
        };
        recycer1.setAdapter(adapter2);

        // Camera shots are neither compressed nor cropped; each finished file arrives in
        // successful below.
        takePictureUtils = TakePictureUtils.Builder.from(this).isCompressor(false).isTailor(false).creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful( File file) {
                picPaths.add(file.getPath());
                // The new path is last in the list, so with three paths the row at position 2 is
                // announced.
                adapter2.notifyItemInserted(picPaths.size() - 1);
                // Every path is uploaded again, not just the new one. Uploads run concurrently;
                // submit joins their results in list order.
                for (int i = 0; i < picPaths.size(); i++) {
                    final String pic = picPaths.get(i);
                    // When the upload emits its remote path, flatMap records it and then starts
                    // the second request; its result reaches onCallBackSuccess, which ignores it.
                    UpdataFileUtil.MoreUpImgObservable(RegisterTaskActivity.this, "file", pic).flatMap(new BaseFunctionCallBack<String, String>() {
                        @Override
                        public ObservableSource<CommonResult<String>> back(String url) {
                            // Each picture's uploaded path is kept under its local path; submit
                            // joins those of the pictures still attached.
                            uploaded.put(pic, url);
                            return HttpHeper.get(RegisterTaskActivity.this).toolService().isHaveNewMessage();
                        }
                    }).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, RegisterTaskActivity.this) {
                        @Override
                        public void onCallBackSuccess( String s) {

                        }
                    });
                }
            }

            @Override
            public void failed( int requestCode,  List<String> deniedPermissions) {
                // Only logs the denied permissions; no picture is added.
                Log.e("==============", "error" + deniedPermissions );
            }
        });
        // Called last, so both adapters exist before the detail callback uses adapter1.
        loadFirstData();
    }

    /**
     * Step image urls handed to the picture viewer; filled from each detail response.
     */
    private ArrayList<String>picpath=new ArrayList<>();
    private void loadFirstData() {
        HttpHeper.get(this).toolService().registerTaskDetail(try_id).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<RegisterTaskDetailEntity>(this) {
            @Override
            public void onCallBackSuccess( RegisterTaskDetailEntity entity) {
                // Appends rather than replaces, so the viewer list matches the step list only
                // while the detail is loaded once.
                picpath.addAll(entity.getImages());
                registerTryDetailEntity = entity;
                // Header counts the step images, e.g. five images show "共5步".
                tvStepnum.setText("共" + entity.getImages().size() + "步");
                adapter1.setNewData(entity.getImages());
                tvMoney.setText(entity.getMoney());
                tvMoney1.setText(entity.getMoney());
                Glide.with(RegisterTaskActivity.this).load(entity.getApp_logo()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivLogo1);
                tvName1.setText(entity.getApp_name());
                // The remark is rendered as HTML, not shown as raw text.
                tvStep.setText(Html.fromHtml(entity.getRemake()));
            }
        });
    }

    /**
     * One handler serves all five clickable ids, picked by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.tv_starttask, R.id.tv_up, R.id.ll_takephoto})
    public void onViewClicked( View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                final PopupDialog popupDialog=new PopupDialog(RegisterTaskActivity.this, false, false);
                popupDialog.setDialogButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page closes only after the server accepts the give-up; if the
                        // request fails, the user stays on the page.
                        HttpHeper.get(RegisterTaskActivity.this).toolService().giveUpTask(try_id).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(RegisterTaskActivity.this) {
                            @Override
                            public void onCallBackSuccess( String s) {
                                onBackPressed();
                            }
                        });
                    }
                }, "不放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Keeping the task just closes the dialog.
                        popupDialog.dismiss();
                    }
                });
                popupDialog.show();
                break;
            case R.id.tv_getcode:
                // The phone is read fresh from the field on each tap; an empty value stops the
                // code request before it is sent.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请填写手机号");
                    return;
                }
                HttpHeper.get(this).toolService().getCode(phone).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(this) {
                    @Override
                    public void onCallBackSuccess( String s) {
                        // The countdown starts only once the server has accepted the code request.
                        tvGetcode.start();
                    }

                    @Override
                    public void onFail( String msg) {
                        // A failed code request shows the server's message instead.
                        ToastUtils.getInstanc(RegisterTaskActivity.this).showToast(msg);
                    }
                });
                break;
            case R.id.tv_starttask:
                // Taps are ignored until the detail has loaded, since the app link comes from it.
                if (registerTryDetailEntity != null) {
                    // startActivity with an intent no app can handle throws, so the page first
                    // checks that some browser is installed.
                    if (hasBrowser()) {
                        Uri uri = Uri.parse(registerTryDetailEntity.getApp_link());
                        Intent it = new Intent(Intent.ACTION_VIEW, uri); // 建立Intent并设置动作类型
                        startActivity(it);
                    } else {
                        ToastUtils.getInstanc(this).showToast("您未安装任何浏览器");
                    }
                }
                break;
            case R.id.tv_up:
                // The three fields are checked in order; the first empty one shows its toast and
                // stops the submit.
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                code = rtCode.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstanc(this).showToast("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstanc(this).showToast("请填写验证码");
                    return;
                }
                // The uploaded paths of the pictures still attached, each with a trailing comma.
                images = "";
                // Pictures whose upload has not yet returned are left out; e.g. paths a, b, c with
                // only a and c uploaded as u1 and u3 give "u1,u3,".
                for (String pic : picPaths) {
                    if (uploaded.containsKey(pic)) {
                        images += uploaded.get(pic) + ",";
                    }
                }
                Log.e("888888888888888",images);
                // An empty string is sent as is, because cutting its last character would make
                // substring fail with an end index of -1.
                if (images.length() == 0) {
                    HttpHeper.get(this).toolService().commitRegisterTask(images,try_id, name, phone, code).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true,this) {
                        @Override
                        public void onCallBackSuccess( String s) {
                            dialog = new CustomDialog.Builder(RegisterTaskActivity.this).view(R.layout.dialog_commit_audit)
                                    .addViewOnclick(R.id.tv_know, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Finishing the activity is what ends the task page
                                            // once the user acknowledges the dialog.
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }).setDialogAnim(0).cancelTouchout(false).setHeightDP(165).setWidthDP(260).build();
                            dialog.show();
                        }
                    });
                } else {
                    // 去掉末尾多余的逗号
                    HttpHeper.get(this).toolService().commitRegisterTask(images.substring(0,images.length()-1),try_id, name, phone, code).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, this) {
                        @Override
                        public void onCallBackSuccess( String s) {
                            dialog = new CustomDialog.Builder(RegisterTaskActivity.this).view(R.layout.dialog_commit_audit)
                                    .addViewOnclick(R.id.tv_know, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            dialog.dismiss();
                                        }
                                    }).setDialogAnim(0).cancelTouchout(false).setHeightDP(165).setWidthDP(260).build();
                            dialog.show();
                        }
                    });
                }
                break;
            case R.id.ll_takephoto:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Builds the sheet only on the first tap; later taps show the same instance.
        if (dialog1 == null) {
            initShareDialog();
        }
        dialog1.show();
    }

    private void initShareDialog() {
        // The bottom-anchored, full-width sheet slides in with the share animation.
        dialog1 = new Dialog(this, R.style.dialog_bottom_full);
        dialog1.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog1.setCancelable(true);
        Window w = dialog1.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.share_animation); // 添加动画
        View v = View.inflate(this, R.layout.pop_uphead, null);
        v.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        });

        v.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the camera flow; the result comes back through onActivityResult into
                // takePictureUtils and then to successful.
                takePictureUtils.getByCarema();
                dialog1.dismiss();
            }
        });

        v.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker caps the choice so the attached total stays at 100; with 3 attached,
                // 97 more can be chosen. Request code 123 is the one onActivityResult checks for.
                Matisse.from(RegisterTaskActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(100 - picPaths.size())
                        .captureStrategy(new CaptureStrategy(true, "com.galralix.qianka.fileprovider"))
                        .imageEngine(new GlideEngine())
                        .forResult(123);
                dialog1.dismiss();

            }
        });
        w.setContentView(v);
        // The sheet spans the screen width and is as tall as its content.
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private boolean hasBrowser() {
        PackageManager manager = getPackageManager();
        Intent browser = new Intent(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        browser.setData(uri);
        List<ResolveInfo> list = manager.queryIntentActivities(browser, PackageManager.GET_INTENT_FILTERS);
        int size = (list == null ? 0 : list.size());
        return size > 0;
    }

    /**
     * Each call returns a new transformer that subscribes upstream on the io scheduler and
     * delivers on the main thread, so callbacks may update views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply( Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Rebuilt from empty on every submit, so stale paths from an earlier attempt are not sent
     * again.
     */
    private String images="";
    /**
     * Uploaded path of each attached picture by its local path, filled on the io threads of the
     * uploads.
     */
    private Map<String, String> uploaded = new ConcurrentHashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to takePictureUtils first, so camera results reach its successful
        // callback whatever the request code.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Only a completed gallery pick, using request code 123, adds pictures here.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (int i = 0; i < uris.size(); i++) {
                // Each chosen content uri is turned into a file path before it is added.
                String path = FileUtils.getPathByUri(this, uris.get(i));
                picPaths.add(path);
            }
            // As with a camera shot, the whole list is uploaded again.
            for (int i = 0; i < picPaths.size(); i++) {
                final String pic = picPaths.get(i);
                UpdataFileUtil.MoreUpImgObservable(this, "file", pic).flatMap(new BaseFunctionCallBack<String, String>() {
                    @Override
                    public ObservableSource<CommonResult<String>> back(String url) {
                        uploaded.put(pic, url);
                        return HttpHeper.get(RegisterTaskActivity.this).toolService().isHaveNewMessage();
                    }
                }).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess( String s) {

                    }
                });
            }

            // The new rows are the last ones added; e.g. 2 attached plus 3 chosen gives a size of
            // 5, so 3 rows are announced from position 2.
            adapter2.notifyItemRangeInserted(picPaths.size() - uris.size(), uris.size());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go both to the camera helper and to the permission dispatcher, so
        // each can act on the requests it made.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

        RegisterTaskActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);
    }
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA})
    void onAgreePermission() {

        // Runs once the dispatcher has the storage and camera permissions, and opens the same
        // capped picker as the gallery button.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(100 - picPaths.size())
                .captureStrategy(new CaptureStrategy(true, "com.galralix.qianka.fileprovider"))
                .imageEngine(new GlideEngine())
                .forResult(123);

    }
    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA})
    void onDeniedPermission(){
        // A denial only shows a toast; nothing is opened.
        ToastUtils.getInstanc(this).showToast("权限获取失败");
    }
}
