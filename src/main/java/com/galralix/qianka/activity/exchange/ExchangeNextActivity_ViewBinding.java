/*
 * Binds ExchangeNextActivity's five display and input views into its fields and attaches debounced
 * click listeners on back and submit, both forwarding to onViewClicked. The two clickable views
 * are kept here so unbind() can detach their listeners after the activity's fields are nulled.
 * Binding must happen after the layout is set, because every lookup is required and throws when an
 * id is missing.
 */
package com.galralix.qianka.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class ExchangeNextActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind(). A null target means unbind() already ran.
   */
  private ExchangeNextActivity target;

  private View ivBackView;

  private View tvUpView;

  public ExchangeNextActivity_ViewBinding(ExchangeNextActivity target) {
    // Uses the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeNextActivity_ViewBinding(final ExchangeNextActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
    target.tvGolds = Utils.findRequiredViewAsType(source, R.id.tv_golds, "field 'tvGolds'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // Back and submit are found only for their clicks, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing stops a double tap on submit from posting two orders through two onViewClicked
    // calls in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "method 'onViewClicked'");
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeNextActivity target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivGoods = null;
    target.tvGoodsname = null;
    target.tvGolds = null;
    target.etContact = null;

    // Detaching listeners drops the reference from each view back to the activity through the
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
  }
}
