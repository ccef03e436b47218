/*
 * Inflates activity_with_drawal_apply as its content when created and does nothing else: no views
 * are bound and no input is handled.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;

import com.galralix.qianka.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class WithDrawalApplyActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawal_apply);
    }
}
