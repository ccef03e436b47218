/*
 * Assigns the fragment's grid and swipe-refresh fields from views found by id in the inflated
 * layout. unbind clears them again and may be called only once.
 */
package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.MySwipeRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // The field name is passed for the error message raised when the id is missing or the view has
    // another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.myswip = Utils.findRequiredViewAsType(source, R.id.myswip, "field 'myswip'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // Because the first unbind nulls target, any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.myswip = null;
  }
}
