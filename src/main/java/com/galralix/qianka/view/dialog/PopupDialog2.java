/*
 * Reuses PopupDialog's message and button handling on the rewards layout and adds a money label.
 */
package com.galralix.qianka.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.galralix.qianka.R;
import com.galralix.qianka.view.PopupDialog;

/**
 * Reward notice: the finished task, the money earned and two buttons.
 */
public class PopupDialog2 extends PopupDialog {

    private TextView money;

    public PopupDialog2(Context context, boolean cancelable, boolean isOutSideClose) {
        super(context, cancelable, isOutSideClose, R.layout.dialog_rewards);
        money = view.findViewById(R.id.tv_money);
    }

    public void setDialogMoney(String money) {
        // Example: "0.5" shows "+0.5元"; the string is used as passed, with no number formatting.
        this.money.setText("+" + money + "元");
    }
}
