/*
 * Binds the views of a RegisterActivity layout into the activity's fields, and sends clicks on the
 * back button, the get-code view and the register button to the activity's one onViewClicked
 * method. The constructor finds each view by id under a root view, casts it and stores it on the
 * target. It also keeps the three clickable views, so that unbind can later remove their listeners
 * and null every bound field. unbind may run once only.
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
import com.galralix.qianka.view.CountDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Holds the back-button view so unbind can detach its click listener.
   */
  private View view7f080097;

  /**
   * Holds the get-code view for the same reason.
   */
  private View view7f0801d9;

  /**
   * Holds the register button for the same reason.
   */
  private View view7f080055;

  /**
   * The activity window's decor view is used as the root, so every id in the activity's content
   * layout can be found under it.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the id is absent under source or
   * the view has the wrong type, so a layout missing any of these views fails here, not at a later
   * use.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080097 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llEditphone = Utils.findRequiredViewAsType(source, R.id.ll_editphone, "field 'llEditphone'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llEditpass = Utils.findRequiredViewAsType(source, R.id.ll_editpass, "field 'llEditpass'", LinearLayout.class);
    target.etInvitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'etInvitecode'", EditText.class);
    target.llEditinvitecode = Utils.findRequiredViewAsType(source, R.id.ll_editinvitecode, "field 'llEditinvitecode'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", CountDownTextView.class);
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEditcode = Utils.findRequiredViewAsType(source, R.id.ll_editcode, "field 'llEditcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The first call nulls target, so a second call reaches this check and throws instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.llEditphone = null;
    target.etPassword = null;
    target.llEditpass = null;
    target.etInvitecode = null;
    target.llEditinvitecode = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.llEditcode = null;
    target.btnRegister = null;

    // The anonymous listeners capture target, so they are removed to stop the views from still
    // referring to the unbound activity.
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
