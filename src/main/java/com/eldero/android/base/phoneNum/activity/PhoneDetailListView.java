/*
 * Shows a pull-to-refresh list for the phone book detail screen. Data is requested through a
 * PhoneDataLoader that reports back to a PhoneDetailHandler bound to this activity. Both the
 * list's refresh gesture and onCreate call loadData, which issues requestDetail. The back button
 * closes the screen with a slide-down exit animation.
 */
package com.eldero.android.base.phoneNum.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.eldero.android.base.phoneNum.adapter.PhoneDetailAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.android.base.phoneNum.model.PhoneListHelper;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.thirdgit.pullToRefresh.PullRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.PushRefreshListView;

@SuppressLint("HandlerLeak")
public class PhoneDetailListView extends BaseActivity implements View.OnClickListener, PullRefreshListener {

    PushRefreshListView listView;

    private Button backButton;

    PhoneDetailAdapter adapter;

    private Handler refreshHandler;
    PhoneListHelper listHelper;
    private PhoneDataLoader dataLoader;

    private void initViews() {
        listView = (PushRefreshListView) findViewById(R.id.phone_detail_list);
        listView.setonRefreshListener(this);
        backButton = (Button) findViewById(R.id.phone_detail_back);
        backButton.setOnClickListener(this);
    }

    private void initHandler() {
        // The handler must exist before the loader that reports to it. loadData must run after
        // this method, because dataLoader is null until here.
        refreshHandler = new PhoneDetailHandler(this);
        dataLoader = new PhoneDataLoader(refreshHandler);
    }

    private void loadData() {
        dataLoader.requestDetail();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_detail_activity);
        initViews();
        initHandler();
        loadData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.phone_detail_back:
                finish();
                // The 0 gives no enter animation to the screen underneath, while push_bottom_out
                // animates this screen as it leaves.
                overridePendingTransition(0, R.anim.push_bottom_out);
                break;
            default:
                break;

        }
    }

}
