/*
 * Binds PhoneExchangeActivity's back icon, title, list and refresh layout into its fields and
 * sends taps on the back icon to onViewClicked. The one-argument constructor searches the
 * activity's whole window, and the two-argument one searches under any given root view. Binding
 * must finish before the activity reads these fields. unbind clears the fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.galralix.qianka.activity.exchange;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class PhoneExchangeActivity_ViewBinding implements Unbinder {
  private PhoneExchangeActivity target;

  /**
   * Keeps the back view so unbind can still remove its click listener after the fields on the
   * target have been cleared.
   */
  private View view2131230928;

  @UiThread
  public PhoneExchangeActivity_ViewBinding(PhoneExchangeActivity target) {
    // The decor view is the root of the window, so the lookups cover every view the activity has
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneExchangeActivity_ViewBinding(final PhoneExchangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // DebouncingOnClickListener ignores further taps until its reset has run, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhoneExchangeActivity target = this.target;
    // A null target marks bindings that were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swip = null;

    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
