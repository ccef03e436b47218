/*
 * Connects BlankFragment's recycler and myswip fields to views found by id in the given root.
 * unbind clears both fields. findRequiredViewAsType fails if a view is missing or has another
 * type.
 */
package com.galralix.qianka.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class BlankFragment_ViewBinding implements Unbinder {
  private BlankFragment target;

  @UiThread
  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.myswip = Utils.findRequiredViewAsType(source, R.id.myswip, "field 'myswip'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankFragment target = this.target;
    // target is nulled before the fields, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.myswip = null;
  }
}
