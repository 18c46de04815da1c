/*
 * A fragment for the phone book home page: a grid of entries wrapped in a pull-to-refresh scroll
 * view, plus navigation buttons that open the host's side menus. onCreateView inflates the layout,
 * builds the grid, creates the handler and loader, then makes the first requestGrid call. Pulling
 * the scroll view repeats that request. Data arrives through a PhoneGridHandler that is given this
 * fragment. Tapping any grid item opens PhoneNumList.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.eldero.android.application.control.activity.HomeSlideActivity;
import com.eldero.android.base.phoneNum.adapter.PhoneGridAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.android.thirdgit.pullToRefresh.MyGridView;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshScrollView;
import com.eldero.android.thirdgit.pullToRefresh.ScrollRefreshListener;

import java.util.ArrayList;

/**
 * 电话号码簿首页
 */
@SuppressLint("HandlerLeak")
public class PhoneMainGrid extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, ScrollRefreshListener {

    private View rootView;

    PushRefreshScrollView scrollView;
    MyGridView gridView;

    PhoneGridAdapter gridAdapter;

    private Button leftButton;
    private Button rightButton;

    private Handler handler;
    private PhoneDataLoader dataLoader;
    ArrayList items;

    private void initGridView() {
        scrollView = (PushRefreshScrollView) rootView.findViewById(R.id.phone_grid_push_scrollview);

        // The grid is inflated from its own layout with no parent and then added to the scroll
        // view as a child, instead of being found inside rootView.
        gridView = (MyGridView) LayoutInflater.from(getActivity()).inflate(R.layout.phone_main_grid, null);
        leftButton = (Button) rootView.findViewById(R.id.homepage_nav_left_button);
        rightButton = (Button) rootView.findViewById(R.id.homepage_nav_right_button);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(this);
        scrollView.addChild(gridView);
        scrollView.setonRefreshListener(this);
        scrollView.onRefreshComplete();
    }

    private void initHandler() {
        handler = new PhoneGridHandler(this);
        dataLoader = new PhoneDataLoader(handler);
    }

    private void loadData() {
        dataLoader.requestGrid();

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a container, so no parent layout parameters are applied to rootView.
        // Every view lookup in initGridView depends on this assignment.
        rootView = inflater.inflate(R.layout.phone_main_grid_tab, null);
        initGridView();
        initHandler();
        loadData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the host activity is HomeSlideActivity. Any other host throws
        // ClassCastException on the first button click.
        HomeSlideActivity homeSlideActivity = (HomeSlideActivity) getActivity();
        switch (v.getId()) {
            case R.id.homepage_nav_left_button:
                homeSlideActivity.showLeftMenu();
                break;
            case R.id.homepage_nav_right_button:
                homeSlideActivity.showRightMenu();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position and id are ignored. Every item opens the same PhoneNumList screen with no
        // extras.
        Intent intent = new Intent(getActivity(), PhoneNumList.class);
        startActivity(intent);
        // push_bottom_in animates the new screen in, and 0 leaves the current screen without an
        // exit animation.
        getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
