/*
 * Shows one stock quote loaded through loadUsaStock. onCreate inflates stock_content, and
 * findViews reads the "code" Intent extra, binds the widgets and hides the chart layout once.
 * initData builds a StockUsaHandler and a StockDataLoader, starts the load and wires the back and
 * query buttons. showData fills the fields from the first StockUsaInfo in stockList, so a record
 * must be present before it runs. setLabels captions the fifth tab 5日 and the turnover-slot label
 * as a beta coefficient. Neither method is called from within this class.
 */
package com.eldero.android.base.stock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.base.stock.data.StockDataLoader;
import com.eldero.android.base.stock.data.StockUsaInfo;
import com.eldero.android.base.stock.view.SmartImageView;
import com.eldero.android.product.R;

import java.util.ArrayList;

/**
 * 股票内容类
 * 
 */
public class StockUsaContent extends Activity {
	private Button backButton;
	private Button queryButton;
	private TextView titleView;
	private TextView priceValue, changeValue, changeRateValue;
	/**
	 * betaLabel is bound to the stock_turnover_label view, and setLabels captions it 贝塔系数.
	 */
	private TextView prevCloseLabel, highLabel, openLabel, lowLabel, volumeLabel, betaLabel;
	private TextView highValue, openValue, lowValue, volumeValue, amplitudeValue, turnoverValue;

	// 定义图表及 tab 选项
	private LinearLayout chartLayout;// 用于放置大家期望的图表
	RadioGroup tabGroup;// 不同线图分组控件的 RadioGroup 用于统一管理
	View chartView;
	/**
	 * radioFiveDay uses the fifth tab id and stays visible, captioned 5日.
	 */
	RadioButton radioMinute, radioFiveDay, radioDaily, radioWeekly, radioMonthly;
	SmartImageView chartImage;// 用图片的形式显示

	// 获得数据加载器
	private StockDataLoader dataLoader;
	// 页面句柄
	private Handler handler;

	/**
	 * Raw list of fetched records. showData casts element 0 to StockUsaInfo, so an empty list
	 * throws IndexOutOfBoundsException and a foreign element type throws ClassCastException.
	 */
	ArrayList stockList = new ArrayList();
	/**
	 * Read from the Intent extra "code". It is null when the extra is absent and is passed
	 * unchanged to loadUsaStock.
	 */
	private String stockCode;

	/**
	 * 1、获得页面控件
	 */
	private void findViews() {
		Intent intent = getIntent();
		stockCode = intent.getStringExtra("code");
		backButton = (Button) this.findViewById(R.id.stock_back_button);
		queryButton = (Button) this.findViewById(R.id.stock_query_button);
		titleView = (TextView) this.findViewById(R.id.stock_title_view);

		chartLayout = (LinearLayout) findViewById(R.id.stock_chart_layout);
		// The chart layout is hidden only here. showData shows chartImage but never touches
		// chartLayout, so nothing in this class makes it visible again.
		chartLayout.setVisibility(View.GONE);
		chartView = this.findViewById(R.id.stock_chart_view);
		chartImage = (SmartImageView) findViewById(R.id.stock_chart_image);

		tabGroup = (RadioGroup) findViewById(R.id.stock_tab_group);
		radioMinute = (RadioButton) findViewById(R.id.stock_radio_minute);
		radioFiveDay = (RadioButton) findViewById(R.id.stock_radio_fifth);
		radioDaily = (RadioButton) findViewById(R.id.stock_radio_daily);
		radioWeekly = (RadioButton) findViewById(R.id.stock_radio_weekly);
		radioMonthly = (RadioButton) findViewById(R.id.stock_radio_monthly);

		priceValue = (TextView) this.findViewById(R.id.stock_price_value);
		changeValue = (TextView) this.findViewById(R.id.stock_change_value);
		changeRateValue = (TextView) this.findViewById(R.id.stock_change_rate_value);

		prevCloseLabel = (TextView) this.findViewById(R.id.stock_prev_close_label);
		highLabel = (TextView) this.findViewById(R.id.stock_high_label);
		betaLabel = (TextView) this.findViewById(R.id.stock_turnover_label);

		highValue = (TextView) this.findViewById(R.id.stock_high_value);
		turnoverValue = (TextView) this.findViewById(R.id.stock_turnover_value);

		openLabel = (TextView) this.findViewById(R.id.stock_open_label);
		lowLabel = (TextView) this.findViewById(R.id.stock_low_label);
		volumeLabel = (TextView) this.findViewById(R.id.stock_volume_label);

		openValue = (TextView) this.findViewById(R.id.stock_open_value);
		lowValue = (TextView) this.findViewById(R.id.stock_low_value);
		volumeValue = (TextView) this.findViewById(R.id.stock_volume_value);
		amplitudeValue = (TextView) this.findViewById(R.id.stock_amplitude_value);
	}

