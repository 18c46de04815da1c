/*
 * Shows a paged list of rule search results for the title, force and rule passed in by the
 * launching intent. onCreate reads the extras, binds the views, wires the adapter, loader and
 * listeners, then calls refresh, which resets paging state and asks the loader for page 1. When
 * new rows land in newDataList, updateList merges them into dataList and notifies the adapter.
 * dataList is the adapter's backing list, so it is changed in place and never replaced.
 */
package com.eldero.android.application.control.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldero.android.application.control.adapter.RuleSearchListAdapter;
import com.eldero.android.application.model.service.RuleSearchLoader;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import java.util.ArrayList;

/**
 * 交通运输-法规查询列表
 */
public class TransRuleSearchListActivity extends BaseActivity{

    /**
     * Decides whether updateList drops the rows on screen before appending the latest page.
     */
    protected boolean isRefresh = true;
    protected boolean isLoading = false;
    /**
     * Starts at 1 and is reset to 1 by refresh; loadData sends whatever value it holds at that
     * moment.
     */
    protected int pageIndex = 1;
    /**
     * False by default, so the empty view is left as the layout set it unless something turns this
     * on.
     */
    boolean showEmptyHint = false;
    protected ArrayList dataList = new ArrayList();
    /**
     * Holds the latest page only; updateList copies it into dataList but does not clear it.
     */
    protected ArrayList newDataList = new ArrayList();
    protected AdapterView.OnItemClickListener itemClickListener = new RuleItemClickListener(this);

    public Button backButton;
    public LinearLayout emptyView;
    public SingleLayoutListView listView;

    private String title = "";
    private String rule = "";
    private String force = "";

    private RuleSearchListAdapter adapter;
    private Handler handler;
    private RuleSearchLoader searchLoader;

    private void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry an extras bundle; a missing key leaves the matching
        // field null, and that null is passed to the loader.
        this.title = extras.getString("titleStr");
        this.force = extras.getString("forceStr");
        this.rule = extras.getString("ruleStr");
    }

    private void initViews() {
        this.backButton = (Button)findViewById(R.id.info_list_btn_back);

        this.listView = (SingleLayoutListView)findViewById(R.id.rule_list_list);
        this.emptyView = (LinearLayout)findViewById(R.id.rule_list_empty);
        // Together with setAutoLoadMore, lets the list ask for more rows at its end through the
        // RuleLoadListener set in initComponents.
        this.listView.setCanLoadMore(true);
        this.listView.setAutoLoadMore(true);
    }

    private void initComponents() {
        this.handler = new RuleSearchHandler(this);

        // The adapter is given dataList itself, which is why updateList edits that list instead of
        // assigning a new one.
        this.adapter = new RuleSearchListAdapter(this.dataList, this);
        this.listView.setAdapter(this.adapter);
        // The loader takes the handler, so the handler has to be created first.
        this.searchLoader = new RuleSearchLoader(this, this.handler);

        this.listView.setOnItemClickListener(this.itemClickListener);

        this.listView.setOnLoadListener(new RuleLoadListener(this));
        this.backButton.setOnClickListener(new RuleBackClickListener(this));
    }

    public void refresh()
    {
        this.isRefresh = true;
        this.isLoading = false;
        this.pageIndex = 1;

        // Puts the list into its refresh state before the request goes out.
        this.listView.prepareRefresh();
        loadData();
    }

    public void loadData()
    {
        this.searchLoader.requestRules(this.title, this.force, this.rule, this.pageIndex);
    }

    protected void updateList()
    {
        // Example: with 10 rows shown and 10 new ones, a refresh ends with 10 rows and a load-more
        // ends with 20.
        if (this.isRefresh) {
            this.dataList.clear();
        }

        this.dataList.addAll(this.newDataList);
        // The empty view is touched only when showEmptyHint is set; then it shows for 0 rows and
        // hides otherwise.
        if (this.showEmptyHint) {
            if (this.dataList.size() > 0)
                this.emptyView.setVisibility(View.GONE);
            else
                this.emptyView.setVisibility(View.VISIBLE);
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_rule_list_activity);
        // Extras are read first and views before components, because initComponents uses listView
        // and backButton and the request uses title, force and rule.
        readIntentExtras();
        initViews();
        initComponents();

        // Fetches the first page as soon as the screen is built.
        refresh();
    }
}
