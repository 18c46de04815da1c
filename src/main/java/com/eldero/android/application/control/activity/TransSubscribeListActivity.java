package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.application.control.adapter.SubscribeDataAdapter;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.subscribe.service.SubscribeDataManager;

import java.util.ArrayList;

/**
 * 交通运输-订阅列表
 */
public class TransSubscribeListActivity  extends BaseActivity{
	
	public Button backButton;
	public Button subscribeButton;
	public TextView titleView;
	
	protected Handler handler;
	protected SubscribeDataManager subscribeLoader;
	
	private ListView listView;
	LinearLayout emptyView;
	ProgressBar progressBar;
	private SubscribeDataAdapter adapter;
	
	/**
	 * 登陆验证参数
	 */
	public String loginId = "";
	public String title = "";
	private String classId = "";
	
	/**
	 * Reassigned by loadData, so the new list is handed to the adapter through setList each time.
	 */
	ArrayList dataList = new ArrayList();
	
	/**
	 * The listeners are created when the field is set up and attached in initViews.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new SubscribeListItemClickListener(this);
	public View.OnClickListener backClickListener = new SubscribeListBackClickListener(this);
	
	
	private void initViews() {
		backButton = (Button)findViewById(R.id.info_list_btn_back);
		backButton.setBackgroundResource(R.drawable.skin_btn_back);
		
		subscribeButton = (Button)findViewById(R.id.info_list_btn_subscribe);
		subscribeButton.setVisibility(View.GONE);
		
		titleView = (TextView)findViewById(R.id.info_list_title);
		
		this.listView = (ListView)findViewById(R.id.subscribe_list_list);
		this.emptyView = (LinearLayout)findViewById(R.id.subscribe_list_empty);
		this.progressBar = (ProgressBar)findViewById(R.id.subscribe_list_progress);
		
		this.backButton.setOnClickListener(this.backClickListener);
		
		this.listView.setOnItemClickListener(this.itemClickListener);
		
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
		adapter.setList(dataList);
		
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
		// A missing or empty title falls back to "订阅", and a missing loginid becomes "".
		if ((this.title == null) || ("".equals(this.title)))
		{
			this.title = "订阅";
		}
		this.loginId = intent.getStringExtra("loginid");
		if (this.loginId == null)
		{
			this.loginId = "";
		}
		this.titleView.setText(this.title);
	}
	
	@SuppressLint("HandlerLeak")
	public void init()
	{
		this.handler = new SubscribeListHandler(this);
		
		this.subscribeLoader = new SubscribeDataManager(this,this.handler);
		
		// The adapter must exist before loadData calls setList on it.
		adapter = new SubscribeDataAdapter(this, dataList);
		listView.setAdapter(adapter);
		
		this.loadData();
	}
	
	/**
	 * 刷新数据
	 */
	public void refreshData()
	{
		this.subscribeLoader.requestSubscribedList();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_list_activity);
		
		// initViews comes before readIntent, which sets titleView. init comes before refreshData,
		// because the loader is created in init.
		initViews();
		readIntent();
		init();
		
		refreshData();
	}

}
