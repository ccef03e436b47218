/*
 * Task list screen with four pages (try, register, high and other) in a ViewPager under a sliding
 * tab strip. onCreate builds one fragment per title, giving each its title and its index. It then
 * hands the titles and the fragments to one adapter, so tab labels and pages line up by position.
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
import com.galralix.qianka.activity.task.HighTaskFragment;
import com.galralix.qianka.activity.task.OtherTaskFragment;
import com.galralix.qianka.activity.task.RegisterFragment;
import com.galralix.qianka.activity.task.TryFragment;
import com.galralix.qianka.adapter.MyViewPageAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 任务列表：试玩、注册、高额、其他四个分页，每页在显示时才加载
 */
public class TaskListActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    SlidingTabLayout magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * This order sets the tab order. The fragments must be added in the same order, because the
     * adapter pairs titles and pages by index.
     */
    private String[] mTitles = new String[]{"试玩任务", "注册任务", "高额任务", "其他任务"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        tvTitle.setText("试玩赚钱");
        // The second argument is the page's position in mTitles, from 0 to 3.
        fragments.add(TryFragment.newInstance(mTitles[0], 0));
        fragments.add(RegisterFragment.newInstance(mTitles[1], 1));
        fragments.add(HighTaskFragment.newInstance(mTitles[2], 2));
        fragments.add(OtherTaskFragment.newInstance(mTitles[3], 3));
        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), Arrays.asList(mTitles), fragments));
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter.
        magicIndicator.setViewPager(viewpager);
    }

    /**
     * Takes no parameter, since only the back button is routed here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
