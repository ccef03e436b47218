/*
 * Connects WithdrawalActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id in the given root, casts it to the field's type and stores it on the
 * activity. For the seven clickable ids it also keeps the view and attaches a debounced listener
 * that forwards to onViewClicked. unbind clears the activity fields and removes those listeners.
 * The tv_1000 view is looked up but gets no listener.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private WithdrawalActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can remove its listener after
   * the activity's fields are already nulled.
   */
  private View ivBackView;

  private View tvZfbUpView;

  private View tv100View;

  private View tv30View;

  private View tv500View;

  private View tv50View;

  private View tv10View;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole content of
   * the activity.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with the quoted description if the layout lacks the id or the view
   * has another type, so a layout change that drops a view is reported at bind time.
   */
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the method, because this view feeds each of
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener lets rapid repeat taps collapse into one, so a double tap on submit
    // is less likely to send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding only need a typed lookup, so no view reference is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llWxsrje = Utils.findRequiredViewAsType(source, R.id.ll_wxsrje, "field 'llWxsrje'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvXhJinbi = Utils.findRequiredViewAsType(source, R.id.tv_xh_jinbi, "field 'tvXhJinbi'", TextView.class);
    target.tvSumJinbi = Utils.findRequiredViewAsType(source, R.id.tv_sum_jinbi, "field 'tvSumJinbi'", TextView.class);
    target.tvZfbnotice = Utils.findRequiredViewAsType(source, R.id.tv_zfbnotice, "field 'tvZfbnotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wxAndyhkUp, "field 'tvZfbUp' and method 'onViewClicked'");
    target.tvZfbUp = Utils.castView(view, R.id.tv_wxAndyhkUp, "field 'tvZfbUp'", TextView.class);
    tvZfbUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'tv10' and method 'onViewClicked'");
    target.tv10 = Utils.castView(view, R.id.tv_10, "field 'tv10'", TextView.class);
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30, "field 'tv30' and method 'onViewClicked'");
    target.tv30 = Utils.castView(view, R.id.tv_30, "field 'tv30'", TextView.class);
    tv30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_50, "field 'tv50' and method 'onViewClicked'");
    target.tv50 = Utils.castView(view, R.id.tv_50, "field 'tv50'", TextView.class);
    tv50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_100, "field 'tv100' and method 'onViewClicked'");
    target.tv100 = Utils.castView(view, R.id.tv_100, "field 'tv100'", TextView.class);
    tv100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_500, "field 'tv500' and method 'onViewClicked'");
    target.tv500 = Utils.castView(view, R.id.tv_500, "field 'tv500'", TextView.class);
    tv500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only, with no listener; this matches the click list on onViewClicked, which
    // omits tv_1000.
    target.tv1000 = Utils.findRequiredViewAsType(source, R.id.tv_1000, "field 'tv1000'", TextView.class);
    target.tvWithdrawalway = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalway, "field 'tvWithdrawalway'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a call that fails part-way still counts as unbound.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llWxsrje = null;
    target.etName = null;
    target.tvXhJinbi = null;
    target.tvSumJinbi = null;
    target.tvZfbnotice = null;
    target.tvZfbUp = null;
    target.tv10 = null;
    target.tv30 = null;
    target.tv50 = null;
    target.tv100 = null;
    target.tv500 = null;
    target.tv1000 = null;
    target.tvWithdrawalway = null;
    target.tvRemark = null;

    // Removing each listener drops the reference it holds to the activity, which the nulled fields
    // alone would not release.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvZfbUpView.setOnClickListener(null);
    tvZfbUpView = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
    tv30View.setOnClickListener(null);
    tv30View = null;
    tv50View.setOnClickListener(null);
    tv50View = null;
    tv100View.setOnClickListener(null);
    tv100View = null;
    tv500View.setOnClickListener(null);
    tv500View = null;
  }
}
