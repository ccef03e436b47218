/*
 * A FrameLayout that keeps its children and lays a full-size white error label over them when
 * loading fails. showErrorView creates that label on first use and later only toggles its
 * visibility, and showContentView hides it.
 */
package com.galralix.qianka.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a screen's content and covers it with an error notice when loading fails.
 */
public class StateLayout extends FrameLayout {
    private TextView errorView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContentView() {
        // Before the first error the label has not been created, so there is nothing to hide.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setBackgroundColor(Color.WHITE);
            errorView.setText("加载失败");
            // Added as the last child, so it is drawn above the content, and MATCH_PARENT makes it
            // cover the whole layout.
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }
}
