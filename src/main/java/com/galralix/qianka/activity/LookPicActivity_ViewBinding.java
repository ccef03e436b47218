/*
 * Finds the ViewPager by id under the root and stores it in LookPicActivity.viewpager. unbind
 * clears it.
 */
package com.galralix.qianka.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class LookPicActivity_ViewBinding implements Unbinder {
  private LookPicActivity target;

  public LookPicActivity_ViewBinding(LookPicActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LookPicActivity_ViewBinding(LookPicActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LookPicActivity target = this.target;
    // A second unbind throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
