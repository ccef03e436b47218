/*
 * Connects ShouTuActivity's eighteen view fields to its window. Taps on four of them (the back
 * button, the invite button and the two count rows) go to onViewClicked(View) through debounced
 * listeners. Views that take no clicks are found and cast in one call. Clickable ones are found,
 * cast, and also held here so unbind can nulls all eighteen fields and remove the four listeners;
 * a second unbind throws.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class ShouTuActivity_ViewBinding implements Unbinder {
  private ShouTuActivity target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View view7f09009d;

  /**
   * Invite button view, kept for unbind.
   */
  private View view7f0900b4;

  /**
   * ll_tusunnum row view, kept for unbind.
   */
  private View view7f0900b8;

  /**
   * ll_disciplenum row view, kept for unbind.
   */
  private View view7f0900b6;

  public ShouTuActivity_ViewBinding(ShouTuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouTuActivity_ViewBinding(final ShouTuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // btn_invite must be a Button in the layout, or this cast throws.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id ll_invite must be a RelativeLayout, or this cast throws.
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", RelativeLayout.class);
    target.tvShoutuNum = Utils.findRequiredViewAsType(source, R.id.tv_shoutu_num, "field 'tvShoutuNum'", TextView.class);
    target.tvTodayJinbi = Utils.findRequiredViewAsType(source, R.id.tv_today_jinbi, "field 'tvTodayJinbi'", TextView.class);
    target.tvSumJinbi = Utils.findRequiredViewAsType(source, R.id.tv_sum_jinbi, "field 'tvSumJinbi'", TextView.class);
    target.tvTusunNum = Utils.findRequiredViewAsType(source, R.id.tv_tusun_num, "field 'tvTusunNum'", TextView.class);
    // This row takes taps, while its count text, tvTusunNum, is bound separately above as
    // display-only.
    view = Utils.findRequiredView(source, R.id.ll_tusunnum, "field 'llTusunnum' and method 'onViewClicked'");
    target.llTusunnum = Utils.castView(view, R.id.ll_tusunnum, "field 'llTusunnum'", LinearLayout.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row shares the same handler; onViewClicked tells it apart from ll_tusunnum by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ll_disciplenum, "field 'llDisciplenum' and method 'onViewClicked'");
    target.llDisciplenum = Utils.castView(view, R.id.ll_disciplenum, "field 'llDisciplenum'", LinearLayout.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMygrade = Utils.findRequiredViewAsType(source, R.id.tv_mygrade, "field 'tvMygrade'", TextView.class);
    // The six reward texts are display-only and get no listeners.
    target.tvReward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward1, "field 'tvReward1'", TextView.class);
    target.tvReward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'tvReward2'", TextView.class);
    target.tvReward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward3, "field 'tvReward3'", TextView.class);
    target.tvReward4 = Utils.findRequiredViewAsType(source, R.id.tv_reward4, "field 'tvReward4'", TextView.class);
    target.tvReward5 = Utils.findRequiredViewAsType(source, R.id.tv_reward5, "field 'tvReward5'", TextView.class);
    target.tvReward6 = Utils.findRequiredViewAsType(source, R.id.tv_reward6, "field 'tvReward6'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouTuActivity target = this.target;
    // Once target is null, a repeat call throws instead of touching fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivBg = null;
    target.btnInvite = null;
    target.llInvite = null;
    target.tvShoutuNum = null;
    target.tvTodayJinbi = null;
    target.tvSumJinbi = null;
    target.tvTusunNum = null;
    target.llTusunnum = null;
    target.llDisciplenum = null;
    target.tvMygrade = null;
    target.tvReward1 = null;
    target.tvReward2 = null;
    target.tvReward3 = null;
    target.tvReward4 = null;
    target.tvReward5 = null;
    target.tvReward6 = null;

    // Each anonymous listener holds target, and the stored views are the only way left to reach
    // those listeners after the fields are nulled.
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
