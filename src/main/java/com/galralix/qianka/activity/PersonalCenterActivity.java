/*
 * Personal-center screen. It checks the stored login flag, fills balance, gold and avatar from the
 * cached user, and shows nine function tiles in a three-column grid, each opening another screen.
 * A server call reports whether there are unread messages, and its answer sets a flag and rebinds
 * the grid so the message tile can show a red dot. Header taps lead to the balance screen, the
 * withdrawal screen or back, and onResume reloads the avatar.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.exchange.ExchangeActivity;
import com.galralix.qianka.activity.task.MyAuditActivity;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.UserFunctionEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.dialog.SpaceItemDecoration;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The order of this list fixes each tile's position. convert and the click handler use that
     * position to decide on the red dot and the target screen.
     */
    List<UserFunctionEntity> datas = new ArrayList<>();
    @BindView(R.id.iv_lingqian)
    ImageView ivLingqian;
    @BindView(R.id.iv_jinbi)
    ImageView ivJinbi;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_Immediatewithdrawal)
    TextView tvImmediatewithdrawal;
    @BindView(R.id.civ_head)
    CircleImageView civHead;

    boolean isLogin;
    private BaseQuickAdapter adapter;
    /**
     * Set only from the server reply and read in convert for the tile at position 4.
     */
    private boolean isHaveNewMessage;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        initdata();
    }

    private void initdata() {
        // A missing key yields false, so the user is treated as logged out.
        isLogin =(boolean) SpUtils.get(this,"isLogin",false);
        if (!isLogin) {
            ToastUtils.getInstanc(this).showToast("请先登录");
           // Opens the login screen without finishing this one, so the rest of initdata still
           // runs.
           startActivity(new Intent(this,LoginActivity.class));
        }

        tvTitle.setText("个人中心");
        // Without a cached user, the amount fields keep their layout text and no avatar is loaded.
        if (UserRequest.getInstance().getUser() != null) {
            tvCoins.setText(UserRequest.getInstance().getUser().getGold() + "");
            tvMoney.setText(UserRequest.getInstance().getUser().getMoney());

            Glide.with(this).load(UserRequest.getInstance().getUser().getHeadimg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(civHead);
        }
        // The reply arrives through the main-thread scheduler after initdata returns, by which
        // point adapter has been assigned below.
        getIsHaveNewMessage();
        // Three columns over nine tiles give three rows of three.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.addItemDecoration(new SpaceItemDecoration(1, Color.parseColor("#F0F0F0")));

        datas.add(new UserFunctionEntity(R.mipmap.jinbiduihuan, "金币兑换"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_income, "收入明细"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_withdrawal_manger, "提现管理"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_help_center, "帮助中心"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_message_center, "消息中心"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_account_set, "账户设置"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_change_account, "切换账号"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_myaudit, "我的审核"));
        datas.add(new UserFunctionEntity(R.mipmap.ic_about, "关于量冠"));
        adapter = new BaseQuickAdapter<UserFunctionEntity, BaseViewHolder>(R.layout.item_personalcenter, datas) {
            @Override
            protected void convert(final BaseViewHolder helper, UserFunctionEntity entity) {
                helper.setText(R.id.tv_title, entity.getTitle());
                final ImageView iv_message = helper.getView(R.id.iv_reddot);
                helper.setImageResource(R.id.iv_img, entity.getImg());
                // Position 4 is the message-center tile, the fifth entry added above.
                if (helper.getAdapterPosition() == 4) {
                    if (isHaveNewMessage)
                        iv_message.setVisibility(View.VISIBLE);

                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tile is tapped, not when it was bound. It
                        // maps to screens in the same order as datas (0 exchange through 8 about),
                        // so the two must change together.
                        if (helper.getAdapterPosition() == 0) {
                            startActivity(new Intent(PersonalCenterActivity.this, ExchangeActivity.class));
                        } else if (helper.getAdapterPosition() == 1) {
                            startActivity(new Intent(PersonalCenterActivity.this, IncomeDetailsActivity.class));
                        } else if (helper.getAdapterPosition() == 2) {
                            startActivity(new Intent(PersonalCenterActivity.this, WithDrawalMangerActivity.class));
                        } else if (helper.getAdapterPosition() == 3) {
                            startActivity(new Intent(PersonalCenterActivity.this, HelpCenterActivity.class));
                        } else if (helper.getAdapterPosition() == 4) {
                            // Hides the dot at once on tap, but isHaveNewMessage is not reset, so
                            // a later rebind shows the dot again while the flag stays true.
                            iv_message.setVisibility(View.INVISIBLE);
                            startActivity(new Intent(PersonalCenterActivity.this, MessageCenterActivity.class));
                        } else if (helper.getAdapterPosition() == 5) {
                            startActivity(new Intent(PersonalCenterActivity.this, SettingActivity.class));
                        } else if (helper.getAdapterPosition() == 6) {
                            startActivity(new Intent(PersonalCenterActivity.this, ChangeAccountActivity.class));
                        } else if (helper.getAdapterPosition() == 7) {
                            startActivity(new Intent(PersonalCenterActivity.this, MyAuditActivity.class));
                        } else if (helper.getAdapterPosition() == 8) {
                            startActivity(new Intent(PersonalCenterActivity.this, AboutUsActivity.class));
                        }

                    }
                });
            }
        };
        recycler.setAdapter(adapter);

    }

    private void getIsHaveNewMessage() {
        HttpHeper.get(this).toolService().isHaveNewMessage().compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(this) {
            @Override
            public void onCallBackSuccess(String result) {
                // Only the exact string "1" means new messages, and any other reply clears the
                // flag. Both branches rebind every tile so convert re-reads the flag.
                if (result.equals("1")) {
                    isHaveNewMessage = true;
                    adapter.notifyDataSetChanged();
                } else {
                    isHaveNewMessage = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * The wallet icon and the amount text both open the balance screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_lingqian, R.id.tv_money, R.id.tv_Immediatewithdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_lingqian:
            case R.id.tv_money:
                startActivity(new Intent(this, MyBalanceActivity.class));
                break;
            case R.id.tv_Immediatewithdrawal:
                startActivity(new Intent(this, WithdrawalWayActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the avatar each time the screen returns to the foreground, so a head image
        // changed in the cached user while another screen was open gets shown.
        if (UserRequest.getInstance().getUser() != null) {
            Glide.with(this).load(UserRequest.getInstance().getUser().getHeadimg()).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(civHead);
        }
    }

    /**
     * 自定义变换
     *
     * @return 返回一个变换
     */
    public <T> ObservableTransformer<T, T> getThread() {
        // Network work runs on IO threads and callbacks run on the main thread. bindToLifecycle at
        // the call site stops delivery after teardown.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
