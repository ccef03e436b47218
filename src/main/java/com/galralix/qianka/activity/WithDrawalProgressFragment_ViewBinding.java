/*
 * Connects a WithDrawalProgressFragment to its notice label, list and refresh layout by looking
 * each one up by id in the given root and assigning it to the fragment's field; none of them gets
 * a listener here.
 */
package com.galralix.qianka.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class WithDrawalProgressFragment_ViewBinding implements Unbinder {
  private WithDrawalProgressFragment target;

  public WithDrawalProgressFragment_ViewBinding(WithDrawalProgressFragment target, View
      source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", 
        TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", 
        RecyclerView.class);
    target.myswip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'myswip'", 
        SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawalProgressFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.recycler = null;
    target.myswip = null;
  }
}
