/*
 * Looks up RegisterFragment's views in the inflated layout and assigns them to its fields. It also
 * wires the exclusive-task layout to onViewClicked through a listener that debounces repeated
 * taps. unbind reverses all of this. Each required lookup fails with an exception naming the field
 * if the view is missing or of the wrong type.
 */
package com.galralix.qianka.activity.task;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131230997;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.tvPrivatetasknum = Utils.findRequiredViewAsType(source, R.id.tv_privatetasknum, "field 'tvPrivatetasknum'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.ll_exclusivetask, "field 'llExclusivetask' and method 'onViewClicked'");
    target.llExclusivetask = Utils.castView(view, R.id.ll_exclusivetask, "field 'llExclusivetask'", LinearLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivatetasknum = null;
    target.ivNext = null;
    target.llExclusivetask = null;
    target.recycler3 = null;
    target.recycler1 = null;
    target.recycler2 = null;

    // Removing the listener drops its reference to the fragment held by the view.
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
