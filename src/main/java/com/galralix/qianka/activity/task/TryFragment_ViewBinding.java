/*
 * Connects TryFragment's fields to the inflated layout: each required view is looked up by id and
 * cast to its field's type. The exclusive-task row also gets a click listener that calls
 * onViewClicked. unbind reverses all of this, clearing the fields and removing the listener.
 */
package com.galralix.qianka.activity.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class TryFragment_ViewBinding implements Unbinder {
  private TryFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view7f080115;

  public TryFragment_ViewBinding(final TryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_exclusivetask, "field 'llExclusivetask' and method 'onViewClicked'");
    target.llExclusivetask = Utils.castView(view, R.id.ll_exclusivetask, "field 'llExclusivetask'", LinearLayout.class);
    view7f080115 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not open PrivateTaskActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.tvPrivatetasknum = Utils.findRequiredViewAsType(source, R.id.tv_privatetasknum, "field 'tvPrivatetasknum'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.recycler3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recycler3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llExclusivetask = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.tvPrivatetasknum = null;
    target.ivNext = null;
    target.recycler3 = null;

    view7f080115.setOnClickListener(null);
    view7f080115 = null;
  }
}
