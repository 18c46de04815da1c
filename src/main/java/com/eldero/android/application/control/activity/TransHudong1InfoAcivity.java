/*
 * Paged list screen with pull-to-refresh and automatic load-more, showing InfoListEntity rows
 * under a header image chosen by the "type" extra. onCreate reads the extras, builds the views,
 * wires the adapter and the InfoListRequester, and then starts a refresh. Each request carries a
 * cursor taken from the current list: the first row when refreshing, the last row when loading
 * more. newDataList holds the latest batch, and updateList merges it into dataList, the list the
 * adapter shows. Coming back from a detail screen with "readok" swaps the opened row for the
 * updated entity.
 */
package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.application.control.adapter.HudongInfoAdapter;
import com.eldero.android.base.infolist.model.InfoListEntity;
import com.eldero.android.base.infolist.model.InfoListRequester;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TransHudong1InfoAcivity extends BaseActivity implements View.OnClickListener {

	public Button backButton,moreButton;
	
	public RelativeLayout titleLayout;
	public TextView titleView;
	public LinearLayout emptyLayout;

	public SingleLayoutListView listView;
	protected HudongInfoAdapter adapter;

	protected String title;
	protected String type;
	
	/**
	 * Shared with the adapter by reference: it is changed in place and followed by
	 * notifyDataSetChanged, and it is never reassigned.
	 */
	protected ArrayList dataList = new ArrayList();
	protected ArrayList newDataList = new ArrayList();
	protected boolean isRefresh = true;
	protected boolean isLoading = false;
	
	protected int orderType = 1;// 列表顺序 1 顺序排列 2 逆序排列
	protected String nextId = "";// 列表条目 ID
	protected String nextTime = "";// 列表条目时间
	protected String nextSubId = "";// 列表条目排序号
	protected int loadType = 1;// 1 刷新；2 载入下一页
	
	
	protected int pageNum = 1;
	protected String resourceId = "";
	protected InfoListRequester requester;
	
	public Handler handler;
	protected int position;

	
	protected boolean canRefresh=true;
	protected boolean canLoadMore=true;
	/**
	 * While this is false, updateList leaves the visibility of the empty view and the header image
	 * untouched.
	 */
	boolean showEmpty=false ;
	
	ImageView headerImage;
	protected View headerView;
	
	/*------------ UI处理 ------------*/
	
	/**
	 * 功能描述：控制界面样式
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.backbtn);
		moreButton=(Button) findViewById(R.id.morebtn);
		
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);

		listView = (SingleLayoutListView) findViewById(R.id.info_listview);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(true);
		listView.setCanRefresh(true);
		listView.setMoveToFirstItemAfterRefresh(false);
		listView.setDoRefreshOnUIChanged(false);
		
		backButton.setBackgroundResource(R.drawable.selector_button_back);
		
		titleView.setText(title);
		moreButton.setVisibility(View.GONE);
		
		// The header is inflated without a parent and added to the list once here, so it scrolls
		// with the rows.
		headerView = LayoutInflater.from(this).inflate(R.layout.view_headerimage, null);

		headerImage = (ImageView)headerView.findViewById(R.id.header_image);
		
		listView.addHeaderView(headerView);
		
	}
	
	/**
	 * 功能描述：设置监听事件
	 */
	@SuppressLint("HandlerLeak")
	public void initListeners() {
		handler = new ListHandler(this);
		adapter = new HudongInfoAdapter(dataList,TransHudong1InfoAcivity.this);
		listView.setAdapter(adapter);
		requester = new InfoListRequester(TransHudong1InfoAcivity.this, handler);

		listView.setOnItemClickListener(itemClickListener);

		listView.setOnRefreshListener(new RefreshListener(TransHudong1InfoAcivity.this));
		listView.setOnLoadListener(new LoadMoreListener(TransHudong1InfoAcivity.this));
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}
	/**
	 * 功能描述：更新列表已读未读状态
	 */
	public void updateItem(Intent data) {
		// position must still index the row that was opened. The entity is replaced at that same
		// index, so the list order is kept.
		InfoListEntity newEntity = (InfoListEntity)data.getSerializableExtra("listEntity");
		requester.markRead(newEntity.getInfoId());
		dataList.remove(position);
		dataList.add(position, newEntity);
		adapter.notifyDataSetChanged();
	}
	public void updateHeaderImage(){
		// Only types "1" and "2" set an image; any other type leaves the header background as it
		// is.
		if("1".equals(type)){
			headerImage.setBackgroundResource(R.drawable.hudong_shangxin);	
		}else if("2".equals(type)){
			headerImage.setBackgroundResource(R.drawable.hudong_tousu);	
		}
	}
	
	public void refresh() {
		isRefresh = true;
		isLoading = false;
		pageNum = 1;
		// Cached rows for page 1 are asked for first, and then loadData asks for fresh rows.
		listView.prepareRefresh();
		requester.loadCache(resourceId, orderType, pageNum, 0);
		loadData();
	}
	
	protected AdapterView.OnItemClickListener itemClickListener = new InfoItemClickListener(this);
	
	public void loadData() {
		// The cursors are cleared first, so when the list is empty the request carries empty
		// cursors.
		nextId = "";
		nextTime = "";
		nextSubId = "";
		// 注意！如果是逆序排列，顺序排列的判断条件就反过来了
		if (isRefresh) {
			// 1表示顺序排列
			if (orderType == 1) {
				// 如果dataList有数值就表示第一个元素的Id就赋值给nextId变量
				if (dataList.size() > 0) {
					nextId = ((InfoListEntity)dataList.get(0)).getItemId();
					nextTime = ((InfoListEntity)dataList.get(0)).getItemTime();
				}
			}
			// 2表示逆序排列
			if (orderType == 2) {
				// 如果dataList有数值就把第一个元素的排序号赋值给nextSubId变量
				if (dataList.size() > 0) {
					nextSubId = ((InfoListEntity)dataList.get(0)).getOrderId();
				}
			}
			loadType = 1;
		}// 这个是加载下一页
		else if (isLoading) {
			// 如果是顺序的
			if (orderType == 1) {
				if (dataList.size() > 0) {
					// dataList的大小减去1表示把最后一个元素的Id赋值给nextId变量
					nextId = ((InfoListEntity)dataList.get(dataList.size() - 1)).getItemId();
					nextTime = ((InfoListEntity)dataList.get(dataList.size() - 1)).getItemTime();
				}
			}
			if (orderType == 2) {
				if (dataList.size() > 0) {
					// dataList的大小减去1表示把最后一个元素的排序号赋值给nextSubId变量
					nextSubId = ((InfoListEntity)dataList.get(dataList.size() - 1)).getOrderId();
				}
			}
			loadType = 2;
		}
		// 调用加载数据的方法
		requester.requestList(resourceId, orderType, nextId, nextTime, nextSubId, loadType, false);
	}
	
	protected void updateList() {
		// A refresh replaces the whole list; a load-more appends the new batch after the existing
		// rows.
		if (isRefresh) {
			dataList.clear();
		}
		dataList.addAll(newDataList);

		if(showEmpty){
			if (dataList.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				
				updateHeaderImage();
				headerImage.setVisibility(View.VISIBLE);
			}
			else {
				emptyLayout.setVisibility(View.VISIBLE);
				headerImage.setVisibility(View.GONE);
			}
		}
		
		
		
		adapter.notifyDataSetChanged();
	}
	
	public void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Missing keys fall back to "" and to orderType 1. With no extras at all, the fields
			// keep their initial values.
			resourceId = extras.getString("resourceid", "");
			title = extras.getString("title", "");
			orderType = extras.getInt("orderType", 1);
			type = extras.getString("type","");
			
			
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A row is updated only for result codes 33 or 44 that carry a "readok" result; anything
		// else is ignored.
		if ((resultCode == 33||resultCode == 44) && data != null) {
			String ret = data.getStringExtra("result");
			if ("readok".equals(ret)){
				updateItem(data);
			}
		}
	}
	@Override
	public void onClick(View view) {
		// Only the back button does anything. moreButton is hidden in initViews, and its clicks
		// fall through.
		switch (view.getId()) {
			case R.id.backbtn:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infolist);
		// The order matters: initViews needs the title read from the extras, and refresh needs the
		// requester and adapter created by initListeners.
		readIntentExtras();
		initViews();
		initListeners();

		refresh();
	}
}
