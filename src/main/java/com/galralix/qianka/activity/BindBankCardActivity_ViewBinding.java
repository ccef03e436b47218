package com.galralix.qianka.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

/**
 * Binds BindBankCardActivity's views; the bank-type row has a click but no field.
 */
public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View ivBackView;

  private View etBanktypeView;

  private View tvUpView;

  private View tvUserxyView;

  private View llSelectBankTypeView;

  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBanknum = Utils.findRequiredViewAsType(source, R.id.et_banknum, "field 'etBanknum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_banktype, "field 'etBanktype' and method 'onViewClicked'");
    target.etBanktype = Utils.castView(view, R.id.et_banktype, "field 'etBanktype'", TextView.class);
    etBanktypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userxy, "field 'tvUserxy' and method 'onViewClicked'");
    target.tvUserxy = Utils.castView(view, R.id.tv_userxy, "field 'tvUserxy'", TextView.class);
    tvUserxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIsAgree = Utils.findRequiredViewAsType(source, R.id.iv_isAgree, "field 'ivIsAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_select_bank_type, "method 'onViewClicked'");
    llSelectBankTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etBanknum = null;
    target.etBanktype = null;
    target.etPhone = null;
    target.tvUp = null;
    target.tvUserxy = null;
    target.ivIsAgree = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etBanktypeView.setOnClickListener(null);
    etBanktypeView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvUserxyView.setOnClickListener(null);
    tvUserxyView = null;
    llSelectBankTypeView.setOnClickListener(null);
    llSelectBankTypeView = null;
  }
}
