/*
 * RxJava observer for requests that return a CommonResult. It can show a QMUI loading tip dialog
 * from subscription until completion or error, and it passes a success code's data to the abstract
 * onCallBackSuccess. Every other code, or a thrown error turned into a message, goes to onFail,
 * which toasts when a context exists and switches an attached StateLayout to its error view.
 */
package com.galralix.qianka.http.callback;

import android.content.Context;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpConfig;
import com.galralix.qianka.view.StateLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * @Title: DownFileCallBack
 * @Package com.galralix.qianka.http.callback
 * @Description 下载文件的回调
 */

public abstract class DownFileCallBack<T> implements Observer<CommonResult<T>> {

    /**
     * Built once in the constructor, and only when isShowDialog is true; otherwise it stays null,
     * which is why every use is guarded by that flag.
     */
    QMUITipDialog dialog;
    /**
     * 是否需要显示dialog
     */
    private boolean isShowDialog;
    /**
     * context 环境
     */
    private Context context;
    private String mes = "加载中请稍后";
    StateLayout stateLayout;

    /**
     * Leaves context null and isShowDialog false, so a failure only switches the layout to its
     * error view and no toast appears.
     */
    public DownFileCallBack(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    public DownFileCallBack(boolean isShowDialog, Context context, String mes) {
        this.isShowDialog = isShowDialog;
        this.context = context;
        this.mes = mes;
        // The dialog is created here rather than on subscribe, so every subscription of the same
        // instance shows this one dialog with the mes text.
        if (isShowDialog) {
            WeakReference<Context> contextWeakReference = new WeakReference<>(context);
            dialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(mes)
                    .create(false);
        }
    }

    public DownFileCallBack() {
        this(false, null);
    }

    public DownFileCallBack(Context context) {
        this(false, context);
    }

    public DownFileCallBack(boolean isShowDialog, Context context) {
        this(isShowDialog, context, "加载中请稍后");
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowDialog) {
            dialog.show();
        }
    }

    @Override
    public void onNext(CommonResult<T> t) {
        // Any code other than RESPONSE_OK, including token or error codes, goes to onFail with the
        // server message.
        if (t.getCode() == HttpConfig.RESPONSE_OK) {
            if (stateLayout != null) {
                stateLayout.showContentView();
            }
            onCallBackSuccess(t.getData());
        } else {
            onFail(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isShowDialog) {
            dialog.dismiss();
            dialog.cancel();
        }
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
        // Timeouts and refused connections get fixed messages; any other throwable passes its own
        // message, which may be null.
        if (e instanceof SocketTimeoutException) {
            onFail("链接超时...请稍后再试");
        } else if (e instanceof ConnectException) {
            onFail("服务器连接失败...");
        } else {
            onFail(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog) {
            dialog.dismiss();
        }
    }

    /**
     * @param s 回调数据
     * @return void
     * @Description 成功回调
     */
    public abstract void onCallBackSuccess(T s);

    /**
     * @param s 错误原因
     * @return void
     * @Description 失败返回
     */
    public void onFail(String s) {
        if (context != null) {
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
    }

}
