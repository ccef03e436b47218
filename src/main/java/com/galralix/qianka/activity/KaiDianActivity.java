/*
 * Builds a tabbed page with one ShopFragment per goods category. onCreate requests the categories,
 * appends each category's name and a fragment built from its name and id to two lists in the same
 * order, then sets the pager adapter and links the tab strip to the pager. It reuses the
 * activity_banka layout.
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
import com.galralix.qianka.entity.shop.GoodsCatesEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 开店: one ShopFragment tab for each goods category the server lists (goods/goods_cate).
 */
public class KaiDianActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    SlidingTabLayout magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * titles and fragments are parallel lists, so index i of each must describe the same category.
     * They are only appended to together inside the loop.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banka);
        ButterKnife.bind(this);
        tvTitle.setText("开店赚钱");
        HttpHeper.get(this).toolService().getGoodsCates()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<GoodsCatesEntity>(this) {
                    @Override
                    public void onCallBackSuccess(GoodsCatesEntity result) {
                        // For example, categories (A, id 3) and (B, id 7) give titles [A, B] and
                        // fragments [ShopFragment for A/3, ShopFragment for B/7], so tab 0 shows
                        // A.
                        for (GoodsCatesEntity.ListBean cate : result.getList()) {
                            titles.add(cate.getCate_name());
                            fragments.add(ShopFragment.newInstance(cate.getCate_name(), cate.getCate_id()));
                        }
                        // The adapter must be set before setViewPager. SlidingTabLayout throws
                        // IllegalStateException if the pager or its adapter is null, and it takes
                        // its tab titles from the adapter.
                        viewpager.setAdapter(new MyViewPageAdapter(getSupportFragmentManager(), titles, fragments));
                        magicIndicator.setViewPager(viewpager);
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    public <T> ObservableTransformer<T, T> getThread() {
        // Subscribing on IO and observing on the main thread lets the callback build fragments and
        // set the adapter.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
