/*
 * Connects BuyVipActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and assigns it to the matching activity field. For the
 * seven clickable views it also installs a debouncing listener that forwards to onViewClicked and
 * keeps the view in a field of its own. unbind reverses this: it clears target, nulls every bound
 * field and detaches the seven listeners, and it can run only once.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private BuyVipActivity target;

  /**
   * Each of the seven view fields below holds one clickable view so that unbind can remove its
   * listener later. The numeric suffixes serve only as names within this class.
   */
  private View view2131230801;

  private View view2131230983;

  private View view2131231003;

  private View view2131231026;

  private View view2131230928;

  private View view2131231294;

  private View view2131231022;

  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the lookup root. The activity therefore has to bind after
    // setContentView, as BuyVipActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a fast
    // double tap on pay does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step. They are not kept for listener
    // removal.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelectvip = Utils.findRequiredViewAsType(source, R.id.tv_selectvip, "field 'tvSelectvip'", TextView.class);
    target.tvSelectpartner = Utils.findRequiredViewAsType(source, R.id.tv_selectpartner, "field 'tvSelectpartner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay' and method 'onViewClicked'");
    target.llWxpay = Utils.castView(view, R.id.ll_wxpay, "field 'llWxpay'", LinearLayout.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_partner, "field 'llPartner' and method 'onViewClicked'");
    target.llPartner = Utils.castView(view, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward1, "field 'tvReward1'", TextView.class);
    target.tvReward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'tvReward2'", TextView.class);
    target.tvReward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward3, "field 'tvReward3'", TextView.class);
    target.tvReward4 = Utils.findRequiredViewAsType(source, R.id.tv_reward4, "field 'tvReward4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tvRighttitle' and method 'onViewClicked'");
    target.tvRighttitle = Utils.castView(view, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyVipActivity target = this.target;
    // A second unbind call throws here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSelectvip = null;
    target.tvSelectpartner = null;
    target.llWxpay = null;
    target.btnPay = null;
    target.llVip = null;
    target.llPartner = null;
    target.tvReward1 = null;
    target.tvReward2 = null;
    target.tvReward3 = null;
    target.tvReward4 = null;
    target.tvRighttitle = null;
    target.tvType = null;
    target.tvType1 = null;
    target.llAlipay = null;

    // Detaching each listener removes the anonymous classes' references to the activity through
    // the captured target.
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
  }
}
