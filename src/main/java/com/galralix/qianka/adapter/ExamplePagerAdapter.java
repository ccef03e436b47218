/*
 * Shows one page per string in the list, each page a centred black TextView holding that string,
 * with the same string as the page title. getItemPosition looks a page's text up in the list to
 * find its position.
 */
package com.galralix.qianka.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> mDataList;

    public ExamplePagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks for no items.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());
        view.setText(mDataList.get(position));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        // The single-argument setTextSize uses scaled pixels (sp).
        view.setTextSize(28);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are matched by their text. With a duplicate title, indexOf gives the first match.
        // Text no longer in the list returns POSITION_NONE, so the pager drops that page.
        String title = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(title);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
