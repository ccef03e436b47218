/*
 * Looks up seven views of WithdrawalWayActivity in a root view, stores each into the activity's
 * matching field, and routes clicks on five of them to the activity's single onViewClicked
 * handler. unbind() undoes both steps. The activity's fields are cleared first, then each listener
 * is detached through the View kept for it. Construction must follow setContentView, because
 * findRequiredView throws when an id is not in the layout.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

/**
 * Binds WithdrawalWayActivity's views; the five clickable ones call onViewClicked(View).
 */
public class WithdrawalWayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null. That null is how a second unbind() is
   * detected.
   */
  private WithdrawalWayActivity target;

  /**
   * The five View fields exist only so unbind() can reach the clicked views after the activity's
   * own fields are nulled.
   */
  private View ivBackView;

  private View llWxWithdrawalView;

  private View llAliWithdrawalView;

  private View llBankWithdrawalView;

  private View tvCertificationView;

  public WithdrawalWayActivity_ViewBinding(WithdrawalWayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalWayActivity_ViewBinding(final WithdrawalWayActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of view type fails
    // here at bind time rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores further clicks, on any debounced view, until the
    // next main-thread frame, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound without a listener, so it needs no View field of its own.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_withdrawal, "field 'llWxWithdrawal' and method 'onViewClicked'");
    target.llWxWithdrawal = Utils.castView(view, R.id.ll_wx_withdrawal, "field 'llWxWithdrawal'", LinearLayout.class);
    llWxWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCertification is only bound. The clickable certification view is tv_certification, bound
    // below.
    target.llCertification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_withdrawal, "field 'llAliWithdrawal' and method 'onViewClicked'");
    target.llAliWithdrawal = Utils.castView(view, R.id.ll_ali_withdrawal, "field 'llAliWithdrawal'", LinearLayout.class);
    llAliWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_withdrawal, "field 'llBankWithdrawal' and method 'onViewClicked'");
    target.llBankWithdrawal = Utils.castView(view, R.id.ll_bank_withdrawal, "field 'llBankWithdrawal'", LinearLayout.class);
    llBankWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onViewClicked'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    tvCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    WithdrawalWayActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llWxWithdrawal = null;
    target.llCertification = null;
    target.llAliWithdrawal = null;
    target.llBankWithdrawal = null;
    target.tvCertification = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity held by each
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llWxWithdrawalView.setOnClickListener(null);
    llWxWithdrawalView = null;
    llAliWithdrawalView.setOnClickListener(null);
    llAliWithdrawalView = null;
    llBankWithdrawalView.setOnClickListener(null);
    llBankWithdrawalView = null;
    tvCertificationView.setOnClickListener(null);
    tvCertificationView = null;
  }
}
