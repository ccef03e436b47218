/*
 * Fills MyAuditActivity's back icon, title, list and refresh layout fields and sends taps on the
 * back icon to onViewClicked, which calls onBackPressed. The fields must be bound before init
 * reads them. unbind sets them to null and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.galralix.qianka.activity.task;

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

public class MyAuditActivity_ViewBinding implements Unbinder {
  private MyAuditActivity target;

  /**
   * Keeps the back view so its listener can be removed once the target's fields are cleared.
   */
  private View view2131230928;

  @UiThread
  public MyAuditActivity_ViewBinding(MyAuditActivity target) {
    // Uses the window's decor view as root, so views are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuditActivity_ViewBinding(final MyAuditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // A debounced listener, so a quick double tap on back calls onViewClicked once.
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
    MyAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swip = null;

    // The listener is removed through the kept view because target.ivBack was already cleared
    // above.
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
