/*
 * Lets the user pick a city from a province list and a city list, loading the data with
 * CityListTask behind a progress dialog. initViews attaches the back button and item listeners to
 * both lists, then creates a CityUiHandler and the task, shows the dialog and starts the task. The
 * activity also implements SectionIndexer over sectionItems, which maps grouped sections to
 * positions. onDestroy dismisses the dialog.
 */
package com.eldero.android.base.carbreak.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.base.carbreak.adapter.CityAdapter;
import com.eldero.android.base.carbreak.adapter.ProvinceAdapter;
import com.eldero.android.base.carbreak.control.entity.CityItem;
import com.eldero.android.base.carbreak.control.service.CityListTask;

import java.util.ArrayList;

/**
 * 城市选择界面，显示所有可用城市列表
 */
@SuppressLint("HandlerLeak")
public class CitySelectActivity extends Activity implements SectionIndexer {

	/**
	 * provinceAdapter:存放城市Adapter provinceList:存放城市列表
	 */
	ProvinceAdapter provinceAdapter;
	ListView provinceList;
	/**
	 * hintLayout:提示栏 hintText:提示文字
	 */
	LinearLayout hintLayout;
	TextView hintText;
	/**
	 * backButton:返回按钮
	 */
	private Button backButton;
	/**
	 * ProgressDialog:子线程等待时显示,提醒用户
	 */
	ProgressDialog progressDialog;
	/**
	 * cityList:城市列表 cityAdapter:填充列表Adapter
	 * cityItems:存放城市信息
	 */
	ListView cityList;
	CityAdapter cityAdapter;
	ArrayList cityItems;
	View placeholderView;
	/**
	 * handler:查询结果 dataTask:参与查询的task
	 */
	private CityListTask dataTask;
	private Handler handler;
	/**
	 * selectedPosition:已选中条目的位置
	 */
	int selectedPosition = -1;
	/**
	 * sectionItems:查询到的数组
	 */
	ArrayList sectionItems = new ArrayList();

	/**
	 * 获得控件ID,添加按钮点击监听器 handler:查询结果 dataTask:发出查询请求
	 */
	private void initViews() {
		hintLayout = (LinearLayout) findViewById(R.id.hint_layout);
		hintText = (TextView) findViewById(R.id.show_hint);
		provinceList = (ListView) findViewById(R.id.province_list);
		backButton = (Button) findViewById(R.id.back_btn);
		// Created here in onCreate, so the dismiss in onDestroy always has a dialog to act on.
		progressDialog = new ProgressDialog(this);

		backButton.setOnClickListener(new CityBackListener(this));
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		cityList = (ListView) findViewById(R.id.city_list);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		handler = new CityUiHandler(this);
		dataTask = new CityListTask(this, handler);
		// The dialog is shown before the task starts, so it is already up for the whole load.
		progressDialog.show();
		dataTask.execute();

	}

	/**
	 * uiHandler:处理数据结果 scrollListener:监听列表滑动
	 */
	private Handler uiHandler = new CityDataHandler(this);
	/**
	 * This and uiHandler are field initializers, so they are built with the activity object,
	 * before onCreate runs.
	 */
	AbsListView.OnScrollListener scrollListener = new CityScrollListener(this);

	/**
	 * 按组索引查询数组
	 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan that returns the first index whose section matches, or -1 if none does.
		// For sections [0, 0, 2], section 2 gives 2 and section 1 gives -1.
		for (int i = 0; i < sectionItems.size(); i++) {
			if (((CityItem) sectionItems.get(i)).getSection() == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 通过查询数组获取组索引
	 */
	@Override
	public int getSectionForPosition(int position) {
		// The position must be a valid index into sectionItems, and every element must be a
		// CityItem, or this throws.
		return ((CityItem) sectionItems.get(position)).getSection();
	}

	/**
	 * 不提供分组数组
	 */
	@Override
	public Object[] getSections() {
		// Returns null, so no section labels are supplied.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_select);

		initViews();
	}

	@Override
	protected void onDestroy() {
		// The city list may still be loading: its dialog goes with the screen.
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.city_select, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			// The settings item is consumed here with no action.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
