package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class BanKaProgressFragment_ViewBinding implements Unbinder {
  private BanKaProgressFragment target;

  public BanKaProgressFragment_ViewBinding(BanKaProgressFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.myswip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'myswip'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BanKaProgressFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.myswip = null;
  }
}
