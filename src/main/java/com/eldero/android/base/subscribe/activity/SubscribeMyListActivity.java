/*
 * Shows the logged-in user's subscriptions in a pull-to-refresh list. onCreate reads the login id,
 * then finds the views and puts them in a loading state, then binds the adapter and listeners. It
 * then shows whatever list the data manager already returns and asks it for fresh classify,
 * resource and subscription lists; the data manager is built with a MySubscribeHandler.
 * showOptionsDialog builds a dialog for selectedItem with a top toggle and a delete action. The
 * static needsRefresh flag makes the next onResume reload the list.
 */
package com.eldero.android.base.subscribe.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.application.util.BackExitHelper;
import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.subscribe.adapter.MySubscribeAdapter;
import com.eldero.android.base.subscribe.data.SubscribeDataManager;
import com.eldero.android.base.subscribe.data.SubscribeService;
import com.eldero.android.base.user.data.UserInfo;
import com.eldero.android.base.user.data.UserManager2;
import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;
import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import java.util.ArrayList;

public class SubscribeMyListActivity extends BaseActivity{
	
	//--for UI components--//
	public Button backButton;
	public Button rightButton;
	public Button manageButton;
	public TextView manageText;
	public TextView titleView;
	public SingleLayoutListView subscribeListView;
	RelativeLayout contentLayout;
	private LinearLayout emptyLayout;
	ProgressBar loadingBar;
	/**
	 * Rebuilt on every showOptionsDialog call, so it refers to the most recently shown dialog.
	 */
	AlertDialog optionsDialog;
	
	//--for internal components--//
	protected Handler handler;
	private MySubscribeAdapter subscribeAdapter;
	protected SubscribeDataManager subscribeDataManager;	
	protected SubscribeService subscribeService;
	
	//--for status and parameters--//
	int loadCount = 0;
	/**
	 * Stays "" when getUserInfo returns null, and that empty id is then used in the subscription
	 * query and request.
	 */
	public String loginId = ""; //the loginId of app user
	

	//--for data--//
	ArrayList subscribeItems = new ArrayList();
	/**
	 * showOptionsDialog reads its name and topFlag, so it must point at the chosen subscription
	 * before the dialog opens.
	 */
	ClassifyEntity selectedItem = new ClassifyEntity();
	
	//--------- Create event listeners------------//
	public OnRefreshListener refreshListener = new PullRefreshListener(this);
	public View.OnClickListener backClickListener = new BackClickListener(this);
	public View.OnClickListener manageClickListener = new OptionsClickListener(this);
	public AdapterView.OnItemClickListener itemClickListener = new MySubscribeItemClickListener(this);
	public AdapterView.OnItemLongClickListener itemLongClickListener = new MySubscribeItemLongClickListener(this);

	private void initViews(){
		backButton = (Button)findViewById(R.id.common_header_backbtn); //back button
		rightButton = (Button)findViewById(R.id.common_header_editbtn); //edit button
		manageButton = (Button)findViewById(R.id.common_header_optionbtn); //manage button
		manageText = (TextView)findViewById(R.id.subscribe_my_manage_text); //manage text
		titleView = (TextView)findViewById(R.id.common_header_title); //header title
		contentLayout = (RelativeLayout)findViewById(R.id.subscribe_my_content_area); //content layout includes subscribe listview
		subscribeListView = (SingleLayoutListView)findViewById(R.id.subscribe_my_listview); //subscribe listview
		loadingBar = (ProgressBar)findViewById(R.id.subscribe_my_loading_bar); //loading progress bar
		emptyLayout = (LinearLayout)findViewById(R.id.no_content); //if the list is empty, show up this layout

		
		backButton.setBackgroundResource(R.drawable.common_header_backbtn);
		// INVISIBLE hides the button but keeps its space in the header; the back key is handled
		// separately in onKeyDown.
		backButton.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE); // Hide empty layout by default
		loadingBar.setVisibility(View.VISIBLE); // Show loading bar by default
		rightButton.setVisibility(View.GONE); // Hide right button by default
		
		// Refresh-only list: load-more paging is off, and after a refresh the list moves back to
		// its first item.
		subscribeListView.setCanLoadMore(false);
		subscribeListView.setAutoLoadMore(false);
		subscribeListView.setCanRefresh(true);
		subscribeListView.setMoveToFirstItemAfterRefresh(true);
		subscribeListView.setDoRefreshOnUIChanged(false);
		
