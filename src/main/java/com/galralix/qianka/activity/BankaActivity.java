/*
 * Hosts the bank-card screen as two swipeable tabs, a task list and a progress query, under a
 * sliding tab strip. onCreate binds the views and then builds the pages after reading a stored
 * login flag. Without that flag, a toast asks the user to log in and the login screen is started,
 * while this screen is still set up beneath it. The title array and the fragment list are kept in
 * the same order, so tab i shows fragment i.
 */
package com.galralix.qianka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galralix.qianka.R;
import com.galralix.qianka.adapter.MyViewPageAdapter;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BankaActivity extends RxAppCompatActivity implements OnTabSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    SlidingTabLayout magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyViewPageAdapter adapter;
    /**
     * Index 0 and 1 match the order in which init adds the fragments.
     */
    private String[] mTitles = new String[]{"任务列表", "进度查询"};
    private List<Fragment> fragments = new ArrayList<>();
    boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banka);
        // Binding must come before init, which writes to the bound title, pager and tab views.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        isLogin = (boolean) SpUtils.get(this, "isLogin", false);
        if (!isLogin) {
            ToastUtils.getInstanc(this).showToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
        tvTitle.setText("办卡赚钱");
        BanKaTaskFragment banKaTaskFragment = BanKaTaskFragment.newInstance(mTitles[0]);
        fragments.add(banKaTaskFragment);
        BanKaProgressFragment banKaProgressFragment = BanKaProgressFragment.newInstance(mTitles[1]);
        fragments.add(banKaProgressFragment);
        adapter = new MyViewPageAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), fragments);
        viewpager.setAdapter(adapter);
        // The tab strip takes its tabs from the pager, so it is attached after the adapter is set.
        magicIndicator.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
