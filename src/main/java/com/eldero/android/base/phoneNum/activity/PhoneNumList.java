/*
 * Shows the phone number list reached from the home grid. It is a pull-to-refresh list whose data
 * comes from requestList on a PhoneDataLoader, which reports to a PhoneNumHandler bound to this
 * activity. onCreate finds the views, creates the handler and loader, then loads once, and pulling
 * the list loads again. Tapping any row opens PhoneDetailListView, and the back button closes the
 * screen with a slide-down animation.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.eldero.android.base.phoneNum.adapter.PhoneNumAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.thirdgit.pullToRefresh.PullRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshListView;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class PhoneNumList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullRefreshListener {

    PushRefreshListView listView;

    private Button backButton;

    PhoneNumAdapter listAdapter;

    private Handler handler;
    private PhoneDataLoader dataLoader;
    ArrayList items;

    private void initViews() {
        listView = (PushRefreshListView) findViewById(R.id.phone_num_list);
        listView.setonRefreshListener(this);

        listView.setOnItemClickListener(this);
        backButton = (Button) findViewById(R.id.phone_num_back);

        backButton.setOnClickListener(this);
    }

    private void initHandler() {
        // Runs before the first loadData, which needs dataLoader to exist.
        handler = new PhoneNumHandler(this);
        dataLoader = new PhoneDataLoader(handler);
    }

    private void loadData() {
        dataLoader.requestList();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_list);
        initViews();
        initHandler();
        loadData();
    }

    @Override
    public void onClick(View v) {

        // Only the back button is matched. Clicks with any other id pass through the switch with
        // no effect.
        switch (v.getId()) {
            case R.id.phone_num_back:
                finish();
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row's position is not passed on, so every row opens the same detail screen with no
        // extras.
        Intent intent = new Intent(this, PhoneDetailListView.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
