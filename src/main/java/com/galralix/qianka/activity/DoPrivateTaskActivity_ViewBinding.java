/*
 * Looks up DoPrivateTaskActivity's views under a root view, stores them in the activity's fields,
 * and sends clicks on the back arrow, download and get-rewards views to the activity's single
 * onViewClicked(View). unbind() reverses this. The one-argument constructor uses the activity's
 * window decor view as that root. The two-argument constructor does every lookup in order and
 * fails on the first missing or wrongly typed view.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class DoPrivateTaskActivity_ViewBinding implements Unbinder {
  private DoPrivateTaskActivity target;

  /**
   * The activity's own field is nulled first in unbind(), so this copy is kept to reach the view
   * and detach its listener.
   */
  private View ivBackView;

  private View tvDownloadView;

  private View tvGetrewardsView;

  public DoPrivateTaskActivity_ViewBinding(DoPrivateTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoPrivateTaskActivity_ViewBinding(final DoPrivateTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so a layout without any of these ids fails at bind time rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three listeners call the same onViewClicked(View), so the activity has to branch on
    // p0.getId(). The debouncing base class ignores a further click until its re-enable callback
    // has run on the main looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get fields and no listener, so there is nothing to keep for unbind().
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvReadtime = Utils.findRequiredViewAsType(source, R.id.tv_readtime, "field 'tvReadtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getrewards, "field 'tvGetrewards' and method 'onViewClicked'");
    target.tvGetrewards = Utils.castView(view, R.id.tv_getrewards, "field 'tvGetrewards'", TextView.class);
    tvGetrewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoPrivateTaskActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvReadtime = null;
    target.tvDownload = null;
    target.tvGetrewards = null;

    // Listeners are removed after the activity's fields are cleared, using the copies kept here,
    // so the views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvGetrewardsView.setOnClickListener(null);
    tvGetrewardsView = null;
  }
}
