/*
 * Runs the app's main screen. It shows server-defined article categories as swipeable tabs, the
 * user's VIP level, coins, balance and avatar, and a badge for new messages, and it links to the
 * other screens. init starts four requests: categories, update info, user info (only if the stored
 * login flag is set) and new messages. Each request runs on the io scheduler, delivers on the main
 * thread and is bound to the activity lifecycle through getThread and bindToLifecycle. If the
 * server's version code is higher than the installed one, a dialog offers a download. The download
 * runs on a background thread and saves the APK to external storage, and the installer only opens
 * if the package name and signatures match the installed app.
 */
package com.galralix.qianka;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galralix.qianka.activity.BankaActivity;
import com.galralix.qianka.activity.BlankFragment;
import com.galralix.qianka.activity.BuyVipActivity;
import com.galralix.qianka.activity.KaiDianActivity;
import com.galralix.qianka.activity.MyBalanceActivity;
import com.galralix.qianka.activity.PersonalCenterActivity;
import com.galralix.qianka.activity.ShouTuActivity;
import com.galralix.qianka.activity.TaskListActivity;
import com.galralix.qianka.adapter.MyViewPageAdapter1;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.ArticleTypeEntity;
import com.galralix.qianka.entity.UpdateInfoEntity;
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends RxAppCompatActivity {

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_accountset1)
    LinearLayout llAccountset1;
    @BindView(R.id.ll_accountset)
    LinearLayout llAccountset;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_lingqian)
    TextView tvLingqian;
    @BindView(R.id.iv_lingqian)
    ImageView ivLingqian;
    @BindView(R.id.rl_golds)
    RelativeLayout rlGolds;
    @BindView(R.id.tv_bankazhuanqian)
    TextView tvBankazhuanqian;
    @BindView(R.id.rl_banka)
    RelativeLayout rlBanka;
    @BindView(R.id.tv_kaidianzhuanqian)
    TextView tvKaidianzhuanqian;
    @BindView(R.id.rl_kaidian)
    RelativeLayout rlKaidian;
    @BindView(R.id.tv_shiwanzhuanqian)
    TextView tvShiwanzhuanqian;
    @BindView(R.id.rl_shiwan)
    RelativeLayout rlShiwan;
    @BindView(R.id.tv_shoutuzhuanqian)
    TextView tvShoutuzhuanqian;
    @BindView(R.id.rl_shoutu)
    RelativeLayout rlShoutu;
    @BindView(R.id.iv_jinbi)
    ImageView ivJinbi;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.ll_zhuanqian)
    LinearLayout llZhuanqian;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    private LayoutInflater mInflater;

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private View view1, view2, view3, view4, view5;//页卡视图
    private List<View> mViewList = new ArrayList<>();//页卡视图集合
    private SharedPreferences sharedPreferences;
    private QBadgeView badgeView;
    /**
     * Read from the "share_data" preferences in init, and only decides whether init asks for user
     * info; onResume asks for it regardless.
     */
    private boolean isLogin = false;
    /**
     * listTitles and fragments are parallel lists: index i of each comes from the same category
     * entry held in titleAndId.
     */
    private List<String> listTitles;
    private List<BlankFragment> fragments;
    private List<ArticleTypeEntity> titleAndId;
    /**
     * Replaced by a new adapter each time the category request succeeds, so the tabs are rebuilt
     * over the filled lists.
     */
    MyViewPageAdapter1 mAdapter;
    /**
     * Holds the most recent successful user-info response.
     */
    private UserEntity userEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The article pages are not restored: getArticleType builds them anew, and the new adapter
        // would drop a restored page's view.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // init runs before the permission check, so the network requests start whether or not the
        // permissions are granted.
        init();
        MainActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(MainActivity.this);
    }

    private void init() {
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        titleAndId = new ArrayList<>();
        // The request is asynchronous, so the adapter made just below starts over empty lists and
        // the pager shows no pages until the callback fills them and installs a fresh adapter.
        getArticleType();
        getUpdateInfo();
        mAdapter = new MyViewPageAdapter1(getSupportFragmentManager(), listTitles, fragments);
        viewpager.setAdapter(mAdapter);
        tabs.setViewPager(viewpager);
        sharedPreferences = getSharedPreferences("share_data", Context.MODE_PRIVATE);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        if (isLogin) {
            getUserInfo();
        }
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                Log.e("333333333333333", "" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The badge is created here but is only attached to llAccountset when the message request
        // returns "1".
        badgeView = new QBadgeView(this);
        getIsHaveNewMessage();
    }

    //版本更新请求
    private void getUpdateInfo() {
        HttpHeper.get(this).toolService().getApkLink()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UpdateInfoEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UpdateInfoEntity entity) {
                        //检查版本
                        if (getVersionCode() < Integer.parseInt(entity.getVersion_code())) {
                            //更新APP
                            showDialogUpdate(entity.getApk_link());
                        }
                    }
                });
    }

    //消息请求
    private void getIsHaveNewMessage() {
        HttpHeper.get(this).toolService().isHaveNewMessage()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(this) {
                    @Override
                    public void onCallBackSuccess(String result) {
                        // Only the exact string "1" shows the badge; an empty badge text is set,
                        // so the badge carries no number.
                        if (result.equals("1")) {
                            badgeView.setBadgeText("");
                            badgeView.setBadgeTextSize(8, true);
                            badgeView.bindTarget(llAccountset);
                        }
                    }
                });
    }

    private void getArticleType() {
        HttpHeper.get(this).toolService().getArticlType()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<ArticleTypeEntity>>(this) {
                    @Override
                    public void onCallBackSuccess(List<ArticleTypeEntity> articleTypeEntities) {
                        // Categories are appended to the existing lists, which this class never
                        // clears.
                        for (int i = 0; i < articleTypeEntities.size(); i++) {
                            listTitles.add(articleTypeEntities.get(i).getCate_name());
                        }

                        titleAndId.addAll(articleTypeEntities);

                        for (int i = 0; i < titleAndId.size(); i++) {
                            fragments.add(BlankFragment.newInstance(titleAndId.get(i).getCate_name(), titleAndId.get(i).getCate_id()));
                            Log.e("22222222222222", "" + articleTypeEntities.get(i).getCate_id());
                        }
                        // A new adapter over the now-filled lists is set, and setViewPager makes
                        // the tab strip rebuild its titles from it.
                        mAdapter = new MyViewPageAdapter1(getSupportFragmentManager(), listTitles, fragments);
                        viewpager.setAdapter(mAdapter);
                        tabs.setViewPager(viewpager);
                    }
                });
    }

    private void getUserInfo() {
        HttpHeper.get(this).toolService().getUserInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(this) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        userEntity = entity;
                        //显示vip
                        if (entity.getIs_vip() == 0) {
                            ivVip.setImageResource(R.mipmap.ic_upvip);
                        } else if (entity.getIs_vip() == 1) {
                            ivVip.setImageResource(R.mipmap.ic_vip);
                        } else {
                            ivVip.setImageResource(R.mipmap.ic_partner);
                        }
                        //显示金币、余额和头像
                        tvCoins.setText(entity.getGold() + "");
                        tvMoney.setText(entity.getMoney());
                        Glide.with(MainActivity.this)
                                .load(entity.getHeadimg())
                                .asBitmap()
                                .centerCrop()
                                .error(R.mipmap.ic_logo)
                                .placeholder(R.mipmap.ic_logo)
                                .into(civHead);
                        // Cached in the UserRequest singleton, where onResume reads the avatar URL
                        // before a fresh response arrives.
                        UserRequest.getInstance().setUser(entity);
                    }
                });
    }


    /**
     * Subscription work runs on the io scheduler and results come back on the Android main thread,
     * so the callbacks can touch views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @OnClick({R.id.ll_accountset, R.id.iv_lingqian, R.id.tv_lingqian,
            R.id.tv_money, R.id.rl_banka, R.id.rl_kaidian, R.id.rl_shiwan, R.id.rl_shoutu,
            R.id.iv_vip, R.id.ll_accountset1, R.id.rl_golds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip:
                //VIP升级
                Intent intent3 = new Intent(this, BuyVipActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_accountset1:
                //个人中心
                badgeView.hide(false);
                Intent intent = new Intent(this, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_accountset:
                //个人中心
                badgeView.hide(false);
                intent = new Intent(this, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_lingqian:
            case R.id.tv_lingqian:
            case R.id.tv_money:
                //跳转我的零钱
                Intent intent2 = new Intent(this, MyBalanceActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_banka:
                //银行卡
                Intent intent4 = new Intent(this, BankaActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_kaidian:
                //开店注册
                Intent intent5 = new Intent(this, KaiDianActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_shiwan:
                //试玩
                Intent intent6 = new Intent(this, TaskListActivity.class);
                startActivity(intent6);
                break;
            case R.id.rl_shoutu:
                //授徒
                Intent intent7 = new Intent(this, ShouTuActivity.class);
                startActivity(intent7);
                break;
        }
    }

    /**
     * Called by the dispatcher when the permission request does not come back fully granted.
     */
    void onDeniedPermission() {
        ToastUtils.getInstanc(this).showToast("权限获取失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start a logged-in user's info is
        // requested twice; here it is requested even without the login flag.
        getUserInfo();
        // Shows the cached avatar at once while the new user-info request is in flight.
        if (UserRequest.getInstance().getUser() != null) {
            Glide.with(MainActivity.this)
                    .load(UserRequest.getInstance().getUser().getHeadimg())
                    .asBitmap()
                    .centerCrop()
                    .error(R.mipmap.ic_logo)
                    .into(civHead);
        }
    }

    //获取版本名
    private String getVersionName() throws Exception {
        //获取包管理器
        PackageManager pm = getPackageManager();
        //获取包信息
        PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
        // Logs the version code and name, then returns the name; a failed package lookup is thrown
        // to the caller.
        int versioncode = packageInfo.versionCode;
        Log.e("TAG", "版本号" + versioncode);
        String version2 = packageInfo.versionName;
        Log.e("TAG", "版本名" + version2);
        return packageInfo.versionName;
    }

    /*
     * 得到版本号
     */
    private int getVersionCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versioncode = packageInfo.versionCode;
            Log.e("TAG", "版本号" + versioncode);
            String version2 = packageInfo.versionName;
            Log.e("TAG", "版本名" + version2);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed lookup 1 is returned, so any server version code above 1 still opens the
            // update dialog.
            return 1;
        }
    }

    /*
     * 对话框
     */
    private void showDialogUpdate(final String url) {
        // Only the positive button starts the download; the negative button has no listener and
        // just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新")
                .setIcon(R.mipmap.ic_logo)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //1.下载新版本
                        //2.更新（安装）
                        loadNewVersionProgress(url);

                    }
                })
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadNewVersionProgress(final String url) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        // Horizontal style shows a byte count against the maximum that getFileFromServer sets from
        // the response length.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // The download and the signature check run on a new thread because network I/O must not
        // run on the main thread.
        new Thread() {
            //使用HttpUrlConnection
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    // A null file means external storage was unavailable; a file whose signature
                    // check fails is deleted. Both cases throw, so the shared catch shows the
                    // failure message.
                    if (file == null || !hasSameSignature(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new IOException("安装包校验失败");
                    }
                    installApk(file);
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The progress dialog is closed and the failure shown on the main thread.
                    runOnUiThread(() -> {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the downloaded archive's package info with signatures and accepts it only if it names
     * this app's package and its signature array equals the installed one. For example, an archive
     * with another package name returns false before any signature is compared, and an unreadable
     * archive gives a null archive and false.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, each compared
            // with Signature.equals.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.galralix.qianka.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // setFlags replaces all flags, so each branch sets only the flag it needs: the read
            // grant on N and later, NEW_TASK before that.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Returns null at once when external storage is not mounted; if an IOException occurs before
     * the file is created, null is also returned.
     */
    private File getFileFromServer(String path, ProgressDialog pd) {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = null;
            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Gives the connection 5000 ms to be established.
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                InputStream is = conn.getInputStream();
                //当前文件名字的时间,不让它重复
                long time = System.currentTimeMillis();
                // The name is the current time in milliseconds followed by "updata.apk", for
                // example "12345updata.apk", so each download gets its own file.
                file = new File(Environment.getExternalStorageDirectory(), time + "updata.apk");
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Copies up to 1024 bytes per read and reports the running total. A 3000-byte body
                // read in full chunks reports 1024, 2048 and then 3000.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
                fos.close();
                bis.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        } else {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls onAgreePermission or
        // onDeniedPermission.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //动态设置权限
    void onAgreePermission() {

    }

}
