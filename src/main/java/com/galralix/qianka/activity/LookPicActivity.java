/*
 * Copies the image URL list and start position from the launching Intent through
 * LookPicActivity__JumpCenter.bind. It then shows one page per URL in a ViewPager, creating a new
 * ImageView for each page and loading it with Glide. bind must run before setAdapter, because
 * getCount reads imgUrls.
 */
package com.galralix.qianka.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galralix.qianka.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动浏览 imgUrls，从 startPos 开始
 */
public class LookPicActivity extends RxAppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * These fields are package-visible so LookPicActivity__JumpCenter can write them. Both keep
     * their defaults when bind finds no pending builder.
     */
    ArrayList<String> imgUrls;
    int startPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pic);
        ButterKnife.bind(this);
        // Fills imgUrls and startPos. If no JumpCenter instance is pending, it returns without
        // setting them.
        LookPicActivity__JumpCenter.bind(this);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so the match is by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // fitCenter shows the whole image scaled inside the page. A failed load shows the
                // ic_logo image instead.
                Glide.with(LookPicActivity.this).load(imgUrls.get(position)).asBitmap().fitCenter().error(R.mipmap.ic_logo).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed page views are not reused: instantiateItem builds a new ImageView when
                // the page comes back.
                container.removeView((View) object);
            }
        });
        // Runs after the adapter is set. With no startPos extra the value is 0, the first image.
        viewpager.setCurrentItem(startPos);
    }
}
