package com.eldero.android.base.subscribe.activity;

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
import com.eldero.android.base.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.base.subscribe.data.SubscribeDataManager;
import com.eldero.android.base.subscribe.data.SubscribeItem;

import java.util.ArrayList;

/**
 * Two-pane subscription screen: categories on the left, and on the right the resources of the
 * first category.
 */
public class SubscribeListActivity extends BaseActivity{
	
	//--for UI components--//
	public Button backButton;
	public Button editButton;
	public TextView titleView;
	private ListView subscribeListView;
	private ListView contentListView;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	ProgressBar loadingBar;
	
	//--for internal components--//
	SubscribeListAdapter subscribeAdapter;
	private ContentListAdapter contentAdapter;
	protected Handler handler;
	protected SubscribeDataManager subscribeDataManager;	
	
	//--for status and parameters--//
	boolean loaded = false;
	public String loginId = "";
	public String title = "";
	/**
	 * Static, so it is shared by every instance of this screen. loadSubscribeItems resets it to 0
	 * on each reload.
	 */
	public static int pageIndex = 0;
	/**
	 * Set by loadSubscribeItems and read by loadContentItems. If the category list is empty it
	 * keeps its earlier value, which is "" on a fresh screen.
	 */
	String firstItemId = "";
	
	//--for data--//
	ArrayList subscribeItems = new ArrayList();
	ArrayList contentItems = new ArrayList();

	//--------- Create event listeners------------//
	public AdapterView.OnItemClickListener subscribeItemClickListener = new SubscribeItemClickListener(this);
	public AdapterView.OnItemClickListener contentItemClickListener = new ContentItemClickListener(this);
	public View.OnClickListener backClickListener = new CloseClickListener(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		editButton = (Button)findViewById(R.id.common_header_editbtn); //edit button
		titleView = (TextView)findViewById(R.id.common_header_title); //header title
		subscribeListView = (ListView)findViewById(R.id.subscribe_resource_listview_left); //tabs listview
		contentListView = (ListView)findViewById(R.id.subscribe_resource_listview_right); //content listview
		emptyLayout = (LinearLayout)findViewById(R.id.subscribe_empty_area); //if the list is empty, show up this layout
		loadingBar = (ProgressBar)findViewById(R.id.subscribe_loading_bar); //loading bar
		contentLayout = (LinearLayout)findViewById(R.id.subscribe_content_area); //content layout that contains listview

		//bind components--//
		backButton.setOnClickListener(backClickListener);
		subscribeListView.setOnItemClickListener(subscribeItemClickListener);
		contentListView.setOnItemClickListener(contentItemClickListener);
		
		loadingBar.setVisibility(View.VISIBLE); //show the loading bar
		emptyLayout.setVisibility(View.GONE); //hide empty layout
		contentLayout.setVisibility(View.GONE); //hide content layout
		
		//set the back button image and hide the edit button
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
		editButton.setVisibility(View.GONE);
	}

	/**
	 * Must run before loadContentItems, which queries by the firstItemId set here.
	 */
	final void loadSubscribeItems(){
		subscribeItems = subscribeDataManager.getClassifyList();
		pageIndex = 0; //reset the page index
		subscribeAdapter.setItems(subscribeItems);
		if(subscribeItems.size() > 0){
			firstItemId = ((SubscribeItem)subscribeItems.get(0)).getId();
			loadingBar.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}else{ //the subscribeItems is empty
			//show the emptyLayout only when loaded = true
			if(loaded){
				emptyLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			}			
		}	
	}
	
	final void loadContentItems(){
		// Uses the loginId read from the intent, so initIntentData has to run before this.
		contentItems = subscribeDataManager.getResourceList(firstItemId, loginId);
		contentAdapter.setItems(contentItems);
	}
	
	/**
	 * A missing or empty title falls back to the default header text. A missing login id becomes
	 * "" so it is never null later.
	 */
	public void initIntentData(){
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		if(title == null || "".equals(title))
			title = "订阅";
		loginId = intent.getStringExtra("loginid");
		if(loginId == null)
			loginId = "";
		titleView.setText(title);
	}
	
	@SuppressLint("HandlerLeak")
	public void initAdapters(){
		// The handler must exist before the data manager, which receives it in its constructor.
		handler = new SubscribeHandler(this); 
		subscribeDataManager = new SubscribeDataManager(this, handler);
		subscribeAdapter = new SubscribeListAdapter(this, subscribeItems);
		subscribeListView.setAdapter(subscribeAdapter);
		
		// The adapter gets loginId at construction, so later changes to the field do not reach it.
		contentAdapter = new ContentListAdapter(this, contentItems, loginId);
		contentListView.setAdapter(contentAdapter);
		
		// Fills both lists from the data manager before any request is made, in this order because
		// the content query needs firstItemId.
		loadSubscribeItems(); //load data in subscribeItems
		loadContentItems(); //load data in contentItems
	}

	/**
	 * Start load data
	 */
	public void startLoad(){
		subscribeDataManager.requestClassifyList();
		subscribeDataManager.requestResourceList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_list);
		// Order matters: views first (initIntentData writes titleView), then intent data (loginId
		// feeds the adapters), then adapters (startLoad uses subscribeDataManager).
		initViews(); //init the views
		initIntentData(); //init the data from the intent
		initAdapters(); //init the adapters
		startLoad(); //start loading data
	}
}
