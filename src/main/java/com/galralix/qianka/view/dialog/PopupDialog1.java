package com.galralix.qianka.view.dialog;

import android.content.Context;
import android.view.View;

import com.galralix.qianka.R;
import com.galralix.qianka.view.PopupDialog;

/**
 * Notice with a message and one button, which by default only closes it.
 */
public class PopupDialog1 extends PopupDialog {

    public PopupDialog1(Context context, boolean cancelable, boolean isOutSideClose) {
        super(context, cancelable, isOutSideClose, R.layout.dialog_notice);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