		manageButton.setVisibility(View.VISIBLE);
		titleView.setText("我的订阅");
		backButton.setOnClickListener(backClickListener); //set click listener for back button
		manageButton.setOnClickListener(manageClickListener); //set click listener for manage button
		manageText.setOnClickListener(manageClickListener); //set click listener for manage text
	}

	/**
	 * Show options dialog
	 */
	final void showOptionsDialog(){
		optionsDialog = new AlertDialog.Builder(this).create();
		optionsDialog.setCanceledOnTouchOutside(true);
		Window window = optionsDialog.getWindow();
		// show() must come before setContentView on the window, since AlertDialog installs its own
		// layout when first shown and would replace this content.
		optionsDialog.show();
		window.setContentView(R.layout.subscribe_options);
		window.setGravity(Gravity.CENTER);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		WindowManager windowManager = getWindowManager();
	    Display display = windowManager.getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	    WindowManager.LayoutParams lp = window.getAttributes();
	    // Dialog width is 80% of the screen width, truncated to int: a 1080 px wide screen gives
	    // 864 px.
	    lp.width = (int) (metrics.widthPixels * 0.8);
	    window.setAttributes(lp);
	    
		TextView titleText = (TextView)window.findViewById(R.id.subscribe_options_title_text); //dialog title
		TextView topButton = (TextView)window.findViewById(R.id.subscribe_options_top_button); //top button
		TextView deleteButton = (TextView)window.findViewById(R.id.subscribe_options_delete_button); //delete button
		ProgressBar deleteProgressBar = (ProgressBar)window.findViewById(R.id.subscribe_options_delete_progress_bar); //delete progress bar
		titleText.setText(selectedItem.getName());
		// A nonzero topFlag means the subscription is already pinned, so the button offers to
		// unpin; zero offers to pin.
		if(selectedItem.getTopFlag() != 0) //如果此订阅已经在【置顶】中了
			topButton.setText("取消置顶");
		else //如果此订阅没有【置顶】过
			topButton.setText("置顶");
		topButton.setOnClickListener(new TopToggleListener(this));
		// The delete listener receives the dialog's own progress bar, and both listeners are
		// created afresh for each dialog.
		deleteButton.setOnClickListener(new DeleteClickListener(this, deleteProgressBar));
	}

	
	public void loadLoginId(){
		// No handler is passed; this instance is only used here to call getUserInfo.
		UserManager2 userManager = new UserManager2(SubscribeMyListActivity.this, null);
		UserInfo userInfo = userManager.getUserInfo(); //获取用户登录的信息
		if(userInfo != null)
			loginId = userInfo.getLoginId();
	}
	
	@SuppressLint("HandlerLeak")
	public void initAdapters(){
		// handler must exist before the data manager, which is constructed with it.
		handler = new MySubscribeHandler(this); 
		subscribeDataManager = new SubscribeDataManager(this, handler);
		subscribeService = new SubscribeService(this.context);
		subscribeAdapter = new MySubscribeAdapter(this, subscribeItems);
		subscribeListView.setAdapter(subscribeAdapter);
		subscribeListView.setOnRefreshListener(refreshListener);
		subscribeListView.setOnItemClickListener(itemClickListener);
		subscribeListView.setOnItemLongClickListener(itemLongClickListener);
	}

	/**
	 * Load subscribe items data
	 */
	public void loadSubscribeItems(){
		// subscribeItems is replaced rather than filled, so the adapter is handed the new
		// reference below; the result may be null.
		subscribeItems = subscribeDataManager.getMySubscribeList(loginId); //query the subscribes of the login user
		// For a null or empty result the loading bar stays up and the content stays hidden; the
		// empty layout is only changed by updateEmptyView.
		if(subscribeItems != null && subscribeItems.size() > 0){
			loadingBar.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
		subscribeAdapter.setItems(subscribeItems); //更新订阅内容
	}

	/**
	 * Update the status of empty view
	 */
	public void updateEmptyView(){
		// Null and size 0 both count as empty.
		if(subscribeItems == null || subscribeItems.size() <= 0){ //if no subscribes
			emptyLayout.setVisibility(View.VISIBLE);
		}else{ //has subscribes
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Start refresh data
	 */
	public void refreshData(){
		// Three requests are sent back to back; refreshData does not wait for any reply.
		subscribeDataManager.requestClassifyList();
		subscribeDataManager.requestResourceList();
		subscribeDataManager.requestMySubscribeList(loginId); //request my subscribe list
	}
	
	/**
	 * Static so code outside this activity can mark the list stale; onResume reads and clears it.
	 */
	public static boolean needsRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe_my_list);
		loadLoginId(); // Load login id
		initViews(); //init views
		initAdapters(); //init the adapters
		loadSubscribeItems(); //load data in subscribeItems
		// Runs after loadSubscribeItems, so the list already held is shown first and then fresh
		// data is requested.
		refreshData();
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			// Returning true consumes the back key, so the default finish is skipped and
			// BackExitHelper decides what happens; other keys return false.
			new  BackExitHelper(this).exit();
			return  true;   
		} else {  
			return  false;
		}  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(needsRefresh){
			loadSubscribeItems();
			updateEmptyView();
			// Cleared after one reload so later resumes don't reload again until the flag is set
			// anew.
			needsRefresh = false;
		}
	}
}
