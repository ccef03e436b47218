// Stand-in for JPush's JPushInterface (cn.jpush.android.api), written from the app's callers. Push is not part of
// this build: the calls are accepted and do nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
