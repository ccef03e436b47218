package com.galralix.qianka.http.callback;

import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * @Title: BaseFunctionCallBack
 * @Package com.galralix.qianka.http.callback
 * @Description 链式请求的 flatMap 步骤：上一个请求成功(code 0)才用它的 data 发起下一个请求
 */
public abstract class BaseFunctionCallBack<T, R> implements Function<CommonResult<T>, ObservableSource<CommonResult<R>>> {

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<CommonResult<R>> apply(CommonResult<T> result) throws Exception {
        if (result.getCode() == HttpConfig.RESPONSE_OK) {
            return back(result.getData());
        }
        // 其他结果原样交给下游的 CommonCallBack 处理
        return Observable.just((CommonResult<R>) (CommonResult) result);
    }

    /**
     * @param data 上一个请求返回的数据
     * @return 下一个请求
     */
    public abstract ObservableSource<CommonResult<R>> back(T data);
}
