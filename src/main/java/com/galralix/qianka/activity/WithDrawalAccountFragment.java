/*
 * Loads the user's withdrawal accounts from the server and shows each one as its value, or as 未绑定
 * when it is empty. Loading starts in onRealLoaded, repeats on every resume once the views are
 * bound, and runs again after each successful WeChat or Alipay bind. An edit icon either opens a
 * text dialog whose confirm sends the typed account to the matching bind endpoint, or opens the
 * bank card screen. Every request runs off the main thread, delivers on it, and is tied to the
 * fragment's lifecycle.
 */
package com.galralix.qianka.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.entity.WithDrawalInfoEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;

/**
 * The withdrawal accounts tab: the bound WeChat, Alipay and bank accounts. WeChat and Alipay are
 * edited in a dialog; the bank card in BindBankCardActivity.
 */
public class WithDrawalAccountFragment extends BaseLazyFragment {
    /**
     * newInstance stores the title in the arguments under this key.
     */
    private static final String KEY = "title";
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.iv_editwx)
    ImageView ivEditwx;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.iv_editali)
    ImageView ivEditali;
    @BindView(R.id.tv_bankcard)
    TextView tvBankcard;
    @BindView(R.id.iv_edit_bankcard)
    ImageView ivEditBankcard;

    /**
     * Passing the title through the arguments bundle lets it survive when the system re-creates
     * the fragment.
     */
    public static WithDrawalAccountFragment newInstance(String title) {
        WithDrawalAccountFragment fragment = new WithDrawalAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRealLoaded() {
        getWithDrawalInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a bank card bound in BindBankCardActivity on return; before the page is first
        // shown its views are not bound yet.
        if (tvWx != null) {
            getWithDrawalInfo();
        }
    }

    private void getWithDrawalInfo() {
        HttpHeper.get(getContext()).toolService().getWithDrawalInfo()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<WithDrawalInfoEntity>(getContext()) {
                    @Override
                    public void onCallBackSuccess(WithDrawalInfoEntity info) {
                        // TextUtils.isEmpty treats both null and "" as not bound.
                        tvWx.setText(TextUtils.isEmpty(info.getWeixin()) ? "未绑定" : info.getWeixin());
                        tvAli.setText(TextUtils.isEmpty(info.getAlipay()) ? "未绑定" : info.getAlipay());
                        // The bank line depends on bank_no alone. With bank_type X and bank_no
                        // 6222 it reads "X 6222"; with no number it shows 未绑定, whatever the type
                        // is.
                        tvBankcard.setText(TextUtils.isEmpty(info.getBank_no()) ? "未绑定" : info.getBank_type() + " " + info.getBank_no());
                    }
                });
    }

    /**
     * One handler serves all three icons, split by view id.
     */
    @OnClick({R.id.iv_editwx, R.id.iv_editali, R.id.iv_edit_bankcard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_editwx:
                showBindDialog("绑定微信", true);
                break;
            case R.id.iv_editali:
                showBindDialog("绑定支付宝", false);
                break;
            case R.id.iv_edit_bankcard:
                // The bank card gets no dialog; it is edited on its own screen.
                startActivity(BindBankCardActivity.class);
                break;
        }
    }

    private void showBindDialog(String title, boolean isWeixin) {
        // A fresh EditText is made for each dialog and read in the confirm lambda, so each dialog
        // starts empty.
        EditText editText = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> bind(isWeixin, editText.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * isWeixin picks the endpoint: true sends account to weixinBind, false to alipayBind, and both
     * String results are handled the same way.
     */
    private void bind(boolean isWeixin, String account) {
        (isWeixin ? HttpHeper.get(getContext()).toolService().weixinBind(account)
                : HttpHeper.get(getContext()).toolService().alipayBind(account))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(getContext()) {
                    @Override
                    public void onCallBackSuccess(String s) {
                        ToastUtils.getInstanc(getContext()).showToast("绑定成功");
                        // Reloads so the new account replaces 未绑定 in its row.
                        getWithDrawalInfo();
                    }
                });
    }

    @Override
    protected int getResId() {
        // Layout for this page, returned to the base class.
        return R.layout.fragment_with_drawal_account;
    }
}
