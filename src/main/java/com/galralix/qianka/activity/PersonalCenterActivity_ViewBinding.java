/*
 * Binds the views of a PersonalCenterActivity layout to its fields, and wires four of them to its
 * onViewClicked(View) through debouncing click listeners. The constructor looks up each view by id
 * under the given root and throws if one is missing or has the wrong type. It keeps the four
 * clickable views in its own fields so unbind can detach their listeners. unbind clears the
 * activity first, so a second call throws instead of running again.
 */
package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  /**
   * Kept here, apart from the activity's ivBack field, so unbind can still reach the view to
   * remove its listener after the activity fields are nulled.
   */
  private View ivBackView;

  private View ivLingqianView;

  private View tvImmediatewithdrawalView;

  private View tvMoneyView;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The window's decor view is the root, so every lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method; it only ends up in the
    // exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views pass themselves, so onViewClicked has to tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.ivJinbi = Utils.findRequiredViewAsType(source, R.id.iv_jinbi, "field 'ivJinbi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_lingqian, "field 'ivLingqian' and method 'onViewClicked'");
    target.ivLingqian = Utils.castView(view, R.id.iv_lingqian, "field 'ivLingqian'", ImageView.class);
    ivLingqianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Immediatewithdrawal, "field 'tvImmediatewithdrawal' and method 'onViewClicked'");
    target.tvImmediatewithdrawal = Utils.castView(view, R.id.tv_Immediatewithdrawal, "field 'tvImmediatewithdrawal'", TextView.class);
    tvImmediatewithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail loudly rather than touch
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llHead = null;
    target.ivJinbi = null;
    target.ivLingqian = null;
    target.recycler = null;
    target.tvImmediatewithdrawal = null;
    target.tvCoins = null;
    target.tvMoney = null;
    target.civHead = null;

    // Removing the listeners stops the views holding the activity through the anonymous listener
    // objects.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLingqianView.setOnClickListener(null);
    ivLingqianView = null;
    tvImmediatewithdrawalView.setOnClickListener(null);
    tvImmediatewithdrawalView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
  }
}
