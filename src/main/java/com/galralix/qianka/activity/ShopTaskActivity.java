/*
 * Shows one shopping task and lets the user accept it, give it up, or submit proof pictures for
 * review. On creation it asks for phone-state permission to fill imei, sets up two lists (the
 * task's step images and the user's own pictures) and loads the task detail, which sets isAccept
 * and fills the step list and picpath. Pictures come from the camera through takePictureUtils or
 * from the Matisse gallery picker, and each arrival uploads all of picPaths again, recording the
 * returned URLs in urls. Accepting sends imei and opens the goods page in a browser. Submitting
 * joins the URLs of the pictures still shown and, on success, shows a dialog whose button closes
 * the activity.
 */
package com.galralix.qianka.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.galralix.qianka.entity.shop.GoodsDetailEntity;
import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.BaseFunctionCallBack;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.FileUtils;
import com.galralix.qianka.util.TakePictureUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.util.UpdataFileUtil;
import com.galralix.qianka.view.PopupDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zsml.dialoglibrary.widget.CustomDialog;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物赚钱
 */
public class ShopTaskActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goodsname)
    TextView tvGoodsname;
    @BindView(R.id.tv_goodsincome)
    TextView tvGoodsincome;
    @BindView(R.id.tv_stepnum)
    TextView tvStepnum;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.ll_takephoto)
    LinearLayout llTakephoto;
    @BindView(R.id.recycer1)
    RecyclerView recycer1;
    @BindView(R.id.tv_starttask)
    TextView tvStarttask;
    @BindView(R.id.nestsscroll)
    NestedScrollView nestsscroll;
    @BindView(R.id.tv_up)
    TextView tvUp;
    /**
     * Camera helper built in init. Its camera results and permission replies reach it only because
     * onActivityResult and onRequestPermissionsResult forward them.
     */
    private TakePictureUtils takePictureUtils;
    /**
     * Rebuilt from scratch on each tv_up click and read only by the commit that follows it.
     */
    private String images = "";
    // The uploaded URL of each picture path. Uploads finish on background threads, hence the
    // synchronized map; tv_up builds images from the pictures still in picPaths.
    private Map<String, String> urls = Collections.synchronizedMap(new HashMap<>());
    /**
     * Step image URLs from the task detail, passed to the full-screen viewer so a tapped step
     * opens at its own index. It is only ever appended to, never cleared.
     */
    private ArrayList<String> picpath = new ArrayList<>();
    /**
     * Horizontal list of step images. It starts on datas until setNewData swaps in the detail's
     * list.
     */
    private BaseQuickAdapter adapter1;
    /**
     * Six-column grid backed directly by picPaths, so every change to picPaths has to be followed
     * by a notify call on this adapter.
     */
    private BaseQuickAdapter adapter2;
    /**
     * Local file paths of taken or picked pictures, in display order. That order drives both the
     * grid and the order of URLs in a submission.
     */
    private List<String> picPaths = new ArrayList<>();
    /**
     * Task id sent with the detail, accept, give-up and commit requests.
     */
    int id;
    /**
     * Gates the tv_up submission. It becomes true from mission == 1 in the detail and again after
     * a successful accept.
     */
    private boolean isAccept;
    /**
     * Submission-success dialog, kept in a field so its own button handler can reach it and
     * dismiss it.
     */
    private CustomDialog dialog = null;

    /**
     * Empty list that adapter1 starts on before any detail arrives.
     */
    private List<String> datas = new ArrayList<>();

    //任务详情
    private GoodsDetailEntity goodsDetailEntity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_task);
        // Views have to be bound before init runs, because init sets titles and attaches adapters
        // to the bound recycler views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Runs before anything else. If the permission is already held, imei is filled at once.
        // Otherwise the system prompt opens and imei stays null until the reply comes back through
        // onRequestPermissionsResult.
        ShopTaskActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
        ShopTaskActivity__JumpCenter.bind(this);
        tvTitle.setText("购物赚钱");
        // Left blank until the task is known to be accepted, when it becomes the give-up label.
        tvRighttitle.setText("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Step images scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycer.setLayoutManager(manager);
        adapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_taskstep, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.img);
                Glide.with(ShopTaskActivity.this).load(item).asBitmap().centerCrop()
                        .error(R.mipmap.ic_logo).into(img);
                // Steps are numbered from 1, so the item at position 0 shows "1".
                helper.setText(R.id.tv_stepnum, helper.getAdapterPosition() + 1 + "");
                // Opens the viewer on all step URLs, starting at the tapped one. The position is
                // read when the tap happens.
                helper.itemView.setOnClickListener(v -> {
                    LookPicActivity__JumpCenter.builder(ShopTaskActivity.this)
                            .setImgUrls(picpath)
                            .setStartPos(helper.getAdapterPosition())
                            .create().go();
                });
            }
        };
        recycer.setAdapter(adapter1);
        // Six pictures per row.
        recycer1.setLayoutManager(new GridLayoutManager(this, 6));
        adapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_updateimg, picPaths) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView img = helper.getView(R.id.img);
                Glide.with(ShopTaskActivity.this).load(item).asBitmap().centerCrop()
                        .error(R.mipmap.ic_logo).into(img);
                helper.setOnClickListener(R.id.iv_deleteimg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, so it still points at
                        // this item after earlier deletions shift the list. Its URL is left out of
                        // the submission, which takes only the pictures still in picPaths.
                        picPaths.remove(helper.getAdapterPosition());
                        // Uses a full refresh rather than a single-item removal, so every later
                        // row is rebound with its new position.
                        adapter2.notifyDataSetChanged();
                    }
                });
            }
        };
        recycer1.setAdapter(adapter2);
        // Pictures are kept exactly as taken, with no compression and no cropping.
        takePictureUtils = TakePictureUtils.Builder.from(this)
                .isCompressor(false)
                .isTailor(false)
                .creat();
        takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
            @Override
            public void successful(File file) {
                picPaths.add(file.getPath());
                // The new path is always last, so only that one row is inserted.
                adapter2.notifyItemInserted(picPaths.size() - 1);
                // urls is rebuilt from scratch and every path in picPaths is uploaded again, not
                // only the new one.
                urls.clear();
                for (int i = 0; i < picPaths.size(); i++) {
                    // Each upload has its own subscription and keeps its URL under its own path,
                    // so the order uploads finish in, or a late one from an earlier round, adds
                    // nothing twice.
                    final String path = picPaths.get(i);
                    UpdataFileUtil.MoreUpImgObservable(ShopTaskActivity.this, "file", path)
                            .flatMap(new BaseFunctionCallBack<String, String>() {
                                @Override
                                public ObservableSource<CommonResult<String>> back(String url) {
                                    urls.put(path, url);
                                    // flatMap needs an ObservableSource here. Its result is unused
                                    // because onCallBackSuccess is empty, so only the URL kept in
                                    // urls matters.
                                    return HttpHeper.get(ShopTaskActivity.this).toolService().isHaveNewMessage();
                                }
                            })
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(true, ShopTaskActivity.this) {
                                @Override
                                public void onCallBackSuccess(String s) {
                                }
                            });
                }
            }

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                // A failure, including a refused camera permission, is only logged, and the user
                // sees nothing.
                Log.e("==============", "error" + deniedPermissions);
            }
        });


        loadFirstData();
    }

    private void loadFirstData() {
        // Fetches the task by id. getThread delivers the result on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        HttpHeper.get(ShopTaskActivity.this).toolService().goodsDetail(id)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<GoodsDetailEntity>(this) {
                    @Override
                    public void onCallBackSuccess(GoodsDetailEntity result) {
                        // mission 1 means the user already holds this task. Any other value leaves
                        // it unaccepted, and tv_up will refuse to submit.
                        if (result.getMission() == 1) {
                            isAccept = true;
                            tvRighttitle.setText("放弃任务");
                        } else {
                            isAccept = false;
                        }
                        // The same step list feeds both the viewer URLs (picpath) and the
                        // horizontal step adapter.
                        picpath.addAll(result.getSteps_image());
                        // For example, three step images show as 共3步.
                        tvStepnum.setText("共" + result.getSteps_image().size() + "步");
                        adapter1.setNewData(result.getSteps_image());
                        // Kept for the accept handler, which opens its goods URL. An accept that
                        // succeeds before this arrives opens no page.
                        goodsDetailEntity = result;
                        Glide.with(ShopTaskActivity.this).load(result.getImage()).asBitmap().centerCrop().into(ivGoods);
                        tvGoodsname.setText(result.getGoods_name());
                        tvGoodsincome.setText("返利金额：¥" + result.getRebate());
                        // Steps arrive as HTML and are rendered with their markup.
                        tvStep.setText(Html.fromHtml(result.getSteps()));
                    }
                });
    }


    @OnClick({R.id.iv_back,
            R.id.tv_righttitle,
            R.id.tv_starttask,
            R.id.tv_up,
            R.id.ll_takephoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_righttitle:
                final PopupDialog popupDialog = new PopupDialog(this, false, false);
                popupDialog.setDialogButton("放弃",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirming sends the give-up request. The activity closes only
                                // when that request succeeds.
                                HttpHeper.get(ShopTaskActivity.this).toolService().giveUpShopTask(id)
                                        .compose(getThread())
                                        .compose(bindToLifecycle())
                                        .subscribe(new CommonCallBack<String>(ShopTaskActivity.this) {
                                            @Override
                                            public void onCallBackSuccess(String s) {
                                                finish();
                                            }
                                        });
                            }
                        },
                        "不放弃",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupDialog.dismiss();
                            }
                        });
                popupDialog.show();

                break;
            case R.id.tv_starttask:
                // imei is null if READ_PHONE_STATE was refused or not yet answered.
                HttpHeper.get(ShopTaskActivity.this).toolService().acceptShopTask(id, imei)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(this) {

                            @Override
                            public void onCallBackSuccess(String result) {
                                ToastUtils.getInstanc(ShopTaskActivity.this).showToast("接受任务成功");
                                isAccept = true;
                                tvRighttitle.setText("放弃任务");

                                // If the detail has not loaded yet, the accept still counts and
                                // the label still changes, but no page opens.
                                if(goodsDetailEntity!=null){
                                    // Checked first because startActivity throws
                                    // ActivityNotFoundException when no activity handles the view
                                    // intent.
                                    if(hasBrowser()) {
                                        Uri uri = Uri.parse(goodsDetailEntity.getGoods_url());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                    else{
                                        ToastUtils.getInstanc(ShopTaskActivity.this).showToast("您未安装任何浏览器");
                                    }
                                }
                            }
                        });

                break;
            case R.id.tv_up:
                // isAccept comes from the detail response and from a successful accept.
                if (isAccept) {
                    // The uploaded URLs of the pictures still shown, in their order, each with a
                    // trailing comma, e.g. "a,b,". The comma is stripped at commit time.
                    images = "";
                    // Pictures whose upload has not returned yet have no entry and are skipped.
                    // For example, paths p1 and p2 with only p2 uploaded give "u2,".
                    for (String path : picPaths) {
                        if (urls.get(path) != null) {
                            images = images + urls.get(path) + ",";
                        }
                    }
                    // When no picture has an uploaded URL, the commit is still sent, with an empty
                    // image string.
                    if (images.length() == 0) {
                        HttpHeper.get(ShopTaskActivity.this).toolService().commitShopTask(id, images)
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<String>(true, ShopTaskActivity.this) {
                                    @Override
                                    public void onCallBackSuccess(String s) {
                                        // Shows a 260×165 dp review dialog whose only handled
                                        // button finishes the activity.
                                        dialog = new CustomDialog.Builder(ShopTaskActivity.this)
                                                .view(R.layout.dialog_commit_audit)
                                                .addViewOnclick(R.id.tv_know, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finish();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setDialogAnim(0)
                                                .cancelTouchout(false)
                                                .setHeightDP(165)
                                                .setWidthDP(260)
                                                .build();
                                        dialog.show();
                                    }
                                });

                    } else {

                        // Drops the trailing comma, so "u1,u2," is sent as "u1,u2".
                        HttpHeper.get(ShopTaskActivity.this).toolService().commitShopTask(id, images.substring(0, images.length() - 1))
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<String>(true, ShopTaskActivity.this) {
                                    @Override
                                    public void onCallBackSuccess(String s) {
                                        dialog = new CustomDialog.Builder(ShopTaskActivity.this)
                                                .view(R.layout.dialog_commit_audit)
                                                .addViewOnclick(R.id.tv_know, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        finish();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setDialogAnim(0)
                                                .cancelTouchout(false)
                                                .setHeightDP(165)
                                                .setWidthDP(260)
                                                .build();
                                        dialog.show();
                                    }
                                });


                    }
                } else {

                    ToastUtils.getInstanc(ShopTaskActivity.this).showToast("您还未接受该任务");
                }
                break;
            case R.id.ll_takephoto:
                showDialog();
                break;
        }
    }


    /**
     * Bottom sheet offering camera, gallery or cancel. It is built on first use and then reused.
     */
    private Dialog dialog1;

    private void showDialog() {
        // Built only once; later calls just show it again.
        if (dialog1 == null) {
            initShareDialog();
        }
        dialog1.show();
    }

    private void initShareDialog() {
        dialog1 = new Dialog(this, R.style.dialog_bottom_full);
        //点击外部消失
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.setCancelable(true);
        Window window = dialog1.getWindow();
        // Pinned to the bottom edge. The full-width, content-height size is set after the view is
        // attached.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.pop_uphead, null);
        view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        });
        //相机
        view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo arrives later through the TakePictureListener set in init, which adds
                // it and re-uploads everything.
                takePictureUtils.getByCarema();
                dialog1.dismiss();
            }
        });
        //相册
        view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery picker, capped so the grid holds at most 100 pictures: with 30
                // already chosen, 70 more can be picked. The selection returns to onActivityResult
                // under request code 123.
                Matisse.from(ShopTaskActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(100 - picPaths.size())
                        .captureStrategy(
                                new CaptureStrategy(true, "com.galralix.qianka.fileprovider"))
                        .imageEngine(new GlideEngine())
                        .forResult(123);
                dialog1.dismiss();
            }
        });


        window.setContentView(view);
        //设置弹窗的宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    private boolean hasBrowser() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_INTENT_FILTERS);
        return list != null && list.size() > 0;
    }

    /**
     * Shared by every request here. Work is subscribed on the io scheduler and results are
     * observed on the main thread, so the callbacks can touch views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        //统一线程处理
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded on every call so camera results reach takePictureUtils. The gallery branch
        // below reacts only to its own code 123 with RESULT_OK.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            List<Uri> imgs = Matisse.obtainResult(data);
            for (int i = 0; i < imgs.size(); i++) {
                // Content URIs from the picker become file paths, so they match camera entries and
                // can be used as upload sources and urls keys.
                String path = FileUtils.getPathByUri(this, imgs.get(i));
                picPaths.add(path);
            }
            // Same rebuild as for camera photos: urls is cleared and every path is re-uploaded.
            urls.clear();
            for (int i = 0; i < picPaths.size(); i++) {
                final String path = picPaths.get(i);
                UpdataFileUtil.MoreUpImgObservable(this, "file", path)
                        .flatMap(new BaseFunctionCallBack<String, String>() {
                            @Override
                            public ObservableSource<CommonResult<String>> back(String url) {
                                urls.put(path, url);
                                return HttpHeper.get(ShopTaskActivity.this).toolService().isHaveNewMessage();
                            }
                        })
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(true, this) {
                            @Override
                            public void onCallBackSuccess(String s) {

                            }
                        });
            }
            // The new rows are the last imgs.size() entries: with 4 paths before and 3 picked,
            // rows 4 to 6 are inserted.
            adapter2.notifyItemRangeInserted(picPaths.size() - imgs.size(), imgs.size());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every reply goes to both the camera helper and the dispatcher, and each acts only on its
        // own request code.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShopTaskActivityPermissionsDispatcher.onRequestPermissionsResult(ShopTaskActivity.this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher once READ_PHONE_STATE is held or has just been granted.
     */
    void onAgreePermission() {
        getIMEI();
    }

    /**
     * Only shows a toast. imei stays null, and accepting still sends that null.
     */
    void onDeniedPermission() {
        ToastUtils.getInstanc(ShopTaskActivity.this).showToast("权限获取失败");
    }

    /**
     * Device identifier sent with acceptShopTask. It stays null until getIMEI assigns it.
     */
    private String imei;

    /**
     * 获取手机IMEI号码，Android 10 及以上改用 ANDROID_ID
     */
    @SuppressLint("MissingPermission")
    private void getIMEI() {
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 29 up, the ANDROID_ID setting is read, with no permission check in this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.System.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {

            int checkReadPermission =
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // Without the grant, imei is left as it was.
            if (checkReadPermission == PackageManager.PERMISSION_GRANTED) {
                imei = tm.getDeviceId();
            }
        }
    }
}
