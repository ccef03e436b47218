package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.CheckAppInstalledUtil;
import com.galralix.qianka.util.TimeUtil;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.dialog.PopupDialog1;
import com.galralix.qianka.view.dialog.PopupDialog2;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 做专属任务：打开应用试玩满预期时间后领取专属奖励
 */
public class DoPrivateTaskActivity extends RxAppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_readtime)
    TextView tvReadtime;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_getrewards)
    TextView tvGetrewards;
    String packageName;
    /**
     * 预期试玩时间（分钟）
     */
    int expecttime;
    int id;
    Double money;
    private long currentTime;
    private long reCurrentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_private_task);
        ButterKnife.bind(this);
        DoPrivateTaskActivity__JumpCenter.bind(this);
        tvTitle.setText("专属任务");
        tvMoney.setText(String.format("%.2f", money));
        tvReadtime.setText("打开应用试用" + expecttime + "分钟");
    }

    @OnClick({R.id.iv_back, R.id.tv_download, R.id.tv_getrewards})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_download:
                if (CheckAppInstalledUtil.isInstalled(this, packageName)) {
                    currentTime = System.currentTimeMillis();
                    CheckAppInstalledUtil.openApp(this, packageName);
                } else {
                    ToastUtils.getInstanc(this).showToast("您还未安装该应用，请先安装");
                }
                break;
            case R.id.tv_getrewards:
                if (TimeUtil.getDistanceTime(currentTime, reCurrentTime) < (expecttime * 60)) {
                    PopupDialog1 popupDialog1 = new PopupDialog1(this, false, false);
                    popupDialog1.setDialogMessage("您的试玩时间不够" + expecttime + "分钟");
                    popupDialog1.show();
                } else {
                    HttpHeper.get(this).toolService().getPrivateRewards(id)
                            .compose(getThread())
                            .compose(bindToLifecycle())
                            .subscribe(new CommonCallBack<String>(true, this) {
                                @Override
                                public void onCallBackSuccess(String response) {
                                    final PopupDialog2 popupDialog2 = new PopupDialog2(DoPrivateTaskActivity.this, false, false);
                                    popupDialog2.setDialogButton("继续赚钱", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, "分享收徒", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupDialog2.dismiss();
                                            finish();
                                            startActivity(new Intent(DoPrivateTaskActivity.this, ShouTuActivity.class));
                                        }
                                    });
                                    popupDialog2.setDialogMessage("完成专属任务");
                                    popupDialog2.setDialogMoney(String.format("%.2f", money));
                                    popupDialog2.show();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentTime != 0) {
            reCurrentTime = System.currentTimeMillis();
        }
    }

    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
