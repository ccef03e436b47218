/*
 * Binds ExchangeActivity's title view and hooks four click targets to its onViewClicked. Only the
 * title becomes an activity field. The four buttons are looked up only to take clicks, and each is
 * kept in a field of this binding so unbind() can remove its listener. unbind() may run once; a
 * second call throws.
 */
package com.galralix.qianka.activity.exchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(). A null here marks the binding as already cleared.
   */
  private ExchangeActivity target;

  private View ivBackView;

  private View tvGoodsView;

  private View tvPhoneView;

  private View tvRecordView;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Searches the whole window via its decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, throwing if the id is absent or the view is not
    // a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted text is used only in the error message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A debounced listener ignores a second click arriving before the next main-thread frame,
    // which prevents starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "method 'onViewClicked'");
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // Throws on a second unbind instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener releases the views' reference to the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
