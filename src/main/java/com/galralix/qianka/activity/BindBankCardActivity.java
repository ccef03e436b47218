/*
 * Collects a cardholder's name, bank card type, card number and reserved phone number, and submits
 * them to the bank bind request. The type is not typed in but chosen from a picker filled from
 * LeaveTypeData. Pressing submit checks the fields in order and stops at the first empty one with
 * a toast naming it, then requires the agreement box to be ticked. Only then is the request sent
 * on an IO thread, with its result on the main thread and tied to the activity's lifecycle.
 * Success shows a centred custom toast.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.galralix.qianka.R;
import com.galralix.qianka.data.LeaveTypeData;
import com.galralix.qianka.entity.BasePickerTypeEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.DisplayUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.PickerViewProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/*
 * 绑定银行卡
 * */

public class BindBankCardActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_banknum)
    EditText etBanknum;
    @BindView(R.id.et_banktype)
    TextView etBanktype;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_userxy)
    TextView tvUserxy;
    @BindView(R.id.iv_isAgree)
    CheckBox ivIsAgree;

    /**
     * Snapshots of the form values, taken when submit is pressed.
     */
    private String name;
    private String type;
    private String card_num;
    /**
     * Mirrors the agreement checkbox through its listener; false until the box is first ticked.
     */
    private boolean isAgreeUserAgreement;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("银行卡绑定");
        ivIsAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreeUserAgreement = isChecked;
            }
        });
    }

    /**
     * The type row and its text view open the same picker.
     */
    @OnClick({R.id.iv_back, R.id.tv_up, R.id.tv_userxy, R.id.ll_select_bank_type, R.id.et_banktype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.et_banktype:
            case R.id.ll_select_bank_type:
                // options1 indexes into this same list.
                List<BasePickerTypeEntity> typeEntityList = LeaveTypeData.getInstance().getTypeEntityList();
                PickerViewProvider.getCommonPicker(this, typeEntityList, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        etBanktype.setText(typeEntityList.get(options1).getName());
                    }
                }).show();
                break;
            case R.id.tv_up:
                // Values are read when submit is pressed, so edits made after a failed check are
                // used on the next press.
                name = etName.getText().toString();
                type = etBanktype.getText().toString();
                card_num = etBanknum.getText().toString();
                phone = etPhone.getText().toString();
                // An empty field stops submission with its own prompt; TextUtils.isEmpty counts
                // only null or zero-length text, so a field holding spaces passes.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstanc(this).showToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.getInstanc(this).showToast("请选择银行卡类型");
                    return;
                }
                if (TextUtils.isEmpty(card_num)) {
                    ToastUtils.getInstanc(this).showToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstanc(this).showToast("请输入银行卡预留手机号");
                    return;
                }
                if (!isAgreeUserAgreement) {
                    ToastUtils.getInstanc(this).showToast("请勾选用户协议");
                    return;
                }
                // onFail is not overridden here, so failures go to CommonCallBack's own handling.
                HttpHeper.get(this).toolService().bankBind(name, type, card_num, phone).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(this) {
                    @Override
                    public void onCallBackSuccess(String s) {
                        ToastMessage("绑定成功");
                    }
                });
                break;
            case R.id.tv_userxy:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * Same transformer as in BaseLazyFragment: subscribe on IO and observe on the main thread, so
     * the callback may update views.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }

    //绑定成功Toast
    private void ToastMessage(String message) {
        // Builds a toast from the bind-success layout showing the given message, centred on screen
        // for the short duration.
        LayoutInflater inflater = getLayoutInflater();
        // The next lines give the box an explicit 150dp square, converted to pixels.
        View view = inflater.inflate(R.layout.pop_bindsuccess, null);
        LinearLayout linearLayout = view.findViewById(R.id.toast_linear);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dp2px(BindBankCardActivity.this, 150), DisplayUtils.dp2px(BindBankCardActivity.this, 150)));
        TextView tvMessage = view.findViewById(R.id.tv_bindsuccrss);
        tvMessage.setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
