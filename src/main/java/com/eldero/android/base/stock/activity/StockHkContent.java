/*
 * Shows one Hong Kong stock quote. onCreate inflates stock_content, and findViews binds every
 * widget and reads the stock code from the launching Intent's "code" extra. initData then builds a
 * StockHkHandler and a StockDataLoader around it, starts loadHkStock and wires the back and query
 * buttons. The quote fields stay unfilled until showData runs. showData reads only the first
 * StockHkInfo in stockList, so the list must hold a record before that call. Neither showData nor
 * setLabels is called from inside this class, so their callers decide when each runs.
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
import com.eldero.android.base.stock.data.StockHkInfo;
import com.eldero.android.base.stock.view.SmartImageView;
import com.eldero.android.product.R;

import java.util.ArrayList;

public class StockHkContent extends Activity {
    private Button backButton;
    private Button queryButton;
    private TextView titleView;
    private TextView priceValue, changeValue, changeRateValue;
    private TextView prevCloseLabel, highLabel, openLabel, lowLabel, volumeLabel, turnoverLabel;
    private TextView highValue, openValue, lowValue, volumeValue, amplitudeValue, turnoverValue;

    // 定义图表及 tab 选项
    LinearLayout chartLayout;// 用于放置大家期望的图表
    RadioGroup tabGroup;// 不同线图分组控件的 RadioGroup 用于统一管理
    View chartView;
    /**
     * radioExtra holds the fifth tab id, which findViews hides, leaving intraday, daily, weekly
     * and monthly as the selectable tabs.
     */
    RadioButton radioIntraday, radioDaily, radioWeekly, radioMonthly, radioExtra;
    SmartImageView chartImage;// 用图片的形式显示

    // 获得数据加载器
    private StockDataLoader dataLoader;
    // 页面句柄
    private Handler handler;

    /**
     * Raw list of fetched records. showData casts element 0 to StockHkInfo, so an empty list
     * throws IndexOutOfBoundsException and any other element type there throws ClassCastException.
     */
    ArrayList stockList = new ArrayList();
    /**
     * Read from the Intent extra "code". getStringExtra yields null when the extra is absent, and
     * that value goes straight to loadHkStock.
     */
    private String stockCode;

    // 1、获得页面控件
    private void findViews() {
        Intent intent = getIntent();
        stockCode = intent.getStringExtra("code");
        backButton = (Button) this.findViewById(R.id.stock_back_button);
        queryButton = (Button) this.findViewById(R.id.stock_query_button);
        chartView = this.findViewById(R.id.stock_chart_view);
        titleView = (TextView) this.findViewById(R.id.stock_title_view);

        chartLayout = (LinearLayout) findViewById(R.id.stock_chart_layout);
        chartImage = (SmartImageView) findViewById(R.id.stock_chart_image);

        tabGroup = (RadioGroup) findViewById(R.id.stock_tab_group);
        radioIntraday = (RadioButton) findViewById(R.id.stock_radio_minute);
        radioExtra = (RadioButton) findViewById(R.id.stock_radio_fifth);
        // GONE, unlike INVISIBLE, also frees the tab's space inside the RadioGroup.
        radioExtra.setVisibility(View.GONE);
        radioDaily = (RadioButton) findViewById(R.id.stock_radio_daily);
        radioWeekly = (RadioButton) findViewById(R.id.stock_radio_weekly);
        radioMonthly = (RadioButton) findViewById(R.id.stock_radio_monthly);

        priceValue = (TextView) this.findViewById(R.id.stock_price_value);
        changeValue = (TextView) this.findViewById(R.id.stock_change_value);
        changeRateValue = (TextView) this.findViewById(R.id.stock_change_rate_value);

        prevCloseLabel = (TextView) this.findViewById(R.id.stock_prev_close_label);
        highLabel = (TextView) this.findViewById(R.id.stock_high_label);
        turnoverLabel = (TextView) this.findViewById(R.id.stock_turnover_label);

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

    // 2、初始化数据，开始加载股票数据
    @SuppressLint("HandlerLeak")
    private void initData() {
        // The loader takes the handler in its constructor, so the handler must be created first.
        // The load starts only once the loader already holds that handler.
        handler = new StockHkHandler(this);
        dataLoader = new StockDataLoader(this, handler);
        dataLoader.loadHkStock(stockCode);
        // Both listeners receive the activity itself, and they are attached after the load has
        // been started.
        backButton.setOnClickListener(new StockHkBackListener(this));
        queryButton.setOnClickListener(new StockHkQueryListener(this));
    }

    // 3、显示股票数据
    final void showData() {
        // TextUtils.isEmpty is true for null as well as "", so a record whose name is null or ""
        // gets the fallback title 股票查询.
        if (!TextUtils.isEmpty(((StockHkInfo) stockList.get(0)).getName())) {
            titleView.setText(((StockHkInfo) stockList.get(0)).getName());
        } else {
            titleView.setText("股票查询");
        }
        priceValue.setText(((StockHkInfo) stockList.get(0)).getPrice());
        changeValue.setText(((StockHkInfo) stockList.get(0)).getChange());
        changeRateValue.setText(((StockHkInfo) stockList.get(0)).getChangeRate());

        highValue.setText(((StockHkInfo) stockList.get(0)).getHigh());
        turnoverValue.setText(((StockHkInfo) stockList.get(0)).getTurnover());

        openValue.setText(((StockHkInfo) stockList.get(0)).getOpen());
        lowValue.setText(((StockHkInfo) stockList.get(0)).getLow());
        volumeValue.setText(((StockHkInfo) stockList.get(0)).getVolume());
        amplitudeValue.setText(((StockHkInfo) stockList.get(0)).getAmplitude());

        // The intraday tab is checked before the change listener is attached below. On the first
        // showData call this selects it without a callback, but on any later call the earlier
        // listener is still attached and fires.
        radioIntraday.setChecked(true);
        // Resets to image mode whatever tab was active: the chart image is shown and the chart
        // layout hidden.
        chartImage.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.GONE);
        // With a null or empty chart URL the image view stays visible but gets no new URL, so it
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(((StockHkInfo) stockList.get(0)).getChartUrl())) {
            chartImage.setImageUrl(((StockHkInfo) stockList.get(0)).getChartUrl());
        }

        // Every call installs a new StockHkCheckedListener, replacing any previous one.
        tabGroup.setOnCheckedChangeListener(new StockHkCheckedListener(this));
    }

    /**
     * Sets captions only: volume is captioned in shares (股) and turnover in yuan (元). findViews
     * must have run first, or these fields are null.
     */
    public void setLabels() {
        prevCloseLabel.setText("昨收");
        highLabel.setText("最高价");
        turnoverLabel.setText("成交额（元）");

        openLabel.setText("今开");
        lowLabel.setText("最低价");
        volumeLabel.setText("成交量（股）");
        radioIntraday.setText("分时");
        radioDaily.setText("日K");
        radioWeekly.setText("周K");
        radioMonthly.setText("月K");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede findViews, because findViewById searches the inflated
        // stock_content layout. Without it the lookups return null, and the first dereference,
        // radioExtra.setVisibility, throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_content);

        // findViews runs before initData because initData needs stockCode and both buttons it
        // assigns.
        findViews();
        initData();
    }
}
