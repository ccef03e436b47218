/*
 * ButterKnife binding for BankaActivity: it fills the back button, title, pager and tab strip
 * fields from the window's views and wires the back button to onViewClicked. unbind clears those
 * fields, detaches the click listener and throws if the bindings were already cleared.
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

public class BankaActivity_ViewBinding implements Unbinder {
  private BankaActivity target;

  private View ivBackView;

  public BankaActivity_ViewBinding(BankaActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankaActivity_ViewBinding(final BankaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener set on the next line.
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    BankaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewpager = null;
    target.magicIndicator = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
