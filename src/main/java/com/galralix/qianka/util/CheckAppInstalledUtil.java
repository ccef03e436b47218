/*
 * Static helpers that ask the PackageManager about another app: isInstalled treats a successful
 * package lookup as "installed", and openApp starts that app through its launcher intent.
 */
package com.galralix.qianka.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class CheckAppInstalledUtil {

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws
            // NameNotFoundException matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开包名为 packageName 的应用
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }
}
