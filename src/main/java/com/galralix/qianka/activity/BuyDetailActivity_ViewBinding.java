/*
 * Binds BuyDetailActivity's back icon, title, list and swipe layout from a root view, using the
 * window's decor view when only the activity is passed. The back icon gets a click listener that
 * calls onViewClicked. That view is kept in viewIvBack so unbind can remove the listener after
 * clearing the fields. findRequiredView and its typed variants fail when an id is missing or the
 * view has another type.
 */
package com.galralix.qianka.activity;

import android.support.annotation.CallSuper;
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

public class BuyDetailActivity_ViewBinding implements Unbinder {
  private BuyDetailActivity target;

  private View viewIvBack;

  @UiThread
  public BuyDetailActivity_ViewBinding(BuyDetailActivity target) {
    // Uses the whole window's view tree as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyDetailActivity_ViewBinding(final BuyDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycer = null;
    target.swip = null;

    // Removes the listener, which refers to target, before the stored view is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
