/*
 * An AlertDialog whose content is a message view and up to two text buttons inflated from a layout
 * resource. The public constructor uses the give-up layout, and subclasses pass their own; a field
 * stays null when its id is missing from that layout. The views are inflated in the constructor,
 * so setDialogMessage and setDialogButton can be called before show(). onCreate later attaches the
 * view as content at a fixed 260 dp width.
 */
package com.galralix.qianka.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galralix.qianka.R;
import com.galralix.qianka.util.DisplayUtils;

/**
 * Asks whether to give up the current task, with a confirm and a cancel button.
 */
public class PopupDialog extends AlertDialog {

    private Context context;
    /**
     * Protected so subclasses can find their own extra views in the inflated layout.
     */
    protected View view;

    private TextView confirm;

    private TextView cancel;

    private TextView msg;

    public PopupDialog(Context context, boolean cancelable, boolean isOutSideClose) {
        this(context, cancelable, isOutSideClose, R.layout.dialog_giveup);
    }

    /** PopupDialog1 and PopupDialog2 are the same dialog on their own layouts. */
    protected PopupDialog(Context context, boolean cancelable, boolean isOutSideClose, int layoutRes) {
        super(context, R.style.Dialog_Common);
        this.context = context;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(isOutSideClose);
        // Inflated with no parent, so the root's layout size attributes are not applied; onCreate
        // supplies the width instead.
        view = LayoutInflater.from(context).inflate(layoutRes, null);
        msg = view.findViewById(R.id.tv_msg);
        confirm = view.findViewById(R.id.tv_confirm);
        cancel = view.findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the layout weight 0; at density 1.5, 260 dp becomes 390 px through
        // DisplayUtils.dp2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 260), LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);
    }

    public void setDialogMessage(CharSequence msg) {
        this.msg.setText(msg);
    }

    /** 共用的方法：文字为空的按钮隐藏，点击时先执行监听再关闭 */
    public void setDialogButton(String okBtnMsg, final View.OnClickListener okClickListener,
                                String cancelBtnMsg, final View.OnClickListener cancelClickListener) {
        setDialogButton(confirm, okBtnMsg, okClickListener);
        setDialogButton(cancel, cancelBtnMsg, cancelClickListener);
    }

    private void setDialogButton(TextView button, String text, final View.OnClickListener handler) {
        // A null or empty label hides the button with GONE, so it takes no room in the layout.
        if (text == null || "".equals(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's previous click listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.onClick(v);
                }
                // The dialog closes after the handler runs, and also when no handler was given, so
                // handlers need not dismiss it themselves.
                dismiss();
            }
        });
    }
}
