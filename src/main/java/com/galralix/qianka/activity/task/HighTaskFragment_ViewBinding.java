/*
 * Binds HighTaskFragment's icon and go-get-money text from a given root view and sends taps on
 * that text to onViewClicked. The only constructor takes an explicit source view, so the caller
 * must pass the fragment's inflated layout. unbind clears both fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.galralix.qianka.activity.task;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class HighTaskFragment_ViewBinding implements Unbinder {
  private HighTaskFragment target;

  /**
   * Kept so unbind can remove the text view's listener after the fields on the fragment have been
   * cleared.
   */
  private View view2131231243;

  @UiThread
  public HighTaskFragment_ViewBinding(final HighTaskFragment target, View source) {
    this.target = target;

    View view;
    target.ivHightask = Utils.findRequiredViewAsType(source, R.id.iv_hightask, "field 'ivHightask'", ImageView.class);
    // findRequiredView fails with the quoted description if the id is not in the layout, so a
    // layout change breaks binding at once.
    view = Utils.findRequiredView(source, R.id.tv_gogetmoney, "field 'tvGogetmoney' and method 'onViewClicked'");
    target.tvGogetmoney = Utils.castView(view, R.id.tv_gogetmoney, "field 'tvGogetmoney'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HighTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHightask = null;
    target.tvGogetmoney = null;

    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}
