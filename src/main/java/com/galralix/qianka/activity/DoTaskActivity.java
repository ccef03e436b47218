/*
 * Shows one trial-play task and walks the user through it. The task details are fetched by try_id
 * and drive a countdown to the task's deadline, and the task is given up on the server once that
 * deadline passes. The user can download and install the task's APK or launch the app if it is
 * already installed, then claim the reward once enough time has passed between launching the app
 * and returning. currentTime is set when the app is launched and reCurrentTime on the next
 * onResume. Their distance, compared against expecttime in minutes, gates both the step icons in
 * onResume and the reward request.
 */
package com.galralix.qianka.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.entity.TaskDetailEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.CheckAppInstalledUtil;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.TimeUtil;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.CustomProgress;
import com.galralix.qianka.view.PopupDialog;
import com.galralix.qianka.view.dialog.PopupDialog1;
import com.galralix.qianka.view.dialog.PopupDialog2;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 做任务页面
 */
public class DoTaskActivity extends RxAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_getrewards)
    TextView tvGetrewards;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_privatemoney)
    TextView tvPrivatemoney;
    @BindView(R.id.tv_readtime)
    TextView tvReadtime;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.civ_steptwo)
    CircleImageView civSteptwo;
    @BindView(R.id.civ_stepthree)
    CircleImageView civStepthree;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.progress)
    CustomProgress progressBar;
    /**
     * Package of the app to try, copied from the task details; used to check whether it is
     * installed and to launch it.
     */
    private String packageName;
    /**
     * Task id; zero means none was supplied, in which case onCreate falls back to the value stored
     * under "id".
     */
    int try_id;
    private String url;
    private String title;
    private float money;
    /**
     * Time elapsed since the task was accepted, treated as seconds when compared with the
     * countdown limit.
     */
    private int second;
    /**
     * 预期试玩时间
     */
    private int expecttime;
    /**
     * Millisecond timestamp taken when the user launches the trial app from this screen; zero
     * means it has not been launched yet.
     */
    private long currentTime;
    private long remainingtime;
    CountDownTimer countDownTimer;
    CountDownTimer countDownTimer1;
    DownloadTask downloadTask;
    boolean isFirstDownLoad = true;
    /**
     * Timestamp of the latest onResume after a launch; its distance from currentTime is the
     * measured trial duration.
     */
    private long reCurrentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_task);
        ButterKnife.bind(this);
        tvTitle.setText("做任务");
        DoTaskActivity__JumpCenter.bind(this);
        // A supplied id is persisted so that a later start of this screen without an id can read
        // it back; with no stored value the default 0 is kept.
        if (try_id != 0) {
            SpUtils.put(DoTaskActivity.this, "id", try_id);
        }
        if (try_id == 0) {
            try_id = (int) SpUtils.get(DoTaskActivity.this, "id", 0);
            Log.e("try_id", try_id + "");
        }
        Log.e("try_id", try_id + "");
        // The request is asynchronous, so url, packageName, title and money stay unset until its
        // success callback runs.
        loadFirstData();
        getAppProcessName();
        // An instance exists from the start so onDestroy and the status check in onViewClicked
        // always have one; an AsyncTask runs only once, so the click handler makes a fresh one for
        // each download.
        downloadTask = new DownloadTask(DoTaskActivity.this);
        // Asks for external storage read/write access; the outcome comes back through
        // onAgreePermission or onDeniedPermission.
        DoTaskActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
        if (!isFirstDownLoad) {
            tvDownload.setText("立即试玩");
        }
        // Steps two and three start unselected and the reward button grey; onResume switches them
        // once the trial time is met.
        civSteptwo.setImageResource(R.mipmap.ic_step_two_normal);
        civStepthree.setImageResource(R.mipmap.ic_step_three_normal);
        tvGetrewards.setBackgroundResource(R.drawable.btn_bg1);
        tvGetrewards.setTextColor(Color.parseColor("#808080"));
    }

    /**
     * 获取手机所安装的应用列表
     */
    private void getAppProcessName() {
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            String s = pkgAppsList.get(i).activityInfo.packageName;
            if (!s.contains("huawei") && !s.contains("android")) {
                Log.i("TAG", "getAppProcessName: " + pkgAppsList.get(i).activityInfo.packageName);
            }
        }
    }

    /**
     * Fetches the task details and fills the screen, starts or skips the deadline countdown, and
     * records the fields later used by the download, launch and reward actions.
     */
    private void loadFirstData() {
        HttpHeper.get(this).toolService().getTaskDetail(try_id)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<TaskDetailEntity>(this) {
                    @Override
                    public void onCallBackSuccess(TaskDetailEntity entity) {
                        tvPrivatemoney.setText("（含" + entity.getExclusive_money() + "元专属）");
                        expecttime = entity.getExp_time();
                        currentTime = System.currentTimeMillis();
                        // Elapsed time since acceptance. For example, accepted at 10:00:00 and
                        // loaded at 10:05:00 gives 300.
                        second = (int) TimeUtil.getDistanceTime(TimeUtil.getStringToDate(entity.getAccept_time(), "yyyy-MM-dd HH:mm:ss"), currentTime);
                        // With countdown "1800" and second 300 the timer runs 1,500,000 ms (25:00
                        // shown); once elapsed time exceeds the limit the task is given up at once
                        // instead.
                        if (second <= Integer.parseInt(entity.getCountdown())) {
                            countDownTimer = new CountDownTimer(Long.parseLong(entity.getCountdown()) * 1000 - second * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Example: 1,500,000 ms gives 25 minutes and 0 seconds, shown
                                    // as "25:00"; minutes are not wrapped at 60.
                                    tvTime.setText("剩余时间" + String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
                                }

                                @Override
                                public void onFinish() {
                                    // This exact text is what onResume compares against to mark
                                    // the task as expired.
                                    tvTime.setText("剩余时间00:00");
                                    HttpHeper.get(DoTaskActivity.this).toolService().giveUpTask(try_id)
                                            .compose(getThread())
                                            .compose(bindToLifecycle())
                                            .subscribe(new CommonCallBack<String>(DoTaskActivity.this) {
                                                @Override
                                                public void onCallBackSuccess(String response) {
                                                    onBackPressed();
                                                }
                                            });
                                }
                            };
                            countDownTimer.start();
                        } else {
                            // The task is abandoned on the server, and the screen closes only
                            // after that call succeeds.
                            HttpHeper.get(DoTaskActivity.this).toolService().giveUpTask(try_id)
                                    .compose(getThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(new CommonCallBack<String>(DoTaskActivity.this) {
                                        @Override
                                        public void onCallBackSuccess(String response) {
                                            ToastUtils.getInstanc(DoTaskActivity.this).showToast("任务已过期");
                                            onBackPressed();
                                        }
                                    });
                            // Set immediately rather than in the callback, so onResume already
                            // sees the expired text.
                            tvTime.setText("剩余时间00:00");
                        }
                        title = entity.getApp_name();
                        money = entity.getMoney();
                        packageName = entity.getApp_baoming();
                        url = entity.getApp_link();
                        // The shown amount adds the exclusive part, e.g. 1.5 + 0.5 shows "2.00",
                        // while the money field keeps only the base amount for the reward dialog.
                        tvMoney.setText(String.format("%.2f", (entity.getMoney() + entity.getExclusive_money())));
                        tvReadtime.setText("打开应用试用" + entity.getExp_time() + "分钟");
                        boolean isInstalled = CheckAppInstalledUtil.isInstalled(DoTaskActivity.this, entity.getApp_baoming());
                        // The click handler picks its action from this button text, so an
                        // installed app turns the button into a launch button.
                        if (isInstalled) {
                            tvDownload.setText("立即试玩");
                        }
                        // Reset so the trial clock starts only when the user launches the app
                        // through the button.
                        currentTime = 0;
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_download, R.id.tv_getrewards})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Confirmation dialog: "放弃" gives up the task on the server and leaves only after
                // success; "不放弃" just closes the dialog.
                final PopupDialog popupDialog = new PopupDialog(DoTaskActivity.this, false, false);
                popupDialog.setDialogButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpHeper.get(DoTaskActivity.this).toolService().giveUpTask(try_id)
                                .compose(getThread())
                                .compose(bindToLifecycle())
                                .subscribe(new CommonCallBack<String>(DoTaskActivity.this) {
                                    @Override
                                    public void onCallBackSuccess(String response) {
                                        onBackPressed();
                                    }
                                });
                    }
                }, "不放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupDialog.dismiss();
                    }
                });
                popupDialog.show();
                break;
            case R.id.tv_download:
                // The button text selects the action: "点击下载" starts a download, and any other text
                // launches the installed app.
                if (tvDownload.getText().toString().equals("点击下载")) {
                    progressBar.setVisibility(View.VISIBLE);
                    // A download already in progress is not restarted; a repeat tap only shows the
                    // progress bar again.
                    if (downloadTask.getStatus() != AsyncTask.Status.RUNNING) {
                        downloadTask = new DownloadTask(DoTaskActivity.this);
                        downloadTask.execute(url);
                    }
                } else {
                    boolean isInstalled = CheckAppInstalledUtil.isInstalled(this, packageName);
                    if (isInstalled) {
                        // Marks the launch time; onResume later records the return time against
                        // it.
                        currentTime = System.currentTimeMillis();
                        CheckAppInstalledUtil.openApp(this, packageName);
                    } else {
                        ToastUtils.getInstanc(this).showToast("您还未安装该应用，请先安装");
                    }
                }
                break;
            case R.id.tv_getrewards:
                Log.e("2222222222222222222", TimeUtil.getDistanceTime(currentTime, reCurrentTime) + "");

                boolean isInstalled = CheckAppInstalledUtil.isInstalled(this, packageName);
                // Uninstalling after the trial still blocks the reward.
                if (!isInstalled) {
                    ToastUtils.getInstanc(this).showToast("您还未安装该应用，请先安装");
                    return;
                }
                // With expecttime 3 the gap must reach 180; if the app was never launched, both
                // timestamps are 0 and the dialog is shown.
                if (TimeUtil.getDistanceTime(currentTime, reCurrentTime) < (expecttime * 60)) {
                    PopupDialog1 popupDialog1 = new PopupDialog1(this, false, false);
                    popupDialog1.setDialogMessage("您的试玩时间不够" + expecttime + "分钟");
                    popupDialog1.show();
                } else {
                    HttpHeper.get(this).toolService().getRewards(try_id)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(true, this) {
                                @Override
                                public void onCallBackSuccess(String response) {
                                    // The success dialog offers either closing this screen or
                                    // closing it and opening ShouTuActivity.
                                    final PopupDialog2 popupDialog2 = new PopupDialog2(DoTaskActivity.this, false, false);
                                    popupDialog2.setDialogButton("继续赚钱", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, "分享收徒", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupDialog2.dismiss();
                                            finish();
                                            startActivity(new Intent(DoTaskActivity.this, ShouTuActivity.class));
                                        }
                                    });
                                    popupDialog2.setDialogMessage("完成试玩任务【" + title + "】");
                                    popupDialog2.setDialogMoney(money + "");
                                    popupDialog2.show();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Nothing extra is needed once storage access is granted.
     */
    void onAgreePermission() {
    }

    void onDeniedPermission() {
        ToastUtils.getInstanc(this).showToast("权限获取失败");
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so callbacks
     * can update views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {

        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory() + "/Download/", "shilixiaoyuanapp.apk"));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/", "shilixiaoyuanapp.apk")), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from giving up the task after the screen is gone;
        // the timer is null when no countdown was started.
        downloadTask.cancel(true);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern in the default
     * locale.
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern);
        return sDateFormat.format(new Date(dateTime));
    }

    /**
     * Downloads the APK from the task link to a fixed file in the Download folder. The result is
     * null on success or cancellation, otherwise an error message.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // 存储到文件当中
                File apkfile = null;
                // The file is written only when external storage is mounted; otherwise an error
                // message is returned.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 创建包含路径信息的File对象
                    apkfile = new File(Environment.getExternalStorageDirectory()
                            + "/Download/", "shilixiaoyuanapp.apk");
                    // Missing parent folders are created before the output stream opens the file.
                    if (!apkfile.exists() && !apkfile.getParentFile().exists()) {
                        // 通过file的mkdirs()方法创建目录中包含却不存在的文件夹
                        apkfile.getParentFile().mkdirs();
                    }
                } else {
                    // 显示错误提示,sd卡不能用
                    return "sd卡未挂载";
                }
                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(apkfile);

                // Copies the response in 4096-byte chunks; e.g. 2,048,000 of 4,096,000 bytes
                // reports 50 percent.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    // Progress is published only for a positive content length; the length can be
                    // -1 when the server does not report it.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                return e.toString();
            } finally {
                // Streams are closed and the connection dropped on every path, including error
                // returns and cancellation.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download; onCancelled and
            // onPostExecute each release it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass()
                    .getName());
            mWakeLock.acquire();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            Log.e("===============", progress[0] + "");
            // The progress view takes a fraction, so 50 percent becomes 0.5.
            progressBar.setProgress((float) ((progress[0]) / 100.0));
            // At 100 percent the button switches to launch mode and "isFirstDownload" is stored as
            // false; onPostExecute does the same again.
            if (progress[0] == 100) {
                progressBar.setVisibility(View.INVISIBLE);
                tvDownload.setText("立即试玩");
                SpUtils.put(DoTaskActivity.this, "isFirstDownload", false);
            }

        }

        @Override
        protected void onCancelled() {
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            if (result != null) {
                // Any non-null result, whether an HTTP status, the storage message or an exception
                // text, is shown after the same fixed prefix.
                Toast.makeText(DoTaskActivity.this, "您未打开SD卡权限" + result,
                        Toast.LENGTH_LONG).show();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                tvDownload.setText("立即试玩");
                SpUtils.put(DoTaskActivity.this, "isFirstDownload", false);
                // The installer opens only after a clean download.
                update();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expiry is detected from the timer text, and the reward button is then made unclickable.
        if (tvTime.getText().toString().equals("剩余时间00:00")) {
            ToastUtils.getInstanc(this).showToast("任务已过期，不能领取奖励，请重新接取任务");
            tvGetrewards.setClickable(false);
        }
        // The return time is recorded only after the app was launched from this screen.
        if (currentTime != 0) {
            reCurrentTime = System.currentTimeMillis();
        }
        // Example: launched and back after 200 with expecttime 3 (limit 180), steps two and three
        // show as done, the reward button turns active and the download button is disabled.
        if (TimeUtil.getDistanceTime(currentTime, reCurrentTime) > (expecttime * 60)) {
            civSteptwo.setImageResource(R.mipmap.ic_step_two_select);
            civStepthree.setImageResource(R.mipmap.ic_step_three_select);
            tvGetrewards.setBackgroundResource(R.drawable.btn_bg);
            tvGetrewards.setTextColor(Color.parseColor("#FFFFFF"));
            tvDownload.setBackgroundResource(R.drawable.btn_bg1);
            tvDownload.setClickable(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the dispatcher first, which calls onAgreePermission or
        // onDeniedPermission.
        DoTaskActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE));
        // Only the single top task is requested; its top activity's package is compared with this
        // app's own package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            return topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The returned value is discarded.
        DoTaskActivity.isForeground(this);
    }

}
