/*
 * Binds GetBankCardActivity's views under a root view into its fields. These are the title, card
 * image, card name, money, description and the name and phone inputs. Clicks on the back arrow and
 * the submit view tv_up go to onViewClicked(View). unbind() nulls all nine fields and then
 * detaches both listeners through the view references held here. The one-argument constructor
 * roots the lookups at the activity's window decor view.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class GetBankCardActivity_ViewBinding implements Unbinder {
  private GetBankCardActivity target;

  /**
   * Kept only so unbind() can detach the listener after the activity's field is cleared.
   */
  private View ivBackView;

  private View tvUpView;

  public GetBankCardActivity_ViewBinding(GetBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetBankCardActivity_ViewBinding(final GetBankCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException with this description
    // during binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing base class ignores a repeat click until it re-enables on the main looper.
    // This stops a quick double tap on tv_up from sending the application twice within that
    // window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCardname = Utils.findRequiredViewAsType(source, R.id.tv_cardname, "field 'tvCardname'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The activity reads these two EditTexts when tv_up is clicked, so they have to exist in the
    // layout.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    // Both listeners call the same method, and the activity's switch on the view id decides
    // between going back and submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetBankCardActivity target = this.target;
    // Clearing target on the first call makes any second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCard = null;
    target.tvCardname = null;
    target.tvMoney = null;
    target.tvDesc = null;
    target.etName = null;
    target.etPhone = null;
    target.tvUp = null;

    // The detach happens after the activity's fields are nulled, using the kept view references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
  }
}
