/*
 * Reads and writes typed values in the private SharedPreferences file "share_data". put picks the
 * typed putter from the value's runtime class, and get picks the typed getter from the default's
 * class. A value therefore has to be read back with a default of the same type it was stored with.
 */
package com.galralix.qianka.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences "share_data" 的读写（HttpHeper 与 MainActivity 也直接读这个文件）
 */
public class SpUtils {

    /**
     * Values already stored on a device live under this file name, so changing it would hide them
     * from every reader.
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 按值的类型保存：String、Integer、Boolean、Float、Long
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString() text; a null object throws here because
            // toString is called on it.
            editor.putString(key, object.toString());
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // an immediate get sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取，返回值由调用方强转
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, returns null without reading the key.
        return null;
    }
}
