/*
 * Shows the stored subscription list and then refreshes it. initView finds the views, reads the
 * extras and builds the adapter, and its init step fills the list from the cache. initData then
 * sends the request; the answer is saved through SubscribeModel and shown by calling loadData
 * again. loadData always reads from the preferences, so the screen shows what is stored. A tap
 * opens the column at the tapped position of dataList.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅列表：shows the stored list at once, then asks for a fresh one. A tap opens the column.
 */
public class SubscribeMyListActivity extends BaseActivity {

	public JmTopBar topBar;

	protected SubscribeModel subscribeLoader;

	private ListView listView;
	LinearLayout emptyView;
	ProgressBar progressBar;
	private ArrayAdapter<ResourceBean> adapter;

	/**
	 * 登陆验证参数
	 */
	public String loginId = "";
	public String title = "";

	/**
	 * Reassigned by loadData, so the new list is handed to the adapter each time.
	 */
	List<ResourceBean> dataList = new ArrayList<>();

	public static void start(Activity activity, String loginId) {
		Intent intent = new Intent(activity, SubscribeMyListActivity.class);
		intent.putExtra("loginid", loginId);
		activity.startActivity(intent);
	}

	private void initViews() {
		topBar = findViewById(R.id.top_toolbar);

		this.listView = findViewById(R.id.subscribe_list_list);
		this.emptyView = findViewById(R.id.subscribe_list_empty);
		this.progressBar = findViewById(R.id.subscribe_list_progress);

		topBar.setOnLeftClickListener(this::onBackPressed);

		// The bean comes from dataList, not the adapter; loadData fills both from the same list,
		// so positions match.
		this.listView.setOnItemClickListener((parent, view, position, id) ->
				WrapFragmentActivity.startColumn(this, dataList.get(position)));

		// The spinner stays until the first loadData, which init runs right after.
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 数据展示
	 */
	final void loadData()
	{
		// Shows the list getSubscribedList returns right now. The progress bar is hidden either
		// way, and an empty list shows the empty view.
		dataList = this.subscribeLoader.getSubscribedList();
		// Cleared and refilled, so the adapter keeps its own copy of the items and notifies the
		// list.
		adapter.clear();
		adapter.addAll(dataList);

		progressBar.setVisibility(View.GONE);

		if(dataList.size()>0)
		{
			emptyView.setVisibility(View.GONE);
		}
		else
		{
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void readIntent()
	{
		Intent intent = getIntent();
		this.title = intent.getStringExtra("title");
		// A missing or empty title falls back to "我的订阅", and a missing loginid becomes "".
		if ((this.title == null) || ("".equals(this.title)))
		{
			this.title = "我的订阅";
		}
		this.loginId = intent.getStringExtra("loginid");
		if (this.loginId == null)
		{
			this.loginId = "";
		}
		this.topBar.setTitle(this.title);
	}

	public void init()
	{
		this.subscribeLoader = new SubscribeModel();

		// The adapter must exist before loadData fills it.
		adapter = new ArrayAdapter<ResourceBean>(this, R.layout.subscribe_my_list_item, new ArrayList<>()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base getView inflates the row as a TextView. Its text is then replaced by
				// the resource name, since by default it would come from toString.
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setText(getItem(position).getResourceName());
				return view;
			}
		};
		listView.setAdapter(adapter);

		this.loadData();
	}

	/**
	 * 刷新数据
	 */
	public void refreshData()
	{
		// The call is tied to ActivityEvent.DESTROY, so no callback runs after the screen is
		// destroyed.
		this.subscribeLoader.buildSubscribedRequest(loginId)
				.execute(this, ActivityEvent.DESTROY, new RequestCallBack<String>() {
					@Override
					public void onSuccess(String response) {
						// Saved before loadData, because loadData reads the list back from the
						// preferences.
						subscribeLoader.saveSubscribed(response);
						loadData();
					}

					@Override
					public void onFail(int code, String message) {
						// The stored list stays on screen.
						loadData();
						ToastUtil.show(message);
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.subscribe_list_activity;
	}

	@Override
	protected void initView() {
		// initViews comes before readIntent, which sets the title. init comes before refreshData,
		// because the loader is created in init.
		initViews();
		readIntent();
		init();
	}

	@Override
	protected void initData() {
		// Needs init to have run, because the callbacks use the loader and loadData uses the
		// adapter.
		refreshData();
	}
}
