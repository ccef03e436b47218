/*
 * Connects ShiWanActivity's annotated fields to the views found in its layout. It also routes
 * clicks on the back icon and on the private-task row to onViewClicked. unbind undoes all of this,
 * and it can run only once per binding.
 */
package com.galralix.qianka.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class ShiWanActivity_ViewBinding implements Unbinder {
  private ShiWanActivity target;

  /**
   * Keeps the back icon view so that unbind can remove its click listener; the next field does the
   * same for the private-task row.
   */
  private View view2131230928;

  private View view2131231008;

  @UiThread
  public ShiWanActivity_ViewBinding(ShiWanActivity target) {
    // Searches the window's decor view, so every bound id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiWanActivity_ViewBinding(final ShiWanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // The debouncing listener ignores further clicks until it is enabled again on the main thread,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTasknum = Utils.findRequiredViewAsType(source, R.id.tv_tasknum, "field 'tvTasknum'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_privatetask, "field 'llPrivatetask' and method 'onViewClicked'");
    target.llPrivatetask = Utils.castView(view, R.id.ll_privatetask, "field 'llPrivatetask'", LinearLayout.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrivatetasknum = Utils.findRequiredViewAsType(source, R.id.tv_privatetasknum, "field 'tvPrivatetasknum'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiWanActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so the binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTasknum = null;
    target.recycler = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.llPrivatetask = null;
    target.tvPrivatetasknum = null;
    target.ivNext = null;

    // Removes the click listeners so that the views stop calling back into the activity.
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
