/*
 * Shows the column list of one subscription class, chosen by the classid extra, for the user given
 * by loginid. onCreate binds the views and listeners, reads the extras into fields and the title,
 * then init builds the handler, manager and adapter and calls loadData to show the columns the
 * manager already holds. refreshData then asks the manager for the column list. The adapter is
 * created over dataList and is given the new list through setList each time loadData runs.
 */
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

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.subscribe.adapter.ContentListAdapter;
import com.eldero.android.base.subscribe.data.SubscribeDataManager;

import java.util.ArrayList;

/**
 * 交通运输-订阅列表二级
 */
public class TransSubscribeListNextActivity  extends BaseActivity{
	
	public Button backButton;
	public Button subscribeButton;
	public TextView titleView;
	
	protected Handler handler;
	protected SubscribeDataManager subscribeLoader;
	
	private ListView listView;
	LinearLayout emptyView;
	ProgressBar progressBar;
	private ContentListAdapter adapter;
	
	/**
	 * 登陆验证参数
	 */
	public String loginId = "";
	public String title = "";
	private String classId = "";
	
	ArrayList dataList = new ArrayList();
	
	/**
	 * Created as field initializers, so both listeners exist before onCreate and initViews can
	 * attach them at once.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new SubscribeListNextItemClickListener(this);
	public View.OnClickListener backClickListener = new SubscribeListNextBackClickListener(this);
	
	
	private void initViews() {
		backButton = (Button)findViewById(R.id.info_list_btn_back);
		subscribeButton = (Button)findViewById(R.id.info_list_btn_subscribe);
		titleView = (TextView)findViewById(R.id.info_list_title);
		
		this.listView = (ListView)findViewById(R.id.subscribe_list_list_next);
		this.emptyView = (LinearLayout)findViewById(R.id.subscribe_list_empty);
		this.progressBar = (ProgressBar)findViewById(R.id.subscribe_list_progress);
		
		this.backButton.setOnClickListener(this.backClickListener);
		
		this.listView.setOnItemClickListener(this.itemClickListener);
		
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		
		backButton.setBackgroundResource(R.drawable.skin_btn_back);
		subscribeButton.setVisibility(View.GONE);
	}
	
	/**
	 * 数据展示
	 */
	final void loadData()
	{
		// dataList is replaced with the manager's list, and setList passes the new list to the
		// adapter.
		dataList = this.subscribeLoader.getColumnList(this.classId, this.loginId);
		adapter.setList(dataList);
		
		// The spinner is hidden whatever comes back; the empty view then shows only when the list
		// has 0 rows.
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
		// A null or empty title falls back to the default "订阅".
		if ((this.title == null) || ("".equals(this.title)))
		{
			this.title = "订阅";
		}
		this.classId = intent.getStringExtra("classid");
		// Missing classid and loginid extras become empty strings so the manager calls never
		// receive null.
		if (this.classId == null)
		{
			this.classId = "";
		}
		this.loginId = intent.getStringExtra("loginid");
		if (this.loginId == null)
		{
			this.loginId = "";
		}
		// Needs titleView, so initViews must run before readIntent.
		this.titleView.setText(this.title);
	}
	
	@SuppressLint("HandlerLeak")
	public void init()
	{
		this.handler = new SubscribeListNextHandler(this);
		
		this.subscribeLoader = new SubscribeDataManager(this,this.handler);
		// The adapter must exist before loadData because loadData calls setList on it.
		adapter = new ContentListAdapter(this, dataList, loginId);
		listView.setAdapter(adapter);
		
		this.loadData();
	}
	
	/**
	 * 刷新数据
	 */
	public void refreshData()
	{
		this.subscribeLoader.requestColumnList();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_list_next_activity);
		
		initViews();
		readIntent();
		init();
		
		// Runs after init, so the locally held columns are already on screen when the request is
		// made.
		refreshData();
	}

}
