/*
 * Application subclass that, when the process starts, publishes itself and its context through
 * static accessors, tracks the activity with the latest lifecycle callback, starts the JPush
 * client with debug logging off, and registers the shared WeChat API handle. getContext only
 * returns a value once onCreate has run, so AppDataBase.getInstance and isAppMainProcess must not
 * be reached before that. The alias helper reads the stored user from UserRequest, and the push
 * server's answer comes back through mAliasCallback, which only logs it.
 */
package com.galralix.qianka.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galralix.qianka.data.UserRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
    private Activity currentActivity;

    //微信id
    public static IWXAPI mWxApi;
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"; // APP_ID
    /**
     * Receives the result of JPushInterface.setAliasAndTags: 0 means success, 6002 is a timeout
     * that the message says to retry after 60 seconds, and any other code is logged as a failure;
     * nothing here schedules a retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("TAG", "Set tag and alias success" + "极光推送别名设置成功" + alias);
                    break;
                case 6002:
                    Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s." + "极光推送别名设置失败，60秒后重试");
                    break;
                default: {
                    Log.e("TAG", "极光推送设置失败，Failed with errorCode = " + code);
                }
                break;
            }
        }

    };
    /**
     * Static references to the Application instance, which lives as long as the process, so lint's
     * leak warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    @SuppressLint("StaticFieldLeak")
    private static MyApplication slxyApplication;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so getContext and getSlxyApplication work for anything that runs after
        // this point.
        slxyApplication = this;
        context = this;

        // Every event except destroy overwrites currentActivity, so it holds the activity with the
        // most recent callback, which can be one that has just paused or stopped. Destroy clears
        // it only when the destroyed activity is the one held, so a newer activity's reference is
        // kept.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            //创建
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            //销毁
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                currentActivity = activity;
            }

        });

        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        //wx注册
        registerToWX();
    }


    /**
     * Creates the shared IWXAPI with signature checking off and registers the same app id; mWxApi
     * stays null until onCreate reaches this call.
     */
    private void registerToWX() {
        //1.创建IWXAPI
        //第二个参数是指你应用在微信开放平台上的AppId，记得替换。
        mWxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, false);
        //2.让API注册到微信
        mWxApi.registerApp(WECHAT_APP_ID);

    }

    /**
     * Null before any activity callback and after the held activity is destroyed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static MyApplication getSlxyApplication() {
        return slxyApplication;
    }

    /**
     * Uses the phone number both as the alias and as the only tag. An empty phone adds no tag but
     * is still passed as the alias, and nothing is sent when no user is stored.
     */
    private void setTagAndAlias() {
        Set<String> tag = new HashSet<>();
        if (UserRequest.getInstance().getUser() != null) {
            if (!TextUtils.isEmpty(UserRequest.getInstance().getUser().getPhone())) {
                tag.add(UserRequest.getInstance().getUser().getPhone());
            }
            JPushInterface.setAliasAndTags(this, UserRequest.getInstance().getUser().getPhone(), tag, mAliasCallback);
        }
    }

    /**
     * Compared case-insensitively with the running process name; by Android convention a secondary
     * process of this app carries a ":suffix" and won't match.
     */
    private static final String PROCESS_NAME = "com.galralix.qianka";

    /**
     * 是否主进程
     */
    public static boolean isAppMainProcess() {
        // Returns true when the name lookup finds nothing or throws, so only a found name that
        // differs from PROCESS_NAME gives false.
        try {
            int pid = android.os.Process.myPid();
            String process = getAppNameByPID(getContext(), pid);
            if (TextUtils.isEmpty(process)) {
                return true;
            } else if (PROCESS_NAME.equalsIgnoreCase(process)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 根据Pid得到进程名
     */
    public static String getAppNameByPID(Context context, int pid) {
        // Scans the running processes linearly for the pid and returns an empty string, not null,
        // when none matches; anything thrown here is caught by isAppMainProcess.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
