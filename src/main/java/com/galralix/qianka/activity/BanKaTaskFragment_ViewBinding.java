/*
 * ButterKnife binding for BanKaTaskFragment: the constructor finds the list and the swipe layout
 * in the given view and stores them in the fragment's fields, and unbind sets them back to null; a
 * second unbind throws.
 */
package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class BanKaTaskFragment_ViewBinding implements Unbinder {
  private BanKaTaskFragment target;

  public BanKaTaskFragment_ViewBinding(BanKaTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.myswip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'myswip'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BanKaTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.myswip = null;
  }
}
