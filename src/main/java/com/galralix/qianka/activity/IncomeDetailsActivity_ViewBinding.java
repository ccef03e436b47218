/*
 * Binds IncomeDetailsActivity's views from a root view into its fields, and routes clicks on the
 * back icon and the filter label to onViewClicked. unbind reverses all of this. The two clickable
 * views are also kept in fields so their listeners can be removed after the activity's fields are
 * cleared.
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
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class IncomeDetailsActivity_ViewBinding implements Unbinder {
  private IncomeDetailsActivity target;

  private View view2131230928;

  private View view2131231295;

  public IncomeDetailsActivity_ViewBinding(IncomeDetailsActivity target) {
    // With only the activity given, its window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeDetailsActivity_ViewBinding(final IncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // A click arriving right after another is dropped, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_screening, "field 'tvScreening' and method 'onViewClicked'");
    target.tvScreening = Utils.castView(view, R.id.tv_screening, "field 'tvScreening'", TextView.class);
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myswip = Utils.findRequiredViewAsType(source, R.id.myswip, "field 'myswip'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeDetailsActivity target = this.target;
    // target is cleared on the first unbind, so this check makes a second call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvScreening = null;
    target.myswip = null;

    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
  }
}
