/*
 * Each clickable view is kept in its own field, so unbind can remove its listener after the
 * activity's fields are cleared. Text views are only looked up and cast.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

/**
 * Binds MyBalanceActivity's views; the back icon and the withdraw button call onViewClicked(View).
 */
public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View ivBackView;

  private View tvWithdrawalView;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Uses the decor view as the root, so MyBalanceActivity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if iv_back is missing or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the final target. Debouncing drops taps that arrive right after a
    // handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, tvMoney and tvCoins take no clicks, so one call finds and casts each of them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    // Both clickable views call the same onViewClicked(View), which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvCoins = null;
    target.tvWithdrawal = null;

    // Detaching the listeners ends each view's link back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
