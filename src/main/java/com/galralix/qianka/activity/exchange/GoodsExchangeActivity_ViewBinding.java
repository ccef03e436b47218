/*
 * Connects GoodsExchangeActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. The constructor finds, casts and assigns each view; unbind clears them
 * and can only run once.
 */
package com.galralix.qianka.activity.exchange;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class GoodsExchangeActivity_ViewBinding implements Unbinder {
  private GoodsExchangeActivity target;

  private View ivBackView;

  public GoodsExchangeActivity_ViewBinding(GoodsExchangeActivity target) {
    // With no source given, the lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsExchangeActivity_ViewBinding(final GoodsExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-arms, so a quick
    // double tap calls onViewClicked once.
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
    GoodsExchangeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
