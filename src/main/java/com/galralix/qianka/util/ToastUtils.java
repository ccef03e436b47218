/*
 * A process-wide singleton that shows short toasts and cancels the previous one first, so only the
 * newest message is visible. getInstanc refreshes the stored context on every call. destory
 * cancels any toast and clears the singleton, so the next getInstanc builds a new one.
 */
package com.galralix.qianka.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 全局 Toast，新的提示会替换还在显示的旧提示
 */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    private static ToastUtils instance;
    private Context context;
    private Toast toast;

    public static ToastUtils getInstanc(Context context) {
        if (instance == null) {
            instance = new ToastUtils();
        }
        // Storing the application context keeps the static field from referring to the caller's
        // Activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 阅读奖励提示，message 为获得的金币数或金额
     */
    public void ToastMessage(Context context, String message) {
        // Example: message "10" shows "阅读奖励 +10".
        showToast("阅读奖励 +" + message);
    }

    public void destory() {
        if (toast != null) {
            toast.cancel();
        }
        instance = null;
    }
}
