/*
 * Pager adapter that serves fragments and tab titles from two caller-supplied lists by the same
 * index. The page count comes from the fragment list alone. Titles must be at least as long as the
 * fragments list, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.galralix.qianka.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面，标题与页面按位置一一对应
 */
public class MyViewPageAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<? extends Fragment> fragments;

    public MyViewPageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        // Both lists are stored by reference. Later changes to them show up here, but the pager
        // refreshes only when told to.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Three fragments give three pages, whatever the titles list holds.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
