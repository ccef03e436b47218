/*
 * Connects a WithDrawalAccountFragment to its inflated layout. The constructor looks up three
 * labels and three edit icons by id in the given root view, assigns them to the fragment's fields,
 * and routes clicks on all three icons to the fragment's single onViewClicked(View) handler. It
 * keeps its own references to the clickable icons so unbind can detach their listeners. unbind is
 * meant to run once, after the constructor, and clears both the fragment's fields and those
 * listeners.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class WithDrawalAccountFragment_ViewBinding implements Unbinder {
  private WithDrawalAccountFragment target;

  /**
   * Held only so unbind can remove the click listeners; the fragment's own fields are nulled
   * separately.
   */
  private View ivEditwxView;
  private View ivEditaliView;
  private View ivEditBankcardView;

  public WithDrawalAccountFragment_ViewBinding(final WithDrawalAccountFragment target, View
      source) {
    this.target = target;

    View view;
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", 
        TextView.class);
    // findRequiredView throws when the id is absent from source, so a layout lacking any of these
    // views fails when binding rather than later.
    view = Utils.findRequiredView(source, R.id.iv_editwx, "field 'ivEditwx' and method 'onViewClicked'");
    target.ivEditwx = Utils.castView(view, R.id.iv_editwx, "field 'ivEditwx'", ImageView.class);
    ivEditwxView = view;
    // All three icons call the same handler with the clicked view, so the fragment must tell them
    // apart by that view; the debouncing base class collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", 
        TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_editali, "field 'ivEditali' and method 'onViewClicked'");
    target.ivEditali = Utils.castView(view, R.id.iv_editali, "field 'ivEditali'", 
        ImageView.class);
    ivEditaliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", 
        TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_bankcard, "field 'ivEditBankcard' and method 'onViewClicked'");
    target.ivEditBankcard = Utils.castView(view, R.id.iv_edit_bankcard, "field 'ivEditBankcard'", 
        ImageView.class);
    ivEditBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawalAccountFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWx = null;
    target.ivEditwx = null;
    target.tvAli = null;
    target.ivEditali = null;
    target.tvBankcard = null;
    target.ivEditBankcard = null;

    ivEditwxView.setOnClickListener(null);
    ivEditwxView = null;
    ivEditaliView.setOnClickListener(null);
    ivEditaliView = null;
    ivEditBankcardView.setOnClickListener(null);
    ivEditBankcardView = null;
  }
}
