/*
 * Collects a flight number and a start and end date on a flight search screen. onCreate binds the
 * views, shows the "title" extra, and attaches click listeners to the back button and both date
 * fields. showDatePicker opens a DateDialog whose result goes to dateListener. A year of 0 means
 * the dialog opens on today's date; otherwise it opens on the year, month and day fields.
 */
package com.eldero.android.base.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FlightSearch extends Activity {

	private TextView titleView;
	private Button backButton;
	TextView startDateView;
	TextView endDateView;
	EditText flightNumberInput;
	protected String title;
	
	
	
	/**
	 * 日期变量与状态
	 */
	int year=0;
	int month;
	int day;
	/**
	 * While this is true, showDatePicker opens no dialog at all.
	 */
	boolean dateLocked=false;
	DatePickerDialog.OnDateSetListener dateListener=new DateSetListener(this);
	
	/**
	 * 绑定widget
	 */
	private void findViews() {
		backButton = (Button) findViewById(R.id.detail_backbtn);
		titleView = (TextView)findViewById(R.id.wz_content_title);
		
		
		flightNumberInput = (EditText) findViewById(R.id.flightnumber);
		startDateView = (TextView)findViewById(R.id.startdate);
		endDateView = (TextView)findViewById(R.id.enddate);
		
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
	}

	private void initListeners()
	{
		//开始日期点击事件
		startDateView.setOnClickListener(new StartDateClickListener(this));
		// 回退按钮
		backButton.setOnClickListener(new BackClickListener(this));
		//结束日期点击事件
		endDateView.setOnClickListener(new EndDateClickListener(this));
	}
	
	/**
	 * While year is still 0, the dialog opens on today's date, read into locals that shadow the
	 * fields; otherwise it opens on the year, month and day fields. android.text.format.Time
	 * counts months from 0, the same base DatePickerDialog uses, so now.month is passed unchanged.
	 */
	public void showDatePicker() {
		if (year == 0) { //未选取日期使用当前
			 Time now=new Time();
			 now.setToNow(); // 取得系统时间。
			 
			 int year = now.year;
			 int month = now.month;
			 int day = now.monthDay;
			// 添加前判断当前日期是否已采集过
			if (!dateLocked) {
				new DateDialog(this, this, dateListener, year,
						month, day).show();
			}
		}else {
			if (!dateLocked) {
				new DateDialog(this, this, dateListener, year,
						month, day).show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_search_layout);

		// 绑定widget
		findViews();
		
		// 初始化监听器
		initListeners();
	}
}
