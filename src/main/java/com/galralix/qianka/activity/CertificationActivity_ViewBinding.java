package com.galralix.qianka.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

/**
 * Binds CertificationActivity's views; the two choice rows, the commit button and the back icon call onViewClicked(View).
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View ivBackView;

  private View rlIdcardCertificationView;

  private View rlBankcardCertificationView;

  private View btnCommitView;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.rl_idcard_certification, "field 'rlIdcardCertification' and method 'onViewClicked'");
    target.rlIdcardCertification = Utils.castView(view, R.id.rl_idcard_certification, "field 'rlIdcardCertification'", RelativeLayout.class);
    rlIdcardCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIdcardCertification = Utils.findRequiredViewAsType(source, R.id.iv_idcard_certification, "field 'ivIdcardCertification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bankcard_certification, "field 'rlBankcardCertification' and method 'onViewClicked'");
    target.rlBankcardCertification = Utils.castView(view, R.id.rl_bankcard_certification, "field 'rlBankcardCertification'", RelativeLayout.class);
    rlBankcardCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBankcardCertification = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_certification, "field 'ivBankcardCertification'", ImageView.class);
    target.boxIdcard = Utils.findRequiredViewAsType(source, R.id.box_idcard, "field 'boxIdcard'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.boxBankcard = Utils.findRequiredViewAsType(source, R.id.box_bankcard, "field 'boxBankcard'", CheckBox.class);
    target.llBankInput = Utils.findRequiredViewAsType(source, R.id.ll_bankInput, "field 'llBankInput'", LinearLayout.class);
    target.llPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_phoneInput, "field 'llPhoneInput'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tvPhone1'", TextView.class);
    target.llPhone1 = Utils.findRequiredViewAsType(source, R.id.ll_phone1, "field 'llPhone1'", LinearLayout.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'etName1'", EditText.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlIdcardCertification = null;
    target.ivIdcardCertification = null;
    target.rlBankcardCertification = null;
    target.ivBankcardCertification = null;
    target.boxIdcard = null;
    target.etName = null;
    target.etIdcard = null;
    target.tvNotice = null;
    target.btnCommit = null;
    target.boxBankcard = null;
    target.llBankInput = null;
    target.llPhoneInput = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvPhone1 = null;
    target.llPhone1 = null;
    target.etBankNo = null;
    target.etName1 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlIdcardCertificationView.setOnClickListener(null);
    rlIdcardCertificationView = null;
    rlBankcardCertificationView.setOnClickListener(null);
    rlBankcardCertificationView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
