/*
 * Order list with paging, pull-to-refresh and automatic load-more. initViews reads openId from
 * shared preferences and configures the SingleLayoutListView, routing refresh to
 * OrderRefreshListener and load-more to OrderLoadListener. initData then creates ShopService and
 * two handlers and requests the first batch with an empty last argument; the reply goes to
 * OrderListHandler. The two flags, the two lists and the public views are state shared with those
 * listeners and handlers.
 */
package com.eldero.android.base.shop.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shop.adapter.ShopOrderAdapter;
import com.eldero.android.base.shop.model.ShopService;
import com.eldero.android.product.R;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import java.util.ArrayList;

// 下载订单显示页面
public class ShopOrderList extends BaseActivity {
	private Button backButton;

	ShopOrderAdapter orderAdapter;

	private SharedPreferences preferences;
	String openId;
	String extraValue1;
	String extraValue2;

	/**
	 * Both start false, since nothing is in flight when the screen opens.
	 */
	boolean isLoading = false;
	boolean isRefreshing = false;

	ArrayList orderList = new ArrayList();
	ArrayList cachedList = new ArrayList();

	public SingleLayoutListView listView;
	public RelativeLayout loadingLayout;
	public ProgressBar loadingBar;

	ShopService shopService;
	public Handler listHandler;
	public Handler updateHandler;

	private void initViews() {
		this.preferences = this
				.getSharedPreferences("hongze", Context.MODE_PRIVATE);
		// Empty if no openId was stored; the first request is still sent with it.
		this.openId = this.preferences.getString("openId", "");
		this.backButton = (Button) this
				.findViewById(R.id.basetitle_leftbtn_back);
		this.listView = (SingleLayoutListView) this
				.findViewById(R.id.allService_listView2);
		this.loadingBar = (ProgressBar) this.findViewById(R.id.loadingBar);
		this.loadingLayout = (RelativeLayout) this
				.findViewById(R.id.loadingview);

		this.listView.setCanLoadMore(true); // 可以加载更多
		this.listView.setAutoLoadMore(true); // 自动加载更多
		this.listView.setCanRefresh(true); // 可以刷新
		this.listView.setMoveToFirstItemAfterRefresh(true); // 刷新完成移动到第一项
		this.listView.setDoRefreshOnUIChanged(false); // UI改变时不自动刷新
		this.listView.setOnRefreshListener(new OrderRefreshListener(this));
		this.listView.setOnLoadListener(new OrderLoadListener(this));
	}

	private void initData() {
		this.shopService = new ShopService(this);
		this.updateHandler = new OrderUpdateHandler(this);
		this.listHandler = new OrderListHandler(this);

		// Sent once, from onCreate, after all handlers exist; only listHandler is passed for this
		// reply.
		this.shopService.requestOrderList(this.listHandler, this.openId, "");
		this.backButton.setOnClickListener(new OrderBackListener(this));
	}

	// 初始化数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_order_list);

		initViews();
		initData();
	}

}
