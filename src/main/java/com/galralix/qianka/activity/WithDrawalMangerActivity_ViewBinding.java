/*
 * Connects a WithDrawalMangerActivity to its views. It looks up the back icon, title, tab strip
 * and pager by id, assigns them to the activity's fields, and sends back-icon clicks to the
 * activity's no-argument onViewClicked. unbind reverses this once, nulling the fields and removing
 * the click listener.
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

public class WithDrawalMangerActivity_ViewBinding implements Unbinder {
  private WithDrawalMangerActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field is cleared.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  public WithDrawalMangerActivity_ViewBinding(WithDrawalMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawalMangerActivity_ViewBinding(final WithDrawalMangerActivity target, View
      source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", 
        TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", 
        SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", 
        ViewPager.class);
  }

  @Override
  public void unbind() {
    WithDrawalMangerActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.magicIndicator = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
