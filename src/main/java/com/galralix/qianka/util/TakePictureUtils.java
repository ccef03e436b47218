/*
 * Launches the camera app to take a photo into a new file under the app's external Pictures
 * directory and reports the result through TakePictureListener. The host Activity must forward its
 * onActivityResult and onRequestPermissionsResult calls to attachToActivityForResult and
 * onRequestPermissionsResult, and the listener must be set before results arrive. When the camera
 * permission is missing, getByCarema requests it first, and a full grant leads back into
 * getByCarema. Instances are made through Builder.from(activity).creat().
 */
package com.galralix.qianka.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照：照片存到应用的外部文件目录，拍完交给 TakePictureListener.successful
 */
public class TakePictureUtils {

    /**
     * These request codes tie the camera result and the permission result back to this helper, so
     * they must not clash with other request codes the host Activity uses.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_PERMISSION = 1002;

    private Activity activity;
    /**
     * Kept after launching the camera so the later result callback can hand the same file to the
     * listener.
     */
    private File file;
    private TakePictureListener takeCallBacklistener;

    private TakePictureUtils(Activity activity) {
        this.activity = activity;
    }

    public void setTakeCallBacklistener(TakePictureListener takeCallBacklistener) {
        this.takeCallBacklistener = takeCallBacklistener;
    }

    /**
     * 打开相机；没有相机权限时先申请，结果在 onRequestPermissionsResult 里处理
     */
    public void getByCarema() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        // Each capture gets a new file named after the current time in milliseconds.
        file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.galralix.qianka.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access to the content Uri so it can save the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 由 Activity.onActivityResult 转调
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture reaches neither listener method.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            takeCallBacklistener.successful(file);
        }
    }

    /**
     * 由 Activity.onRequestPermissionsResult 转调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are parallel arrays, and the name of each entry not granted
        // is collected. An empty grantResults leaves the list empty, which re-enters getByCarema,
        // and that asks again if the permission is still missing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            getByCarema();
        } else {
            // The error code passed on is the permission request code, 1002.
            takeCallBacklistener.failed(requestCode, deniedPermissions);
        }
    }

    public interface TakePictureListener {
        void successful(File file);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public static class Builder {
        private Activity activity;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder from(Activity activity) {
            return new Builder(activity);
        }

        /**
         * 压缩未实现，调用方都传 false
         */
        public Builder isCompressor(boolean isCompressor) {
            return this;
        }

        /**
         * 裁剪未实现，调用方都传 false
         */
        public Builder isTailor(boolean isTailor) {
            return this;
        }

        public TakePictureUtils creat() {
            return new TakePictureUtils(activity);
        }
    }
}
