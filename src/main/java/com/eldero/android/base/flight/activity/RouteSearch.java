/*
 * A form for choosing a departure airport, an arrival airport and a date, then opening RouteList.
 * It starts at NKG to PEK, lets the user pick each end through CityList with request codes 101 and
 * 102, and can swap the two ends. Tapping the date opens a DatePickerHelper with DateSetListener2.
 * Search passes the names, codes and date under the same keys that RouteList.readIntent reads.
 */
package com.eldero.android.base.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.util.ToastUtil;

/**
 * 航班查询
 */
public class RouteSearch extends Activity implements View.OnClickListener{
	
	private Button backButton;
	private TextView titleView;
	private TextView startView;
	private TextView endView;
	private ImageView swapButton;
	private TextView searchView;
	/**
	 * These are the codes sent to RouteList; onActivityResult and the swap keep them in step with
	 * the labels in startView and endView.
	 */
	protected String startCode = "NKG";
	protected String endCode = "PEK";
	protected String title;
	protected String startName;
	protected String endName;
	TextView dateView;
	/**
	 * 0 means no date has been stored here yet, so showDatePicker opens the picker on today's
	 * date.
	 */
	int year = 0;
	int month;
	int day;
	// 切换时，判断另起对话框与关闭对话框
	boolean dialogShown = false;
	
	private void bindViews(){
		backButton = (Button)findViewById(R.id.button_back);
		swapButton = (ImageView) findViewById(R.id.swap_button);
		searchView = (TextView) findViewById(R.id.search_text);
		titleView = (TextView)findViewById(R.id.text_title);
		startView = (TextView) findViewById(R.id.start_text);
		endView = (TextView) findViewById(R.id.end_text);
		dateView=(TextView) findViewById(R.id.date_text);
		
		// 机场默认“南京-北京”
		startView.setText("南京");
		endView.setText("北京");
		
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		titleView.setText(title);
	}
	
	private void setListeners(){
		backButton.setOnClickListener(this);
		startView.setOnClickListener(this);
		endView.setOnClickListener(this);
		swapButton.setOnClickListener(this);
		dateView.setOnClickListener(this);
		searchView.setOnClickListener(this);
	}
	
	/**
	 * 日期选择化
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener2(this);
	
	/**
	 * 展示选择器
	 */
	public void showDatePicker() {			
		
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		// 第一次点击该控件时，其值为0
		if (year == 0) {
			final Time time = new Time();
			time.setToNow();
			// These locals shadow the fields, so opening the picker on today's date leaves year,
			// month and day unchanged.
			int year = time.year;
			int month = time.month;
			int monthDay = time.monthDay;
			// No new dialog is opened while dialogShown is true.
			if (!dialogShown) {
			new DatePickerHelper(
					this, this, dateSetListener, year, month, monthDay).show();
			}
		} else {
			if (!dialogShown) {
			new DatePickerHelper(
					this, this, dateSetListener, year, month, day).show();
			}
		}
		
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the expected pairs are handled: request 101 with result 11 sets the start, and 102
		// with 12 sets the end. Any other pair, or a null Intent, leaves the form as it was.
		if(requestCode == 101 && resultCode==11){
			if(intent != null){
				startName = intent.getStringExtra("StartName");
				startCode = intent.getStringExtra("StartNo");
				startView.setText(startName);
			}
		}else if(requestCode == 102 && resultCode==12 ){
			if(intent != null){
				endName = intent.getStringExtra("EndName");
				endCode = intent.getStringExtra("EndNo");
				endView.setText(endName);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// A new Intent is made on each click; only the city and search branches use it.
		Intent intent = new Intent();
		switch(v.getId()){
			case R.id.button_back:
				this.finish();
				break;
			case R.id.start_text:
				intent.setClass(this, CityList.class);
				intent.putExtra("from", "RouteSearchStart");
				intent.putExtra("title", "选择城市（机场）");
				startActivityForResult(intent, 101);
				break;
			case R.id.end_text:
				intent.setClass(this, CityList.class);
				intent.putExtra("from", "RouteSearchEnd");
				intent.putExtra("title", "选择城市（机场）");
				startActivityForResult(intent, 102);
				break;
			case R.id.swap_button: // 切换城市位置
				// Labels and codes are swapped together, so the search still sends matching name
				// and code pairs.
				String startText = startView.getText().toString().trim();
				String endText = endView.getText().toString().trim();
				startView.setText(endText);
				endView.setText(startText);
				String code = startCode;
				startCode = endCode;
				endCode = code;
				break;
			case R.id.date_text:
				showDatePicker();
				break;
			case R.id.search_text:
				// The date text is the only field checked; an empty or blank date shows a toast
				// and starts nothing.
				if(TextUtils.isEmpty(dateView.getText().toString().trim())){
					ToastUtil.getInstance().showToast("出发时间不能为空！", this);
				}else{
					intent.setClass(this, RouteList.class);
					intent.putExtra("start", startView.getText().toString().trim());
					intent.putExtra("end", endView.getText().toString().trim());
					intent.putExtra("startno", startCode);
					intent.putExtra("endno", endCode);
					intent.putExtra("date", dateView.getText().toString().trim());
					startActivity(intent);
				}
		}
	}
	
	/**
	 * Listeners are set after bindViews, because they are attached to the views it finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		bindViews();
		setListeners();
	}
}
