/*
 * Collects the plate, engine and frame numbers for the city chosen in CarInfomation, then opens
 * CarBreakResult. readIntent reads the city's flags. An engine or classa of "0" hides that field.
 * engineno and classano give how many trailing characters are required, with "0" meaning the full
 * number; they drive the hints and length checks. onClick picks one of three schemes from the same
 * flags. It toasts the first failed check, or otherwise passes a Bundle with the keys
 * CarBreakResult reads.
 */
package com.eldero.android.base.carbreak.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 查询界面
 */
@SuppressLint("CutPasteId")
public class CarBreakSearch extends BaseActivity implements View.OnClickListener {

	/**
	 * engine: [0:不需要填写发动机号][其它:填写发动机号]
	 * engineNo: [0:填写完整发动机号][其它:填写发动机号的后X位] classa: [0:不需要填写车架号][其它:填写车架号]
	 * classNo: [0:填写完整车架号][其它:填写车架号的后X位] abbr:城市名缩写 cityCode:城市代码 plateNumber:车牌号
	 * engineNumber:发动机号 frameNumber:车架号
	 */
	private String engine, engineNo, classA, classNo, abbr, cityCode,
			plateNumber, engineNumber, frameNumber;

	/**
	 * engineLayout:发动机号编辑栏布局 classLayout:车架号编辑栏布局
	 */
	private RelativeLayout engineLayout, classLayout;
	/**
	 * plateInput:车牌号输入框 engineInput:发动机号输入框 frameInput:车架号输入框
	 */
	private EditText plateInput, engineInput, frameInput;
	/**
	 * backButton:返回按钮 searchButton:查询按钮 titleView:标题,即城市名缩写
	 */
	private Button backButton, searchButton;
	private TextView titleView;
	/**
	 * classDivider:车架号编辑栏分割线
	 */
	private View classDivider;

	/**
	 * 获得控件ID
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		searchButton = (Button) findViewById(R.id.search_btn);
		plateInput = (EditText) findViewById(R.id.cp_id);
		titleView = (TextView) findViewById(R.id.city_show);
		engineInput = (EditText) findViewById(R.id.engine_type);
		frameInput = (EditText) findViewById(R.id.class_type);
		classDivider = findViewById(R.id.v_8);
		classLayout = (RelativeLayout) findViewById(R.id.bg_4);
		engineLayout = (RelativeLayout) findViewById(R.id.engine_layout);
	}

	/**
	 * 获取CarInfomation传来的参数
	 */
	private void readIntent() {
		Intent intent = getIntent();
		engine = intent.getStringExtra("engine");
		engineNo = intent.getStringExtra("engineno");
		classA = intent.getStringExtra("classa");
		classNo = intent.getStringExtra("classano");
		cityCode = intent.getStringExtra("city_code");
		abbr = intent.getStringExtra("abbr");

		// The title shows the city abbreviation.
		titleView.setText(abbr);
		/**
		 * 如果不需要填写发动机号
		 */
		if ("0".equals(engine)) {
			// Only the engine row is hidden here; the frame branch below also hides a divider.
			engineLayout.setVisibility(View.GONE);
		} else {
			if ("0".equals(engineNo)) {
				engineInput.setHint("请输入完整发动机号");
			} else {
				// For example, engineno "6" gives the hint "请输入发动机号后6位".
				engineInput.setHint("请输入发动机号后" + engineNo + "位");
			}
		}
		/**
		 * 根据需要填写车架号填写车架号编辑栏
		 */
		if ("0".equals(classA)) {
			classLayout.setVisibility(View.GONE);
			classDivider.setVisibility(View.GONE);
		} else {
			if ("0".equals(classNo)) {
				frameInput.setHint("请输入完整车架号");
			} else {
				frameInput.setHint("请输入车架号后" + classNo + "位");
			}
		}

	}

