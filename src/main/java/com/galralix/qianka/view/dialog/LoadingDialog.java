/*
 * A Dialog built entirely in its constructor: it inflates the loading layout, fills in the given
 * icon and message and uses the result as content.
 */
package com.galralix.qianka.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralix.qianka.R;

/**
 * Loading notice with an icon and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg, int iconRes) {
        super(context, R.style.Dialog_Common);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((ImageView) view.findViewById(R.id.iv_loading)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        setContentView(view);
        // Only touches outside are turned off; the dialog stays cancelable, so the back button
        // still closes it.
        setCanceledOnTouchOutside(false);
    }
}
