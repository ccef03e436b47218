/*
 * Screen where the user types an invite code and submits it to the server. Submitting an empty
 * field only shows a prompt toast. Otherwise the text is sent as typed, the request runs off the
 * main thread, the result comes back on it, and a success shows a confirmation toast.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InputInviteCodeActivity extends RxAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_up)
    TextView tvUp;
    private String invite_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_invite_code);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("输入邀请码");
    }

    @OnClick({R.id.iv_back, R.id.tv_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_up:
                invite_code = etInviteCode.getText().toString();
                // TextUtils.isEmpty treats null and "" as empty, so text made only of spaces
                // passes this check and is sent.
                if (TextUtils.isEmpty(invite_code)) {
                    ToastUtils.getInstanc(this).showToast("请填写邀请码");
                    return;
                }
                // Only success is handled here, with a toast; a failure gets CommonCallBack's toast.
                // bindToLifecycle drops the request if the activity ends first.
                HttpHeper.get(this).toolService().inputInviteCode(invite_code)
                        .compose(getThread()).compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>(this) {
                            @Override
                            public void onCallBackSuccess(String result) {
                                ToastUtils.getInstanc(InputInviteCodeActivity.this).showToast("邀请成功");
                            }
                        });
                break;
        }
    }

    /**
     * Each call builds a transformer that subscribes on the IO scheduler and delivers on the main
     * thread, so the success toast is shown from the UI thread.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
