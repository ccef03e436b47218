/*
 * Shows a fixed-width prompt with a scrollable message, an optional title and close icon, and two
 * action views. initView gives these views default actions: the close icon and confirm dismiss the
 * dialog, and cancel dismisses it and opens BuyVipActivity. The create factories and
 * setDialogButton can then replace those defaults with a label and a caller-supplied handler. As
 * in the share dialog, views are looked up in the constructor, so the setters work before the
 * dialog is shown.
 */
package com.galralix.qianka.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galralix.qianka.R;
import com.galralix.qianka.activity.BuyVipActivity;
import com.galralix.qianka.util.DisplayUtils;

import java.lang.reflect.Method;

public class PopupDialog6 extends AlertDialog{
    private static final String TAG = "PopupDialog";

    private Context context;
    private View view;

    private int width;

    private TextView confirm;

    private TextView cancel;

    private TextView title;

    private TextView msg;

    private ImageView close;

    private View verticalLine;

    private LinearLayout bottomLl;

    private RelativeLayout topRl;


    /**
     * Views and their default listeners are set up here, before onCreate, so setters called right
     * after construction find them ready.
     */
    public PopupDialog6(Context context, boolean cancelable, boolean isOutSideClose) {
        super(context, R.style.Dialog_Common);
        this.context=context;
        // 70% of the screen width in pixels, e.g. 720 gives 504; it is 0 when the size can't be
        // read.
        width= (int) (getScreenWidth(context)*0.7);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(isOutSideClose);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_upvip, null);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a fixed 260dp wide, converted to pixels, and wraps its content in height.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,260), LinearLayout.LayoutParams.WRAP_CONTENT,0);
        setContentView(view,params);
    }

    /**
     * A non-empty title shows the title view, which the layout hides until then; an empty or null
     * one hides it. The close view is only made visible here and never hidden.
     */
    public void setDialogTitle(CharSequence title,boolean isShowCancel){
        if(title!=null&&!"".equals(title)){
            if(this.title!=null){
                this.title.setText(title);
                this.title.setVisibility(View.VISIBLE);
            }
        }else {
            if(this.title!=null){
                this.title.setVisibility(View.GONE);
            }
        }
        if(isShowCancel){
            if(close!=null){
                close.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty message hides the message view. A later non-empty call sets the text but
     * does not show the view again.
     */
    public void setDialogMessage(CharSequence msg){
        if(msg!=null&&!"".equals(msg)){
            if(this.msg!=null){
                this.msg.setText(msg);
            }
        }else {
            if(this.msg!=null){
                this.msg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A non-empty label replaces the default listener from initView with one that runs the handler
     * and then dismisses. Once cancel has a label, tapping it no longer opens BuyVipActivity. A
     * null or empty label hides the view. Other constants are only logged.
     */
    protected void setDialogButton(int button,CharSequence msg, final View.OnClickListener handler) {
        if(msg!=null&&!"".equals(msg)){
            switch (button) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(confirm!=null){
                        confirm.setText(msg);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(handler!=null){
                                    handler.onClick(v);
                                }
                                // The handler runs before dismissal, while the dialog is still
                                // showing.
                                dismiss();
                            }
                        });
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if(cancel!=null){
                        cancel.setText(msg);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(handler!=null){
                                    handler.onClick(v);
                                }
                                dismiss();
                            }
                        });
                    }
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + button);
            }
        }else {
            switch (button) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(confirm!=null){
                        confirm.setVisibility(View.GONE);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if(cancel!=null){
                        cancel.setVisibility(View.GONE);
                    }
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + button);
            }
        }

    }

    /** 共用的方法 */
    public void setDialogButton(String okBtnMsg, final View.OnClickListener okClickListener,
                                   String cancelBtnMsg, final View.OnClickListener cancelClickListener){
        // A single non-empty label, whichever argument holds it, goes on the cancel view with its
        // own listener, and the confirm view is hidden. When both labels are empty, the views keep
        // their layout text and the default listeners from initView.
        if(cancelBtnMsg==null||"".equals(cancelBtnMsg)){
            if(okBtnMsg==null||"".equals(okBtnMsg)){
                if(bottomLl!=null){
                    bottomLl.setVisibility(View.GONE);
                }
            }else {
                if(verticalLine != null){
                    verticalLine.setVisibility(View.GONE);
                }
                setDialogButton(DialogInterface.BUTTON_POSITIVE, null,null);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, okBtnMsg,okClickListener);
            }
        }else {
            if(okBtnMsg==null||"".equals(okBtnMsg)){
                if(verticalLine != null){
                    verticalLine.setVisibility(View.GONE);
                }
                setDialogButton(DialogInterface.BUTTON_POSITIVE, null,null);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnMsg,cancelClickListener);
            }else {
                setDialogButton(DialogInterface.BUTTON_POSITIVE, okBtnMsg,okClickListener);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnMsg,cancelClickListener);
            }
        }
    }


    private void initView() {
        msg=view.findViewById(R.id.tv_msg);
        // The message can scroll inside its own bounds when its text is longer than the view.
        msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // confirm holds the give-up action and cancel holds the keep action, which by default
        // leads to the purchase screen.
        confirm=view.findViewById(R.id.tv_giveup);
        cancel=view.findViewById(R.id.tv_ungiveup);
        title=view.findViewById(R.id.tv_title);
        close=view.findViewById(R.id.iv_close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Default action: the dialog closes first and then BuyVipActivity is started from the
        // dialog's context. A labelled setDialogButton call replaces this listener.
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    context.startActivity(new Intent(context,BuyVipActivity.class));
                }
            });
        }
    }


    /**
     * Fills the title, then the message, then the buttons from plain strings. Passing a non-empty
     * cancel label drops the default BuyVipActivity action.
     */
    public static PopupDialog6 create(Context context,
                                     String title, String msg,
                                     String confirmBtnMsg, final View.OnClickListener confirmClickListener,
                                     String cancelBtnMsg, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel) {
        PopupDialog6 dialog = new PopupDialog6(context,cancelable,isOutSideClose);
        dialog.setDialogTitle(title,isShowCancel);
        dialog.setDialogMessage(msg);
        dialog.setDialogButton(confirmBtnMsg, confirmClickListener,cancelBtnMsg,cancelClickListener);
        return dialog;
    }

    public static PopupDialog6 create(Context context,
                                     int titleId, int msgId,
                                     int confirmBtnMsgId, final View.OnClickListener confirmClickListener,
                                     int cancelBtnMsgId, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel) {
        // Same as the overload below, with no dismiss listener attached.
        return create(context, titleId, msgId, confirmBtnMsgId, confirmClickListener,cancelBtnMsgId,cancelClickListener,cancelable, isOutSideClose, isShowCancel, null);
    }

    public static PopupDialog6 create(Context context,
                                     int titleId, int msgId,
                                     int confirmBtnMsgId, final View.OnClickListener confirmClickListener,
                                     int cancelBtnMsgId, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel,
                                     DialogInterface.OnDismissListener onDismissListener) {

        PopupDialog6 dialog = new PopupDialog6(context,cancelable,isOutSideClose);
        if(onDismissListener != null){
            dialog.setOnDismissListener(onDismissListener);
        }

        String title = null;
        // An id of 0 or below counts as no text and hides the title. A missing resource is logged
        // and treated the same way.
        if(titleId > 0){
            try{
                title = context.getResources().getString(titleId);
            }catch(Resources.NotFoundException ex){
                Log.w(TAG,"Resource not found. resId=" + titleId, ex);
            }
        }
        dialog.setDialogTitle(title,isShowCancel);

        String msg = null;
        if(msgId > 0){
            try{
                msg = context.getResources().getString(msgId);
            }catch(Resources.NotFoundException ex){
                Log.w(TAG,"Resource not found. resId=" + msgId, ex);
            }
        }
        dialog.setDialogMessage(msg);

        String confirmBtnMsg = null, cancelBtnMsg = null;
        // Both lookups share one try block. If the confirm id is missing, cancelBtnMsg is never
        // read, and with both labels null the views keep their defaults from initView.
        try{
            if(confirmBtnMsgId > 0){
                confirmBtnMsg = context.getResources().getString(confirmBtnMsgId);
            }
            if(cancelBtnMsgId > 0){
                cancelBtnMsg = context.getResources().getString(cancelBtnMsgId);
            }
        }catch (Resources.NotFoundException ex){
            Log.w(TAG,"Resource not found.", ex);
        }
        dialog.setDialogButton(confirmBtnMsg, confirmClickListener,cancelBtnMsg,cancelClickListener);

        return dialog;
    }

    /**
     * Replaces only the cancel view's text and keeps its listener. textId must name an existing
     * string, otherwise getString throws Resources.NotFoundException.
     */
    public void setCancel(int textId){
        this.cancel.setText(context.getResources().getString(textId));
    }

    /**获取屏幕的宽度*/
    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /**获取屏幕的高度*/
    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**获取屏幕的大小（第一个元素是宽度，第二个是高度，单位：像素）（getSize）*/
    private int[] getScreenSize(Context context) {
        // Returns {0, 0} when no window manager is available or when the reflective getRealSize
        // call fails.
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable ex) {
            Log.w(TAG, ex);
        }
        if (wm == null) return new int[]{0, 0};
        Display display = wm.getDefaultDisplay();

        // Below API 13, getMetrics supplies the size. From API 13 on, getRealSize is looked up by
        // reflection and fills outPoint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return new int[]{metrics.widthPixels, metrics.heightPixels};
        } else {
            // 通过反射调用 getRealSize 获取真实尺寸
            try {
                Point outPoint = new Point();
                Method getRealSize = display.getClass().getMethod("getRealSize", Point.class);
                getRealSize.setAccessible(true);
                getRealSize.invoke(display, outPoint);
                return new int[]{outPoint.x, outPoint.y};
            } catch (Throwable ex) {
                Log.w(TAG, ex);
                return new int[]{0, 0};
            }
        }
    }
}
