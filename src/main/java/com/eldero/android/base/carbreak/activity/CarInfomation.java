/*
 * Entry screen where the user picks a vehicle type from a spinner and a city, then forwards the
 * city's query flags to CarBreakSearch. onCreate calls initViews, initTask and initSpinner in that
 * order. initTask makes a SearchHandler and a CarTypeQueryTask and sets the click listeners.
 * initSpinner puts a placeholder at position 0, sets the adapter, runs the task and sets the
 * selection listener. The city comes back from CitySelectActivity under request code 1, and
 * onActivityResult stores its flags.
 */
package com.eldero.android.base.carbreak.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.base.carbreak.adapter.CarTypeAdapter;
import com.eldero.android.base.carbreak.control.entity.CarTypeItem;
import com.eldero.android.base.carbreak.control.service.CarTypeQueryTask;
import com.eldero.android.base.platform.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 车辆信息界面，选择车辆类型及城市区域
 */
@SuppressLint({ "CutPasteId", "HandlerLeak" })
public class CarInfomation extends BaseActivity implements View.OnClickListener {

	/**
	 * backButton:返回按钮 searchView:查询按钮
	 */
	private Button backButton;
	private TextView searchView, cityView;
	/**
	 * cityLayout:城市选择栏
	 */
	private RelativeLayout cityLayout, provinceLayout;
	/**
	 * handler:数据获取结果 queryTask：参加查询的task
	 */
	private Handler handler;
	private CarTypeQueryTask queryTask;
	/**
	 * typeAdapter:存放车辆类型adapter typeItems:存放车辆类型
	 */
	CarTypeAdapter typeAdapter;
	// Replaced by a new list in initTask before anything is added, so this initial list is never
	// used.
	ArrayList typeItems = new ArrayList();
	private Spinner typeSpinner;
	/**
	 * 车辆型号数据 engine: [0:不需要填写发动机号][其它:填写发动机号] engineNo:
	 * [0:填写完整发动机号][其它:填写发动机号的后X位] classA: [0:不需要填写车架号][其它:填写车架号]
	 * classNo: [0:填写完整车架号][其它:填写车架号的后X位] abbr:城市名缩写 cityCode:城市代码 province：城市名称
	 */
	private String engine, engineNo, classA, classNo, abbr, cityCode, province;
	/**
	 * selectedIndex:下拉框选中序号
	 */
	int selectedIndex = 0;

	/**
	 * 获得控件ID
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		searchView = (TextView) findViewById(R.id.query_btn);

		typeSpinner = (Spinner) findViewById(R.id.car_type_select);
		
		cityView = (TextView) findViewById(R.id.show_city);
		provinceLayout = (RelativeLayout) findViewById(R.id.bg_2);
		cityLayout = (RelativeLayout) findViewById(R.id.bg_4);
	}

	/**
	 * 初始化查询，监听器 
	 */
	private void initTask() {
		handler = new SearchHandler(this);
		// initTask must run before initSpinner, which adds the placeholder to this list and passes
		// it to the adapter.
		typeItems = new ArrayList();
		queryTask = new CarTypeQueryTask(this, handler);

		searchView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
	}

	/**
	 * 初始化下拉框
	 */
	private void initSpinner() {
		// The placeholder's position 0 is what the query button treats as "no type chosen".
		typeItems.add(new CarTypeItem("--请选择车辆类型--", "0"));
		typeAdapter = new CarTypeAdapter(typeItems, this);
		typeSpinner.setAdapter(typeAdapter);
		queryTask.execute();

		// The listener is set only after the adapter and the task start.
		typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));

	}

	/**
	 * 接收所选城市及其查询所需的参数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		// Request code 1 matches startActivityForResult in onClick. Any result other than
		// RESULT_OK, such as backing out, keeps the previous city and flags.
		case 1:
			if (resultCode == RESULT_OK) {
				province = data.getStringExtra("province");
				
				engine = data.getStringExtra("engine");
				engineNo = data.getStringExtra("engineno");
				classA = data.getStringExtra("classa");
				classNo = data.getStringExtra("classano");
				cityCode = data.getStringExtra("city_code");
				abbr = data.getStringExtra("abbr");
				cityView.setText(province);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 添加点击事件：选择城市、查询显示界面、返回
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// bg_4 is the city row; its click opens the picker, whose answer arrives in
		// onActivityResult.
		case R.id.bg_4:
			intent.setClass(this, CitySelectActivity.class);
			this.startActivityForResult(intent, 1);
			break;
		case R.id.query_btn:
			String cityText = cityView.getText().toString().trim();
			// The type is checked before the city, so with neither chosen only the type message
			// appears.
			if (typeSpinner.getSelectedItemPosition() == 0) {
				Toast.makeText(this, "请选择车辆类型", Toast.LENGTH_SHORT).show();
			} else if ("".equals(cityText)) {
				Toast.makeText(this, "请选择城市区域", Toast.LENGTH_SHORT).show();
			}else {
				// Only the city's flags and codes are forwarded, under the keys
				// CarBreakSearch.readIntent reads; the selected vehicle type is not put in the
				// intent.
				intent.setClass(this, CarBreakSearch.class);
				intent.putExtra("engine", engine);
				intent.putExtra("engineno", engineNo);
				intent.putExtra("classa", classA);
				intent.putExtra("classano", classNo);
				intent.putExtra("city_code", cityCode);
				intent.putExtra("abbr", abbr);
				this.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_infomation);

		initViews();
		initTask();
		initSpinner();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies selectedIndex, which starts at 0 (the placeholder), every time the screen
		// resumes.
		typeSpinner.setSelection(selectedIndex);
	}

}
