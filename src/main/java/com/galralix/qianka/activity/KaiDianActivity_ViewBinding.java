/*
 * Binds KaiDianActivity's back arrow, title, ViewPager and SlidingTabLayout under a root view, and
 * sends back-arrow clicks to the activity's no-argument onViewClicked(). unbind() nulls those four
 * fields and removes the single listener using the view reference kept here. The one-argument
 * constructor roots the lookups at the window decor view.
 */
package com.galralix.qianka.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galralix.qianka.R;

public class KaiDianActivity_ViewBinding implements Unbinder {
  private KaiDianActivity target;

  /**
   * After unbind() nulls ivBack, this copy is the only way left to reach the view and detach its
   * listener.
   */
  private View ivBackView;

  public KaiDianActivity_ViewBinding(KaiDianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KaiDianActivity_ViewBinding(final KaiDianActivity target, View source) {
    this.target = target;

    View view;
    // A layout lacking iv_back, or having a non-ImageView under it, fails here with
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat tap until it re-enables on the main looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The pager and tab strip have to be present before the activity's category callback uses
    // them.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    KaiDianActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewpager = null;
    target.magicIndicator = null;

    // The listener is removed after the fields are cleared, so the view no longer refers to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