	/**
	 * 为按钮添加监听器
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.car_break_search);

		initViews();
		readIntent();
		bindListeners();
	}

	/**
	 * 根据功能区域输入框是否需要填写数据判断输入是否合法 city_code:城市代码 chepaihao:车牌号
	 * fadongji:发动机号 chejiaohao 车架号
	 */
	@Override
	public void onClick(View v) {
		// One Intent serves the whole method, but only a successful search fills and starts it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.search_btn:
			// Both lengths are parsed whatever the scheme, so classano and engineno must be
			// decimal integer strings; otherwise Integer.valueOf throws NumberFormatException
			// before any check runs.
			int classNoLength = Integer.valueOf(classNo);
			int engineNoLength = Integer.valueOf(engineNo);
			// Trimming makes input of only spaces count as empty.
			plateNumber = plateInput.getText().toString().trim();
			engineNumber = engineInput.getText().toString().trim();
			frameNumber = frameInput.getText().toString().trim();
			/**
			 * 第一套查询方案：需要填写车架号
			 */
			if ("0".equals(engine)) {
				if ("".equals(plateNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入车牌号",
							Toast.LENGTH_SHORT).show();
				} else if (plateNumber.length() < 6 && plateNumber.length() > 0) {
					Toast.makeText(CarBreakSearch.this, "请输入完整六位车牌号",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(frameNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入车架号",
							Toast.LENGTH_SHORT).show();
				} else if (frameNumber.length() != classNoLength
						&& classNoLength != 0) {
					Toast.makeText(CarBreakSearch.this,
							"请输入车架号后" + classNo + "位", Toast.LENGTH_SHORT)
							.show();
				} else {
					// No fadongji key is put in this scheme. The title joins abbreviation and
					// plate, e.g. "京A12345".
					Bundle bundle = new Bundle();
					bundle.putString("city_code", cityCode);
					bundle.putString("abbr", abbr);
					bundle.putString("chepaihao", plateNumber);
					bundle.putString("chejiaohao", frameNumber);
					bundle.putString("engine", engine);
					bundle.putString("classa", classA);
					bundle.putString("title", abbr + plateNumber);
					intent.putExtras(bundle);
					intent.setClass(this, CarBreakResult.class);
					this.startActivity(intent);
				}
			}
			/**
			 * 第二套查询方案：需要填写发动机号
			 */
			else if ("0".equals(classA)) {
				if ("".equals(plateNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入车牌号",
							Toast.LENGTH_SHORT).show();
				} else if (plateNumber.length() < 6 && plateNumber.length() > 0) {
					Toast.makeText(CarBreakSearch.this, "请输入完整六位车牌号",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(engineNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入发动机号",
							Toast.LENGTH_SHORT).show();
				} else if (engineNumber.length() != engineNoLength
						&& engineNoLength != 0) {
					Toast.makeText(CarBreakSearch.this,
							"请输入发动机号后" + engineNo + "位", Toast.LENGTH_SHORT)
							.show();
				} else {
					// No chejiaohao key is put in this scheme, so CarBreakResult reads a null
					// frame number and sends an empty one.
					Bundle bundle = new Bundle();
					bundle.putString("city_code", cityCode);
					bundle.putString("abbr", abbr);
					bundle.putString("chepaihao", plateNumber);
					bundle.putString("fadongji", engineNumber);
					bundle.putString("engine", engine);
					bundle.putString("classa", classA);
					bundle.putString("title", abbr + plateNumber);
					intent.putExtras(bundle);
					intent.setClass(this, CarBreakResult.class);
					this.startActivity(intent);
				}
			}
			/**
			 * 第三套查询方案：需要填写发动机号及车架号
			 */
			else {
				if ("".equals(plateNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入车牌号",
							Toast.LENGTH_SHORT).show();
				} else if (plateNumber.length() < 6 && plateNumber.length() > 0) {
					Toast.makeText(CarBreakSearch.this, "请输入完整六位车牌号",
							Toast.LENGTH_SHORT).show();
				} else if ("".equals(frameNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入车架号",
							Toast.LENGTH_SHORT).show();
				} else if (frameNumber.length() != classNoLength
						&& classNoLength != 0) {
					Toast.makeText(CarBreakSearch.this,
							"请输入车架号后" + classNo + "位", Toast.LENGTH_SHORT)
							.show();
				} else if ("".equals(engineNumber)) {
					Toast.makeText(CarBreakSearch.this, "请输入发动机号",
							Toast.LENGTH_SHORT).show();
				} else if (engineNumber.length() != engineNoLength
						&& engineNoLength != 0) {
					Toast.makeText(CarBreakSearch.this,
							"请输入发动机号后" + engineNo + "位", Toast.LENGTH_SHORT)
							.show();
				} else {
					// All three numbers are forwarded, together with both flags so CarBreakResult
					// repeats the same scheme choice.
					Bundle bundle = new Bundle();
					bundle.putString("city_code", cityCode);
					bundle.putString("abbr", abbr);
					bundle.putString("chepaihao", plateNumber);
					bundle.putString("chejiaohao", frameNumber);
					bundle.putString("fadongji", engineNumber);
					bundle.putString("engine", engine);
					bundle.putString("classa", classA);
					bundle.putString("title", abbr + plateNumber);
					intent.putExtras(bundle);
					intent.setClass(this, CarBreakResult.class);
					this.startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

}
