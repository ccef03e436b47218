package com.galralix.qianka.http.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galralix.qianka.R;
import com.galralix.qianka.activity.LoginActivity;
import com.galralix.qianka.base.MyApplication;
import com.galralix.qianka.http.CommonResult;
import com.galralix.qianka.http.HttpConfig;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.StateLayout;
import com.galralix.qianka.view.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * @Title: CommonCallBack
 * @Package com.galralix.qianka.http.callback
 * @Description 自定义返回处理
 */

public abstract class CommonCallBack<T> implements Observer<CommonResult<T>> {

    /**
     * Created only in onSubscribe and only when isShowDialog is true. onError and onComplete
     * dismiss it without a null check, so they rely on onSubscribe having run first.
     */
    LoadingDialog dialog;
    /**
     * 是否需要显示dialog
     */
    private boolean isShowDialog;
    /**
     * context 环境
     */
    private Context context;
    private String mes = "加载中请稍后...";
    StateLayout stateLayout;

    /**
     * 构造方法
     *
     * @param context
     */
    public CommonCallBack(Context context) {
        // Same as passing false: no loading dialog is shown.
        this(false, context);
    }

    /**
     * 构造方法
     *
     * @param isShowDialog
     * @param context
     */
    public CommonCallBack(boolean isShowDialog, Context context) {
        this.isShowDialog = isShowDialog;
        this.context = context;
    }

    /**
     * Leaves context null, so onFail shows no toast; code -1 still toasts and opens login through
     * the application context.
     */
    public CommonCallBack() {
    }

    /**
     * 构造方法
     *
     * @param isShowDialog
     * @param context
     */
    public CommonCallBack(boolean isShowDialog, Context context, String mes) {
        this.isShowDialog = isShowDialog;
        this.context = context;
        this.mes = mes;
    }

    /**
     * 构造方法
     *
     * @param stateLayout
     */
    public CommonCallBack(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        // The context is taken from the layout, so stateLayout must not be null.
        this.context = stateLayout.getContext();
    }

    /**
     * 构造方法
     *
     * @param isShowDialog
     * @param stateLayout
     */
    public CommonCallBack(boolean isShowDialog, StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        this.isShowDialog = isShowDialog;
        this.context = stateLayout.getContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isShowDialog) {
            // A new dialog is built on every subscription, showing the mes field.
            dialog = new LoadingDialog(context, mes, R.mipmap.ic_dialog_loading);
            dialog.show();
        }
    }

    @Override
    public void onNext(CommonResult<T> t) {
        // Logs the result code at error level for every response.
        Log.e("=============","" + t.getCode());

        // Code 0: the content view is shown before onCallBackSuccess, so anything the callback
        // then sets on the layout is not overwritten.
        if (t.getCode() == HttpConfig.RESPONSE_OK) {
            if (stateLayout != null) {
                stateLayout.showContentView();
            }
            onCallBackSuccess(t.getData());
        } else if (HttpConfig.TOKEN_OVERDUE == t.getCode()) {
            // Code -1: the server message is toasted and LoginActivity is opened. Neither
            // onCallBackSuccess nor onFail runs, and stateLayout is left unchanged. Any code other
            // than 0, -1 or 1 reaches no handler. Without a context the application's is used,
            // which needs a new task to start an activity.
            Context c = context != null ? context : MyApplication.getContext();
            ToastUtils.getInstanc(c).showToast(t.getMsg());
            Intent intent = new Intent(c, LoginActivity.class);
            if (!(c instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            c.startActivity(intent);
        } else if(HttpConfig.RESPONSE_ERROR == t.getCode()){
            // Code 1 passes the server message to onFail.
            onFail(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isShowDialog) {
            // The dialog is dismissed and then also cancelled on error.
            dialog.dismiss();
            dialog.cancel();
        }
        // The error view is shown before onFail, which shows it again when a layout is present.
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
        if (e instanceof SocketTimeoutException) {
            onFail("链接超时...请稍后再试");
        } else if (e instanceof ConnectException) {
            onFail("服务器连接失败...");
        } else {
            // Other errors pass e.getMessage(), which can be null.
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
        // A toast appears only when there is a context and no stateLayout. With a layout, the
        // error view is the only feedback.
        if (context != null) {
            if (stateLayout == null) {
                ToastUtils.getInstanc(context).showToast(s);
            }
        }
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
    }
}
