/*
 * Binds PrivateTaskActivity's six view fields by id under a root view, and routes back-arrow
 * clicks through a debouncing listener to onViewClicked(). unbind nulls every field and removes
 * the listener. A second call throws because target is cleared first.
 */
package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class PrivateTaskActivity_ViewBinding implements Unbinder {
  private PrivateTaskActivity target;

  private View ivBackView;

  public PrivateTaskActivity_ViewBinding(PrivateTaskActivity target) {
    // The decor view is the root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateTaskActivity_ViewBinding(final PrivateTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because the back arrow is the only clickable view
        // bound here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.recyclertoday = Utils.findRequiredViewAsType(source, R.id.recyclertoday, "field 'recyclertoday'", RecyclerView.class);
    target.tvTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'tvTomorrow'", TextView.class);
    target.recyclertommorow = Utils.findRequiredViewAsType(source, R.id.recyclertommorow, "field 'recyclertommorow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivateTaskActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvToday = null;
    target.recyclertoday = null;
    target.tvTomorrow = null;
    target.recyclertommorow = null;

    // Dropping the listener releases the activity reference it captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
