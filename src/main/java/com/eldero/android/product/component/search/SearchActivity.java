/*
 * Runs a keyword search screen with two modes held in searching: 0 shows the saved search history
 * and 1 shows results. Submitting a keyword from the keyboard, or tapping a history entry,
 * switches to 1 and fires three presenter searches tagged 1, 2 and 3. Each search is answered
 * through onSearchResult or onSearchError, which fill the matching section. A section shows at
 * most three rows, plus a link that opens MoreActivity with the keyword and tag when more came
 * back. Cancel returns from results to history, or closes the screen from history; history edits
 * go to the presenter and are mirrored in SearchHistoryAdapter.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MoreActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.SearchView {

    /**
     * listView, listView2 and listView3 show the rows for tags 1, 2 and 3. Each is given an
     * explicit height of rows times 60dp instead of scrolling on its own.
     */
    @BindView(R.id.list1)
    SingleLayoutListView listView;

    @BindView(R.id.list2)
    SingleLayoutListView listView2;

    @BindView(R.id.list3)
    SingleLayoutListView listView3;

    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;

    @BindView(R.id.history_ll)
    LinearLayout historyLl;

    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;

    @BindView(R.id.cancelTv)
    TextView cancelTv;

    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;

    /**
     * ll_jtyw, ll_tzgg and ll_zcjd wrap the sections for tags 1, 2 and 3. ll_more1 to ll_more3 are
     * their "more" links, and tv_zwjtyw, tv_zwtzgg and tv_zwzcjd are their empty texts.
     */
    @BindView(R.id.ll_jtyw)
    LinearLayout ll_jtyw;

    @BindView(R.id.ll_tzgg)
    LinearLayout ll_tzgg;

    @BindView(R.id.ll_zcjd)
    LinearLayout ll_zcjd;

    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;

    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;

    @BindView(R.id.ll_more3)
    LinearLayout ll_more3;

    @BindView(R.id.clear_history_tv)
    TextView clearTv;

    /**
     * Shown by onEmpty in place of the history list and its clear button.
     */
    @BindView(R.id.zanwulishi)
    TextView zanwulishi;

    @BindView(R.id.tv_zwjtyw)
    TextView tv_zwjtyw;

    @BindView(R.id.tv_zwtzgg)
    TextView tv_zwtzgg;

    @BindView(R.id.tv_zwzcjd)
    TextView tv_zwzcjd;

    private InfoListNewAdapter listAdapter;
    private SearchResultAdapter newsAdapter;
    private SearchResultAdapter noticeAdapter;
    private SearchResultAdapter policyAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Each holds the rows currently shown for its tag: after a result, at most the first three
     * items, as a subList view backed by the presenter's results list.
     */
    protected List<InfoBean> newsList = new ArrayList<>();
    protected List<InfoBean> noticeList = new ArrayList<>();
    protected List<InfoBean> policyList = new ArrayList<>();
    protected int pageNumber = 1;
    private String resourceId = "";
    /**
     * Set on every search; the "more" click listeners read this field at click time, so they send
     * the latest keyword, not the one current when they were set.
     */
    private String keyword = "";
    // 0--初始页面，1--搜索结果页面
    private int searching = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.search_infolist;
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenter();
    }

    /**
     * Used whenever history becomes empty: from the delete listener, from onSearchCleared and as a
     * view callback.
     */
    @Override
    public void onEmpty() {
        historyRv.setVisibility(View.GONE);
        clearTv.setVisibility(View.GONE);
        zanwulishi.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the three result adapters and leaves newsList, noticeList and policyList as they
     * were. It then shows the history block if any entries remain, otherwise the empty state.
     */
    @Override
    public void onSearchCleared() {
        newsAdapter.setData(new ArrayList<>());
        noticeAdapter.setData(new ArrayList<>());
        policyAdapter.setData(new ArrayList<>());
        proRelLayout.setVisibility(View.GONE);
        if (historyAdapter.getItemCount() > 0) {
            historyLl.setVisibility(View.VISIBLE);
        } else {
            onEmpty();
        }
    }

    @Override
    public void onHistoryAdded(SearchHistoryBean bean) {
        historyAdapter.addItem(bean);
    }

    /**
     * Visibility is set the same way whatever the list size; an empty list still shows the list
     * and clear button.
     */
    @Override
    public void onHistoryLoaded(List<SearchHistoryBean> list) {
        historyAdapter.setData(list);
        historyRv.setVisibility(View.VISIBLE);
        clearTv.setVisibility(View.VISIBLE);
        zanwulishi.setVisibility(View.GONE);
    }

    /**
     * This path does not check searching, so the section is revealed whatever mode the screen is
     * in.
     */
    @Override
    public void onSearchError(int currentTag) {
        // currentTag is the last argument passed to presenter.search or presenter.searchJmp. On error the
        // section shows its empty-text view and keeps the list it already held.
        switch (currentTag) {
            case 1:
                ll_more1.setVisibility(View.GONE);
                tv_zwjtyw.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listView.getLayoutParams().height = newsList.size() * DensityUtil.dp2px(60);
                listView.setLoadFailed(false);
                listView.onRefreshComplete();
                proRelLayout.setVisibility(View.GONE);
                ll_jtyw.setVisibility(View.VISIBLE);
                newsAdapter.setData(newsList);
                break;
            case 2:
                ll_more2.setVisibility(View.GONE);
                tv_zwtzgg.setVisibility(View.VISIBLE);
                listView2.setVisibility(View.GONE);
                listView2.getLayoutParams().height = noticeList.size() * DensityUtil.dp2px(60);
                listView2.setLoadFailed(false);
                listView2.onRefreshComplete();
                proRelLayout.setVisibility(View.GONE);
                ll_tzgg.setVisibility(View.VISIBLE);
                noticeAdapter.setData(noticeList);
                break;
            case 3:
                ll_more3.setVisibility(View.GONE);
                tv_zwzcjd.setVisibility(View.VISIBLE);
                listView3.setVisibility(View.GONE);
                listView3.getLayoutParams().height = policyList.size() * DensityUtil.dp2px(60);
                listView3.setLoadFailed(false);
                listView3.onRefreshComplete();
                proRelLayout.setVisibility(View.GONE);
                ll_zcjd.setVisibility(View.VISIBLE);
                policyAdapter.setData(policyList);
                break;
        }
    }

    @Override
    public void onSearchResult(List<InfoBean> results, int currentTag) {
        // Results that arrive after Cancel has returned to history are dropped, so they cannot
        // cover the history view.
        if (searching == 0) {
            return;
        }
        switch (currentTag) {
            // Example: 5 results show the more link, keep items 0 to 2 and give a height of 3 ×
            // dp2px(60); 2 results give no link and 2 rows; 0 results show tv_zwjtyw and hide the
            // list.
            case 1:
                ll_jtyw.setVisibility(View.VISIBLE);
                newsList = results;
                if (results.size() > 3) {
                    ll_more1.setVisibility(View.VISIBLE);
                    // The listener is set again on every result with more than three items;
                    // keyword2 carries the tag ("1") and type is always "6".
                    ll_more1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchActivity.this, MoreActivity.class);
                            intent.putExtra("keyword", keyword);
                            intent.putExtra("keyword2", "1");
                            intent.putExtra("type", "6");
                            startActivity(intent);
                        }
                    });
                    newsList = results.subList(0, 3);
                } else {
                    ll_more1.setVisibility(View.GONE);
                }
                // Visibility is decided by the full results size, not by the truncated newsList.
                if (!(results.size() == 0)) {
                    tv_zwjtyw.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    tv_zwjtyw.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                listView.getLayoutParams().height = newsList.size() * DensityUtil.dp2px(60);
                listView.setLoadFailed(false);
                listView.onRefreshComplete();
                // Each of the three responses hides the progress layout, so whichever tag answers
                // first hides it.
                proRelLayout.setVisibility(View.GONE);
                ll_jtyw.setVisibility(View.VISIBLE);
                newsAdapter.setData(newsList);
                break;
            // Same steps as tag 1, using the second section's views and keyword2 "2".
            case 2:
                ll_tzgg.setVisibility(View.VISIBLE);
                noticeList = results;
                if (results.size() > 3) {
                    ll_more2.setVisibility(View.VISIBLE);
                    ll_more2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchActivity.this, MoreActivity.class);
                            intent.putExtra("keyword", keyword);
                            intent.putExtra("keyword2", "2");
                            intent.putExtra("type", "6");
                            startActivity(intent);
                        }
                    });
                    noticeList = results.subList(0, 3);
                } else {
                    ll_more2.setVisibility(View.GONE);
                }
                if (!(results.size() == 0)) {
                    tv_zwtzgg.setVisibility(View.GONE);
                    listView2.setVisibility(View.VISIBLE);
                } else {
                    tv_zwtzgg.setVisibility(View.VISIBLE);
                    listView2.setVisibility(View.GONE);
                }
                listView2.getLayoutParams().height = noticeList.size() * DensityUtil.dp2px(60);
                listView2.setLoadFailed(false);
                listView2.onRefreshComplete();
                proRelLayout.setVisibility(View.GONE);
                ll_tzgg.setVisibility(View.VISIBLE);
                noticeAdapter.setData(noticeList);
                break;
            // Same steps as tag 1, using the third section's views and keyword2 "3".
            case 3:
                ll_zcjd.setVisibility(View.VISIBLE);
                policyList = results;
                if (results.size() > 3) {
                    ll_more3.setVisibility(View.VISIBLE);
                    ll_more3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchActivity.this, MoreActivity.class);
                            intent.putExtra("keyword", keyword);
                            intent.putExtra("keyword2", "3");
                            intent.putExtra("type", "6");
                            startActivity(intent);
                        }
                    });
                    policyList = results.subList(0, 3);
                } else {
                    ll_more3.setVisibility(View.GONE);
                }
                if (!(results.size() == 0)) {
                    tv_zwzcjd.setVisibility(View.GONE);
                    listView3.setVisibility(View.VISIBLE);
                } else {
                    tv_zwzcjd.setVisibility(View.VISIBLE);
                    listView3.setVisibility(View.GONE);
                }
                listView3.getLayoutParams().height = policyList.size() * DensityUtil.dp2px(60);
                listView3.setLoadFailed(false);
                listView3.onRefreshComplete();
                proRelLayout.setVisibility(View.GONE);
                ll_zcjd.setVisibility(View.VISIBLE);
                policyAdapter.setData(policyList);
                break;
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // From history, Cancel closes the screen. From results, it resets to history mode, hides
        // every section and reloads history, leaving the result adapters' data in place.
        cancelTv.setOnClickListener(view -> {
            if (searching == 0) {
                finish();
                return;
            }
            searching = 0;
            proRelLayout.setVisibility(View.GONE);
            historyLl.setVisibility(View.VISIBLE);
            ll_jtyw.setVisibility(View.GONE);
            ll_tzgg.setVisibility(View.GONE);
            ll_zcjd.setVisibility(View.GONE);
            presenter.loadHistory();
        });
        // Only the keyboard's search action triggers a search; returning false for other actions
        // leaves them to default handling.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(historyAdapter);
        historyLl.setVisibility(View.VISIBLE);
        ll_jtyw.setVisibility(View.GONE);
        ll_tzgg.setVisibility(View.GONE);
        ll_zcjd.setVisibility(View.GONE);
        // Refresh and load-more are switched off on all three lists, since each shows only the few
        // rows handed to it.
        listView.setCanLoadMore(false);
        listView.setAutoLoadMore(false);
        listView.setCanRefresh(false);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        listView2.setCanLoadMore(false);
        listView2.setAutoLoadMore(false);
        listView2.setCanRefresh(false);
        listView2.setMoveToFirstItemAfterRefresh(true);
        listView2.setDoRefreshOnUIChanged(false);
        listView3.setCanLoadMore(false);
        listView3.setAutoLoadMore(false);
        listView3.setCanRefresh(false);
        listView3.setMoveToFirstItemAfterRefresh(true);
        listView3.setDoRefreshOnUIChanged(false);
        // Adapters start on the initially empty lists; results later reach them through setData.
        newsAdapter = new SearchResultAdapter(this, newsList);
        listView.setAdapter(newsAdapter);
        noticeAdapter = new SearchResultAdapter(this, noticeList, true);
        listView2.setAdapter(noticeAdapter);
        policyAdapter = new SearchResultAdapter(this, policyList, true);
        listView3.setAdapter(policyAdapter);
    }

    @Override
    protected void initListener() {
        // A null extra leaves resourceId null.
        resourceId = getIntent().getStringExtra("resourceid");
        presenter.loadHistory();
        historyAdapter.setOnDeleteListener(position -> {
            // The item is fetched before removeItem, because afterwards position would refer to
            // the next entry.
            presenter.deleteHistory(historyAdapter.getItem(position));
            historyAdapter.removeItem(position);
            if (historyAdapter.getItemCount() > 0) {
                historyLl.setVisibility(View.VISIBLE);
            } else {
                onEmpty();
            }
        });
        // Mirrors performSearch, except that the keyword is not saved to history again and the
        // keyboard is not hidden.
        historyAdapter.setOnItemClickListener((item, position) -> {
            keyword = item.getKeyword();
            // Shows the chosen entry in the box, so a later keyboard search reuses it.
            keywordEdit.setText(keyword);
            pageNumber = 1;
            searching = 1;
            proRelLayout.setVisibility(View.VISIBLE);
            historyLl.setVisibility(View.GONE);
            presenter.search(keyword, "8", "4", 1);
            presenter.searchJmp(keyword, "130", "4", 2);
            presenter.searchJmp(keyword, "85", "4", 3);
        });
        keywordEdit.setOnDeleteListener(() -> {

        });
        // Clears the stored history and the local list; the empty-state views are not switched
        // here.
        clearTv.setOnClickListener(v -> {
            presenter.clearHistory();
            historyAdapter.clear();
        });
    }

    /**
     * Hides the keyboard, trims the input, and toasts search_toast_one when nothing is left.
     */
    private void performSearch() {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        keyword = keywordEdit.getText().toString().trim();
        if (!"".equals(keyword)) {
            keyword = keyword.trim();
            if (!"".equals(keyword)) {
                pageNumber = 1;
                // searching is set before the requests go out, because onSearchResult drops
                // results while it is 0.
                searching = 1;
                historyLl.setVisibility(View.GONE);
                proRelLayout.setVisibility(View.VISIBLE);
                // Saved before searching, so the keyword is stored whether or not the searches
                // succeed.
                presenter.saveHistory(keyword);
                // Tag 1 goes through search with "8"; tags 2 and 3 go through searchJmp with "130"
                // and "85", and all three pass "4". The tag comes back as currentTag.
                presenter.search(keyword, "8", "4", 1);
                presenter.searchJmp(keyword, "130", "4", 2);
                presenter.searchJmp(keyword, "85", "4", 3);
            } else {
                ToastUtil.show(R.string.search_toast_two);
            }
        } else {
            ToastUtil.show(R.string.search_toast_one);
        }
    }

    @Override
    public void toastMessage(String msg) {

    }
}
