/*
 * Runs a violation query for the car passed in by CarBreakSearch and shows the result list.
 * onCreate calls initViews, then readExtras, then setupQuery. setupQuery builds a ResultHandler
 * and a CarBreakQueryTask, shows the progress dialog and starts the query. It picks one of three
 * argument sets from the engine and classa flags, then attaches the back button and list item
 * listeners. Fields such as resultList, resultItems and progressDialog are package-visible, so
 * they can be reached from those helper classes in the same package.
 */
package com.eldero.android.base.carbreak.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.base.carbreak.adapter.CarBreakResultAdapter;
import com.eldero.android.base.carbreak.control.service.CarBreakQueryTask;
import com.eldero.android.base.platform.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 查询结果界面，显示违章查询结果
 */
public class CarBreakResult extends BaseActivity {
	private String title;
	String cityCode, abbr, plateNumber, engineNumber, frameNumber, engine,
			classA;
	private TextView titleView;
	/**
	 * resultList:查询结果显示列表 resultAdapter:列表数据填充adapter
	 */
	ListView resultList;
	CarBreakResultAdapter resultAdapter;
	/**
	 * progressDialog:子线程等待时显示,提醒用户
	 */
	ProgressDialog progressDialog;
	/**
	 * handler:查询结果 queryTask：参与查询的task
	 */
	private Handler handler;
	private CarBreakQueryTask queryTask;

	/**
	 * backButton:返回按钮
	 */
	private Button backButton;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		titleView = (TextView) findViewById(R.id.show_title);
		resultList = (ListView) findViewById(R.id.result_list);
		// The dialog is only created here and is shown in setupQuery, so initViews must run before
		// it.
		progressDialog = new ProgressDialog(activity);
	}

	/**
	 * 获取CarBreakSearch传来的参数
	 */
	private void readExtras() {
		Bundle recvBundle = getIntent().getExtras();
		title = recvBundle.getString("title");
		cityCode = recvBundle.getString("city_code");
		abbr = recvBundle.getString("abbr");
		// The extra keys chepaihao, chejiaohao and fadongji hold the plate, frame and engine
		// numbers. A key the search screen did not put is read as null; for example, fadongji is
		// absent when engine is "0".
		plateNumber = recvBundle.getString("chepaihao");
		frameNumber = recvBundle.getString("chejiaohao");
		engineNumber = recvBundle.getString("fadongji");
		engine = recvBundle.getString("engine");
		classA = recvBundle.getString("classa");
	}

	/**
	 * 初始化查询,发送并获取查询结果
	 */
	@SuppressLint("HandlerLeak")
	private void setupQuery() {
		/**
		 * 新建查询任务
		 */
		handler = new ResultHandler(this);
		queryTask = new CarBreakQueryTask(activity, handler);

		titleView.setText(title);
		
		/**
		 * 根据查询方式查询指定车辆违章数据
		 */
		if ("0".equals(engine)) {
			// Same precedence as CarBreakSearch: engine "0" is tested first, so the query sends
			// the frame number and an empty engine number. The plate is the UTF-8 URL-encoded
			// abbreviation plus the raw number, e.g. "京" + "A12345" becomes "%E4%BA%ACA12345".
			try {
				progressDialog.show();
				queryTask.query(cityCode,
						URLEncoder.encode(abbr, "utf-8") + plateNumber, "",
						frameNumber);
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// reached in practice.
				e.printStackTrace();
			}
		} else if ("0".equals(classA)) {
			// classa "0" with engine not "0": the engine number is sent and the frame number is
			// empty.
			try {
				progressDialog.show();
				queryTask.query(cityCode,
						URLEncoder.encode(abbr, "utf-8") + plateNumber,
						engineNumber, "");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Both flags are non-zero, so both numbers are sent.
			try {
				progressDialog.show();
				queryTask.query(cityCode,
						URLEncoder.encode(abbr, "utf-8") + plateNumber,
						engineNumber, frameNumber);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		backButton.setOnClickListener(new ResultBackListener(this));
		resultList.setOnItemClickListener(new ResultItemClickListener(this));
	}

	/**
	 * ArrayList:存放违章数据
	 */
	ArrayList resultItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.car_break_result);

		// This order is required: setupQuery reads the title and flags set by readExtras and uses
		// the views and dialog made by initViews.
		initViews();
		readExtras();
		setupQuery();
	}

}
