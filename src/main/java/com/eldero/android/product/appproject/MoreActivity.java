package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchContract;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.search.SearchPresenter;
import com.eldero.android.product.component.search.SearchResultAdapter;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of search results for the keyword passed in the intent, with the keyword as the
 * screen title. Only type "6" sets anything up. There keyword2 picks the presenter request, both
 * for the first load and for pull-to-refresh: "1" calls search with "8", while "2" and "3" call
 * searchJmp with "130" or "85". Results arrive in onSearchResult, which replaces items and feeds
 * the adapter; that method and onSearchError both end the refresh and hide the spinner. Tapping a
 * row opens its InfoBean through InfoRouter, and rapid repeat taps are ignored.
 */
public class MoreActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    @BindView(R.id.morelist)
    SingleLayoutListView listView;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mygridview)
    GridView mygridview;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    private SearchResultAdapter adapter;
    /**
     * Replaced wholesale by onSearchResult, so the click listener always indexes the latest list;
     * the adapter receives the same list through setData.
     */
    protected List<InfoBean> items = new ArrayList<>();
    /**
     * All three are read from intent extras in initView: keyword is the search text and the title,
     * type gates the whole setup, and keyword2 selects the search variant.
     */
    private String keyword, type, keyword2;

    @Override
    protected int getLayoutId() {
        return R.layout.morelayout;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keyword = getIntent().getStringExtra("keyword");
        keyword2 = getIntent().getStringExtra("keyword2");
        type = getIntent().getStringExtra("type");
        tv_title.setText(keyword);
        // Any other type leaves the list without an adapter or listeners and starts no search.
        if ("6".equals(type)) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.startSpinning();
            // Only keyword2 "1" turns the old adapter style off; every other value keeps it.
            boolean oldStyle = !"1".equals(keyword2);
            adapter = new SearchResultAdapter(this, items, oldStyle);
            listView.setAdapter(adapter);
            listView.setCanRefresh(true);
            listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Repeats exactly the request of the first load for the same keyword2, so a
                    // refresh reloads the same results.
                    switch (keyword2) {
                        case "1":
                            presenter.search(keyword, "8", "100", 1);
                            break;
                        case "2":
                            presenter.searchJmp(keyword, "130", "100", 2);
                            break;
                        case "3":
                            presenter.searchJmp(keyword, "85", "100", 3);
                            break;
                    }
                }
            });

            // keyword2 is first mapped to a position from 0 to 2, with -1 for any other value; the
            // position then selects the request, and -1 starts none.
            int pos=0;
            switch (keyword2) {
                case "1":
                    pos=0;
                    break;
                case "2":
                    pos=1;
                    break;
                case "3":
                    pos=2;
                    break;
                default:
                    pos=-1;
                    break;
            }

            switch (pos){
                case 0:
                    presenter.search(keyword, "8", "100", 1);
                    break;
                case 1:
                    presenter.searchJmp(keyword, "130", "100", 2);
                    break;
                case 2:
                    presenter.searchJmp(keyword, "85", "100", 3);
                    break;

            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // items is replaced in onSearchResult; position counts the list's header too.
                    InfoRouter.openInfo(MoreActivity.this, items.get(position - listView.getHeaderViewsCount()), "");
                }
            });
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        // The searches started in initView and by the refresh listener both go through this
        // presenter.
        presenter = new SearchPresenter();
    }

    @Override
    public void onHistoryLoaded(List<SearchHistoryBean> data) {

    }

    @Override
    public void onHistoryAdded(SearchHistoryBean data) {

    }

    @Override
    public void onSearchResult(List<InfoBean> data, int totalResults) {
        // Ends the pull-to-refresh state and the spinner before swapping in the new list, and
        // hides the no-data text because results arrived.
        listView.onRefreshComplete();
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        items = data;
        info_nodata_tv.setVisibility(View.GONE);
        adapter.setData(items);
    }

    @Override
    public void showEmptyView() {
        // Only the no-data text becomes visible; the emptyview image is left as it is.
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onSearchError(int position) {
        // An error only ends the refresh state and the spinner; the list keeps whatever items it
        // already showed.
        listView.onRefreshComplete();
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