	/**
	 * 2、初始化数据，开始加载股票数据
	 */
	@SuppressLint("HandlerLeak")
	private void initData() {
		// The loader takes the handler in its constructor, so the handler must exist first.
		// loadUsaStock starts once the loader holds it.
		handler = new StockUsaHandler(this);
		dataLoader = new StockDataLoader(this, handler);
		dataLoader.loadUsaStock(stockCode);
		backButton.setOnClickListener(new StockUsaBackListener(this));
		queryButton.setOnClickListener(new StockUsaQueryListener(this));
	}

	/**
	 * 3、显示股票数据
	 */
	final void showData() {
		// TextUtils.isEmpty is true for null and "", so either case gets the fallback title 股票查询.
		if (!TextUtils.isEmpty(((StockUsaInfo) stockList.get(0)).getName())) {
			titleView.setText(((StockUsaInfo) stockList.get(0)).getName());
		} else {
			titleView.setText("股票查询");
		}
		priceValue.setText(((StockUsaInfo) stockList.get(0)).getPrice());
		changeValue.setText(((StockUsaInfo) stockList.get(0)).getChange());
		changeRateValue.setText(((StockUsaInfo) stockList.get(0)).getChangeRate());

		highValue.setText(((StockUsaInfo) stockList.get(0)).getHigh());
		turnoverValue.setText(((StockUsaInfo) stockList.get(0)).getTurnover());

		openValue.setText(((StockUsaInfo) stockList.get(0)).getOpen());
		lowValue.setText(((StockUsaInfo) stockList.get(0)).getLow());
		volumeValue.setText(((StockUsaInfo) stockList.get(0)).getVolume());
		amplitudeValue.setText(((StockUsaInfo) stockList.get(0)).getAmplitude());

		// The minute tab is checked before the change listener is attached below. On the first
		// showData call this selects it without a callback, but on later calls the earlier
		// listener fires.
		radioMinute.setChecked(true);
		chartImage.setVisibility(View.VISIBLE);
		// A null or empty chart URL leaves the visible image with whatever it showed before.
		if (!TextUtils.isEmpty(((StockUsaInfo) stockList.get(0)).getChartUrl())) {
			chartImage.setImageUrl(((StockUsaInfo) stockList.get(0)).getChartUrl());
		}

		// Every call installs a new StockUsaCheckedListener, replacing any previous one.
		tabGroup.setOnCheckedChangeListener(new StockUsaCheckedListener(this));
	}

	/**
	 * Sets captions only, with volume captioned in shares (股). findViews must have run, or these
	 * fields are null.
	 */
	public void setLabels() {
		prevCloseLabel.setText("昨收");
		highLabel.setText("最高价");
		betaLabel.setText("贝塔系数");

		openLabel.setText("今开");
		lowLabel.setText("最低价");
		volumeLabel.setText("成交量（股）");
		radioMinute.setText("分时");
		radioFiveDay.setText("5日");
		radioDaily.setText("日K");
		radioWeekly.setText("周K");
		radioMonthly.setText("月K");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must precede findViews, because findViewById searches the inflated
		// layout. Without it the lookups return null, and chartLayout.setVisibility throws first.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_content);

		// findViews runs before initData because initData needs stockCode and both buttons.
		findViews();
		initData();
	}
}
