/*
 * Binds DoTaskActivity's views under a root view into the activity's fields. These are the title,
 * money, private-money, read-time and time texts, two step circle images and a CustomProgress bar.
 * Clicks on the back arrow, get-rewards and download views are routed to one onViewClicked(View).
 * unbind() nulls every field the constructor set and then detaches the three listeners through the
 * view references kept here. The one-argument constructor roots the lookups at the activity's
 * window decor view.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.CustomProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoTaskActivity_ViewBinding implements Unbinder {
  private DoTaskActivity target;

  /**
   * Kept so unbind() can still reach the clickable views after the activity's fields are nulled.
   */
  private View ivBackView;

  private View tvGetrewardsView;

  private View tvDownloadView;

  public DoTaskActivity_ViewBinding(DoTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoTaskActivity_ViewBinding(final DoTaskActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description.
    // castView throws the same exception when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All clickable views share onViewClicked(View), so the activity must tell them apart by
    // p0.getId(). The debouncing base class drops a repeat click until its re-enable runs on the
    // main looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getrewards, "field 'tvGetrewards' and method 'onViewClicked'");
    target.tvGetrewards = Utils.castView(view, R.id.tv_getrewards, "field 'tvGetrewards'", TextView.class);
    tvGetrewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Besides tvMoney, the layout must also contain tv_privatemoney and tv_readtime, or binding
    // fails here.
    target.tvPrivatemoney = Utils.findRequiredViewAsType(source, R.id.tv_privatemoney, "field 'tvPrivatemoney'", TextView.class);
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
    // findRequiredViewAsType looks up the view and casts it in one step. A view under this id that
    // is not a CircleImageView fails here.
    target.civSteptwo = Utils.findRequiredViewAsType(source, R.id.civ_steptwo, "field 'civSteptwo'", CircleImageView.class);
    target.civStepthree = Utils.findRequiredViewAsType(source, R.id.civ_stepthree, "field 'civStepthree'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field is progressBar, but the layout id it comes from is R.id.progress. Renaming one
    // side without the other breaks binding.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", CustomProgress.class);
  }

  @Override
  public void unbind() {
    DoTaskActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvGetrewards = null;
    target.tvMoney = null;
    target.tvPrivatemoney = null;
    target.tvReadtime = null;
    target.tvDownload = null;
    target.civSteptwo = null;
    target.civStepthree = null;
    target.tvTime = null;
    target.progressBar = null;

    // Only the three views that were given listeners are detached. The other fields were cleared
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetrewardsView.setOnClickListener(null);
    tvGetrewardsView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
