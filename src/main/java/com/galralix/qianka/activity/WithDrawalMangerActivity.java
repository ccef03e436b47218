/*
 * Hosts two fragments in a swipeable pager, with a sliding tab strip above it and a back icon in
 * the title bar. onCreate inflates the layout, binds the annotated views and then builds the
 * pages. The titles array supplies both the tab labels and each fragment's argument, so its order
 * must match the order of the fragments list.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galralix.qianka.R;
import com.galralix.qianka.adapter.MyViewPageAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WithDrawalMangerActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    SlidingTabLayout magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyViewPageAdapter adapter;
    private String[] mTitles = {"提现进度", "提现帐号"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawal_manger);
        // Binding has to follow setContentView, because the view lookups search the layout it
        // inflates.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitle.setText("提现管理");
        WithDrawalProgressFragment progressFragment = WithDrawalProgressFragment.newInstance(mTitles[0]);
        fragments.add(progressFragment);

        WithDrawalAccountFragment accountFragment = WithDrawalAccountFragment.newInstance(mTitles[1]);
        fragments.add(accountFragment);

        adapter = new MyViewPageAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), fragments);
        viewpager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        magicIndicator.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
