/*
 * A ViewPager adapter that keeps two parallel lists, where entry i of titles names page i of
 * fragments. moveTab, addTab and removeTab change both lists in step and then call
 * notifyDataSetChanged. getItemPosition returns POSITION_NONE, so on each notify the pager drops
 * every page and asks getItem again, which puts reordered or removed fragments at their new
 * indexes. Both lists are the caller's own objects and are not copied.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ViewPager+Fragment适配器
 */
public class ColumnTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    private Context context;

    public ColumnTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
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

    /*交换数据源位置*/
    public void moveTab(int srcPosition, int targetPosition) {

        // Uses the same reorder as ColumnManagerAdapter2.onMove. For example, with src 1 and
        // target 4, distance is -3, so a copy goes to index 5 and removing index 1 leaves the page
        // at 4. The same steps run on titles so the two lists stay paired.
        int distance = srcPosition - targetPosition;
        if (Math.abs(distance) == 1) {
            //若两个Item相邻，使用简单的交换方法，这样可以避免不必要的移动
            Collections.swap(fragments, srcPosition, targetPosition);
            Collections.swap(titles, srcPosition, targetPosition);
        } else if (distance > 0) {
            fragments.add(targetPosition, fragments.get(srcPosition));
            fragments.remove(srcPosition + 1);

            titles.add(targetPosition, titles.get(srcPosition));
            titles.remove(srcPosition + 1);
        } else {
            fragments.add(targetPosition + 1, fragments.get(srcPosition));
            fragments.remove(srcPosition);

            titles.add(targetPosition + 1, titles.get(srcPosition));
            titles.remove(srcPosition);
        }

        notifyDataSetChanged();

    }

    /*新增页面*/
    public void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE the pager would keep existing pages where they were, and moves and
        // removals would not show.
        return POSITION_NONE;
    }

    /*获取自定义View*/
    public View getTabView(int position) {
        TextView view;
        // Position 0 uses the left tab layout and every other position uses the right one. Each is
        // inflated with no parent, and its root must be a TextView or the cast throws
        // ClassCastException.
        if (position == 0) {
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_left, null);
        } else {
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_right, null);
        }
        view.setText(titles.get(position));
        return view;
    }

    /*删除改变页面*/
    public void removeTab(int position) {

        titles.remove(position);
        fragments.remove(position);

        notifyDataSetChanged();
    }
}
