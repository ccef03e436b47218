/*
 * Turns an image Uri into a local file path. File Uris give their path directly, and content Uris
 * are first looked up in the media store's DATA column. When that yields nothing, the Uri's stream
 * is copied into a new file in the app cache directory and that file's path is returned.
 */
package com.galralix.qianka.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 图片 Uri 转文件路径：file 直接取路径；content 先查媒体库路径，查不到时复制到缓存目录
     */
    public static String getPathByUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Providers other than the media store may lack the DATA column or leave it null, hence
        // the index and null checks below.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            } finally {
                // Runs on both the early return and the fall-through, so the cursor is closed
                // either way.
                cursor.close();
            }
        }
        // The copy is named after the current millisecond and gets a .jpg suffix whatever the
        // content type.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns null, so callers must handle a null path.
            return null;
        }
        return file.getPath();
    }
}
