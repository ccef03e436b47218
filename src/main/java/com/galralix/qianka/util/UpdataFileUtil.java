/*
 * Builds a multipart upload of one local file and returns the request as an Observable set to run
 * on the IO scheduler. The caller subscribes and chooses the thread that receives the result.
 */
package com.galralix.qianka.util;

import android.content.Context;

import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpHeper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件
 */
public class UpdataFileUtil {

    /**
     * 通过 fun/upload 上传 path 指向的一个文件，表单字段名为 partName，返回数据为文件地址
     */
    public static Observable<CommonResult<String>> MoreUpImgObservable(Context context, String partName, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), body);
        return HttpHeper.get(context).toolService()
                .upLoadFile(new HashMap<String, RequestBody>(), part)
                .subscribeOn(Schedulers.io());
    }
}
