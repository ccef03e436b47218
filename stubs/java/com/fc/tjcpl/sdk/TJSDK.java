// Stand-in for the TJSDK ad task wall (com.fc.tjcpl.sdk), written from the app's callers. The task wall is not part
// of this build: show says so.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.widget.Toast;

public class TJSDK {

    public static void init(String appId, String appKey, String userId) {
    }

    public static void show(Activity activity) {
        Toast.makeText(activity, "任务墙暂不可用", Toast.LENGTH_SHORT).show();
    }
}
