/*
 * Browses a tree of subscription classes one level at a time, starting from class id "0". Three
 * pieces of state move together: idStack holds the class ids walked into, pageHistory holds the
 * list shown at each level, and currentClassId matches the top of idStack. loadPage shows whatever
 * the SubscribeDataManager already holds for the class, pushes that list onto pageHistory and
 * requests the class from the manager. reloadPage rebuilds the list and replaces the top history
 * entry. goBack pops one level from both stacks, or closes the screen at the root.
 */
package com.eldero.android.application.control.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.application.control.adapter.SubscribeListAdapter;
import com.eldero.android.application.model.entity.SubscribeEntity;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.subscribe.data.SubscribeDataManager;

import java.util.ArrayList;

/**
 * 交通运输-订阅
 */
public class TransSubscribeActivity extends BaseActivity{

	public Button backButton;
	public Button subscribeButton;
	public TextView titleView;
	
	protected Handler handler;
	protected SubscribeDataManager subscribeLoader;
	
	ListView listView;
	LinearLayout emptyView;
	ProgressBar progressBar;
	SubscribeListAdapter adapter;
	
	public static int depthLevel = 0;
	private boolean hasLoaded = false;
	
	/**
	 * 登陆验证参数
	 */
	public String loginId = "";
	public String title = "";
	private String pendingId = "";
	
	ArrayList pageData = new ArrayList();
	
	public ArrayList pageHistory = new ArrayList();
	
	/**
	 * Class ids walked into; its size stays equal to pageHistory's so goBack can pop both
	 * together.
	 */
	ArrayList idStack = new ArrayList();
	
	String currentClassId = "0";
	
	private void initViews() {
		backButton = (Button)findViewById(R.id.info_list_btn_back);
		subscribeButton = (Button)findViewById(R.id.info_list_btn_subscribe);
		titleView = (TextView)findViewById(R.id.info_list_title);
		
		listView = (ListView)findViewById(R.id.subscribe_list_list);
		emptyView = (LinearLayout)findViewById(R.id.subscribe_list_empty);
		progressBar = (ProgressBar)findViewById(R.id.subscribe_list_progress);
		
		// The spinner starts visible and the empty view hidden until data is known.
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		
		backButton.setBackgroundResource(R.drawable.skin_btn_back);
		subscribeButton.setVisibility(View.GONE);
	}
	
	void loadPage()
	{
		progressBar.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		
		refreshAdapter();
		
		// If the manager already has rows for this class, the spinner is hidden at once; otherwise
		// it stays visible.
		if(pageData.size()>0)
		{
			progressBar.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
		// Each loadPage call pushes one entry, so after init pageHistory holds exactly one page.
		pageHistory.add(pageData);
		
		// Asks the manager for this class after showing what it already had.
		subscribeLoader.requestClasses(currentClassId);
	}
	
	final void reloadPage()
	{
		refreshAdapter();
		if (pageData.size() > 0)
		{
			emptyView.setVisibility(View.GONE);
		}
		else
		{
			emptyView.setVisibility(View.VISIBLE);
		}
		
		// Replaces the top entry instead of pushing, so the history depth still matches idStack;
		// pageHistory must not be empty here, which init's loadPage ensures.
		pageHistory.remove(pageHistory.size() - 1);
		pageHistory.add(pageData);
	}
	
	private void refreshAdapter()
	{
		// Builds a new adapter on every call rather than updating the old one.
		pageData = subscribeLoader.getClasses(currentClassId, this.loginId);
		
		adapter = new SubscribeListAdapter(this, pageData, loginId);
		listView.setAdapter(adapter);
	}
	
	public void readIntent()
	{
		Intent intent = getIntent();
		
		this.title = "订阅分类";
		// A missing loginid extra becomes an empty string, so later calls never get null.
		this.loginId = intent.getStringExtra("loginid");
		if (this.loginId == null) {
			this.loginId = "";
		}
		// Needs titleView, so onCreate runs initViews before readIntent.
		this.titleView.setText(this.title);
	}
	
	@SuppressLint("HandlerLeak")
	public void init()
	{
		this.handler = new SubscribeHandler(this);
		
		// The root id is pushed before loadPage so that idStack and pageHistory both start with
		// one entry.
		idStack.add(currentClassId);
		// The manager takes the handler, so the handler is created first.
		this.subscribeLoader = new SubscribeDataManager(this, this.handler);
		loadPage();
		
		setListeners();
	}
	
	public void setListeners()
	{
		this.listView.setOnItemClickListener(new SubscribeItemClickListener(this));
		
		this.backButton.setOnClickListener(new SubscribeBackClickListener(this));
	}
	
	public void goBack()
	{
		// Example: with pageHistory [root, child] and idStack ["0", "12"], one call pops the child
		// pair, sets currentClassId to "0" and shows the root list again; with only one level
		// left, the activity finishes.
		if (this.pageHistory.size() > 1)
		{
			this.pageHistory.remove(this.pageHistory.size() - 1);
			this.idStack.remove(this.idStack.size() - 1);
			this.currentClassId = (String)this.idStack.get(this.idStack.size() - 1);
			ArrayList previousPage = (ArrayList)this.pageHistory.get(this.pageHistory.size() - 1);
			// The title comes from the first entry's parent name, so an empty previous page leaves
			// the title and list as they were.
			if (previousPage.size() > 0)
			{
				this.titleView.setText(((SubscribeEntity)previousPage.get(0)).getParentName());
				this.adapter = new SubscribeListAdapter(this, previousPage, loginId);
				this.listView.setAdapter(this.adapter);
			}
		}
		else
		{
			finish();
			// Passing 0 as the enter animation means only the exit animation is applied when
			// closing.
			overridePendingTransition(0, R.anim.empty);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_list_activity);
		
		initViews();
		readIntent();
		init();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		// Checking for a repeat count of 0 means holding the Back key steps
		// back only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			goBack();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

}
