package com.galralix.qianka;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewLlAccountset1;

  private View viewLlAccountset;

  private View viewTvMoney;

  private View viewTvLingqian;

  private View viewIvLingqian;

  private View viewRlGolds;

  private View viewRlBanka;

  private View viewRlKaidian;

  private View viewRlShiwan;

  private View viewRlShoutu;

  private View viewIvVip;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_accountset1, "field 'llAccountset1' and method 'onViewClicked'");
    target.llAccountset1 = Utils.castView(view, R.id.ll_accountset1, "field 'llAccountset1'", LinearLayout.class);
    viewLlAccountset1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accountset, "field 'llAccountset' and method 'onViewClicked'");
    target.llAccountset = Utils.castView(view, R.id.ll_accountset, "field 'llAccountset'", LinearLayout.class);
    viewLlAccountset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lingqian, "field 'tvLingqian' and method 'onViewClicked'");
    target.tvLingqian = Utils.castView(view, R.id.tv_lingqian, "field 'tvLingqian'", TextView.class);
    viewTvLingqian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lingqian, "field 'ivLingqian' and method 'onViewClicked'");
    target.ivLingqian = Utils.castView(view, R.id.iv_lingqian, "field 'ivLingqian'", ImageView.class);
    viewIvLingqian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_golds, "field 'rlGolds' and method 'onViewClicked'");
    target.rlGolds = Utils.castView(view, R.id.rl_golds, "field 'rlGolds'", RelativeLayout.class);
    viewRlGolds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankazhuanqian = Utils.findRequiredViewAsType(source, R.id.tv_bankazhuanqian, "field 'tvBankazhuanqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_banka, "field 'rlBanka' and method 'onViewClicked'");
    target.rlBanka = Utils.castView(view, R.id.rl_banka, "field 'rlBanka'", RelativeLayout.class);
    viewRlBanka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKaidianzhuanqian = Utils.findRequiredViewAsType(source, R.id.tv_kaidianzhuanqian, "field 'tvKaidianzhuanqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_kaidian, "field 'rlKaidian' and method 'onViewClicked'");
    target.rlKaidian = Utils.castView(view, R.id.rl_kaidian, "field 'rlKaidian'", RelativeLayout.class);
    viewRlKaidian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShiwanzhuanqian = Utils.findRequiredViewAsType(source, R.id.tv_shiwanzhuanqian, "field 'tvShiwanzhuanqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shiwan, "field 'rlShiwan' and method 'onViewClicked'");
    target.rlShiwan = Utils.castView(view, R.id.rl_shiwan, "field 'rlShiwan'", RelativeLayout.class);
    viewRlShiwan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShoutuzhuanqian = Utils.findRequiredViewAsType(source, R.id.tv_shoutuzhuanqian, "field 'tvShoutuzhuanqian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shoutu, "field 'rlShoutu' and method 'onViewClicked'");
    target.rlShoutu = Utils.castView(view, R.id.rl_shoutu, "field 'rlShoutu'", RelativeLayout.class);
    viewRlShoutu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJinbi = Utils.findRequiredViewAsType(source, R.id.iv_jinbi, "field 'ivJinbi'", ImageView.class);
    target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
    target.llZhuanqian = Utils.findRequiredViewAsType(source, R.id.ll_zhuanqian, "field 'llZhuanqian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.rlHead = null;
    target.llAccountset1 = null;
    target.llAccountset = null;
    target.civHead = null;
    target.tvCoins = null;
    target.llHead = null;
    target.tvMoney = null;
    target.tvLingqian = null;
    target.ivLingqian = null;
    target.rlGolds = null;
    target.tvBankazhuanqian = null;
    target.rlBanka = null;
    target.tvKaidianzhuanqian = null;
    target.rlKaidian = null;
    target.tvShiwanzhuanqian = null;
    target.rlShiwan = null;
    target.tvShoutuzhuanqian = null;
    target.rlShoutu = null;
    target.ivJinbi = null;
    target.tvJinbi = null;
    target.llZhuanqian = null;
    target.ivVip = null;
    target.ivSetting = null;

    viewLlAccountset1.setOnClickListener(null);
    viewLlAccountset1 = null;
    viewLlAccountset.setOnClickListener(null);
    viewLlAccountset = null;
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTvLingqian.setOnClickListener(null);
    viewTvLingqian = null;
    viewIvLingqian.setOnClickListener(null);
    viewIvLingqian = null;
    viewRlGolds.setOnClickListener(null);
    viewRlGolds = null;
    viewRlBanka.setOnClickListener(null);
    viewRlBanka = null;
    viewRlKaidian.setOnClickListener(null);
    viewRlKaidian = null;
    viewRlShiwan.setOnClickListener(null);
    viewRlShiwan = null;
    viewRlShoutu.setOnClickListener(null);
    viewRlShoutu = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
  }
}
