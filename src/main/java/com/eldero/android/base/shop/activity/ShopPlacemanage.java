/*
 * Address-book screen for delivery addresses. initViews reads openId, inflates a header holding
 * the add-address row, hides the list and shows the loading views. initListeners creates
 * ShopService and the list and refresh handlers, and attaches the back, add, item-click and
 * long-click listeners. The list is requested in onResume, so it reloads every time the screen
 * comes back to the front, for example after an address is added. onCreate must run first, because
 * onResume uses shopService.
 */
package com.eldero.android.base.shop.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shop.adapter.ShopPlaceAdapter;
import com.eldero.android.base.shop.model.ShopService;
import com.eldero.android.product.R;

import java.util.ArrayList;

// 收货地址管理
public class ShopPlacemanage extends BaseActivity {

	private Button backButton;

	private View headerView;
	private RelativeLayout addLayout;

	ShopPlaceAdapter placeAdapter;
	ArrayList places = new ArrayList();

	boolean isLoading = false;

	SharedPreferences preferences;
	String openId;
	String extraValue1;
	String extraValue2;

	ListView listView;
	RelativeLayout rootLayout;
	ProgressBar loadingBar;

	ShopService shopService;
	Handler listHandler;
	Handler refreshHandler;

	/**
	 * Built with the activity during construction, before onCreate, and attached to the list only
	 * in initListeners.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new PlaceLongClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new PlaceItemClickListener(this);

	private void initViews() {
		this.preferences = this.getSharedPreferences("hongze", Context.MODE_PRIVATE);
		this.openId = this.preferences.getString("openId", "");

		// Inflated with no parent, so layout parameters declared on the header's root are not
		// applied.
		this.headerView = this.getLayoutInflater().inflate(R.layout.shop_placemanage_header, null);
		this.addLayout = (RelativeLayout) this.headerView.findViewById(R.id.shopplacemanage_item_add);

		this.backButton = (Button) this.findViewById(R.id.basetitle_leftbtn_back);
		this.listView = (ListView) this.findViewById(R.id.allService_listView2);
		this.loadingBar = (ProgressBar) this.findViewById(R.id.loadingBar);
		this.rootLayout = (RelativeLayout) this.findViewById(R.id.loadingview);
		// The list stays invisible, with the loading bar and layout shown, until a reply handler
		// changes them.
		this.listView.setVisibility(View.INVISIBLE);
		// The header takes position 0, so the first address reaches the click listeners at
		// position 1.
		this.listView.addHeaderView(this.headerView);
		this.loadingBar.setVisibility(View.VISIBLE);
		this.rootLayout.setVisibility(View.VISIBLE);
	}

	private void initListeners() {
		this.shopService = new ShopService(this);
		this.listHandler = new PlaceListHandler(this);
		this.refreshHandler = new PlaceRefreshHandler(this);

		this.backButton.setOnClickListener(new PlaceBackListener(this));
		this.addLayout.setOnClickListener(new PlaceAddListener(this));

		this.listView.setOnItemClickListener(this.itemClickListener);
		this.listView.setOnItemLongClickListener(this.itemLongClickListener);
	}

	// 初始化数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_placemanage);

		initViews();
		initListeners();
	}

	@Override
	protected void onResume() {
		// Sent before super.onResume; the first call comes right after onCreate.
		this.shopService.requestPlaceList(this.listHandler, this.openId);
		super.onResume();
	}

}
