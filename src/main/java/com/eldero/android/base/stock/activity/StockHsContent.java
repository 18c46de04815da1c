/*
 * Shows one stock quote with a five-level order book. onCreate inflates stock_content, and
 * findViews reads the "code" Intent extra and binds the quote widgets, the tabs and thirty
 * order-book views. findViews also makes a progress bar visible as soon as it is found. initData
 * builds a StockHsHandler and a StockDataLoader, starts loadHsStock and wires the back and query
 * buttons. showData fills every quote and order-book field from the first StockHsInfo in
 * stockList, so a record must be present before it is called. setLabels writes the fixed captions,
 * and neither method is called from within this class.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.base.stock.data.StockDataLoader;
import com.eldero.android.base.stock.data.StockHsInfo;
import com.eldero.android.base.stock.view.SmartImageView;
import com.eldero.android.product.R;

import java.util.ArrayList;

public class StockHsContent extends Activity {
    private Button backButton;
    private Button queryButton;
    private TextView titleView;
    private TextView priceValue;
    private TextView changeValue;
    private TextView changeRateValue;
    private TextView highValue, openValue, lowValue, volumeValue, amplitudeValue;
    /**
     * turnoverValue is declared among the labels but holds a value: showData fills it from
     * getTurnover.
     */
    private TextView prevCloseLabel, highLabel, openLabel, lowLabel, volumeLabel, turnoverValue, turnoverLabel;

    // 盘口
    private TextView buy1Label, buy2Label, buy3Label, buy4Label, buy5Label;
    /**
     * For each of the ten levels, five buy and five sell, there is a caption, a price and a volume
     * view, thirty in all.
     */
    private TextView buy1Value, buy2Value, buy3Value, buy4Value, buy5Value;
    private TextView buy1VolumeValue, buy2VolumeValue, buy3VolumeValue, buy4VolumeValue, buy5VolumeValue;
    private TextView sell5Label, sell4Label, sell3Label, sell2Label, sell1Label;
    private TextView sell5Value, sell4Value, sell3Value, sell2Value, sell1Value;
    private TextView sell5VolumeValue, sell4VolumeValue, sell3VolumeValue, sell2VolumeValue, sell1VolumeValue;

    // 定义图表及 tab 选项
    LinearLayout chartLayout;// 用于放置大家期望的图表
    RadioGroup tabGroup;// 不同线图分组控件的 RadioGroup 用于统一管理
    View chartView;
    /**
     * radioOrderBook is bound to the fifth tab id, which this screen keeps visible and captions
     * 盘口.
     */
    RadioButton radioMinute, radioOrderBook, radioDaily, radioWeekly, radioMonthly;
    SmartImageView chartImage;// 用图片的形式显示

    // 获得数据加载器
    private StockDataLoader dataLoader;
    // 页面句柄
    private Handler handler;

    /**
     * Raw list of fetched records. showData casts element 0 to StockHsInfo, so an empty list
     * throws IndexOutOfBoundsException and any other element type there throws ClassCastException.
     */
    ArrayList stockList = new ArrayList();
    /**
     * Made visible in findViews, and nothing in this class hides it again.
     */
    ProgressBar loadingBar;
    /**
     * Read from the Intent extra "code". getStringExtra yields null when the extra is absent, and
     * that value is passed to loadHsStock.
     */
    private String stockCode;

    // 1、获得页面控件
    private void findViews() {
        Intent intent = getIntent();
        stockCode = intent.getStringExtra("code");
        loadingBar = (ProgressBar) findViewById(R.id.stock_loading_bar);
        // The bar is shown as soon as it is found, before initData starts the load.
        loadingBar.setVisibility(View.VISIBLE);
        chartView = this.findViewById(R.id.stock_chart_view);
        backButton = (Button) this.findViewById(R.id.stock_back_button);
        queryButton = (Button) this.findViewById(R.id.stock_query_button);
        titleView = (TextView) this.findViewById(R.id.stock_title_view);

        chartLayout = (LinearLayout) findViewById(R.id.stock_chart_layout);
        chartImage = (SmartImageView) findViewById(R.id.stock_chart_image);

        tabGroup = (RadioGroup) findViewById(R.id.stock_tab_group);
        radioMinute = (RadioButton) findViewById(R.id.stock_radio_minute);
        radioOrderBook = (RadioButton) findViewById(R.id.stock_radio_fifth);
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

        //买一
        buy1Label = (TextView) this.findViewById(R.id.stock_buy1_label);
        // Lookups alternate between buy level n and sell level 6 − n (buy1 with sell5, buy2 with
        // sell4, and so on). The order has no effect, since each findViewById call is independent.
        buy1Value = (TextView) this.findViewById(R.id.stock_buy1_price);
        buy1VolumeValue = (TextView) this.findViewById(R.id.stock_buy1_volume);

        //卖五
        sell5Label = (TextView) this.findViewById(R.id.stock_sell5_label);
        sell5Value = (TextView) this.findViewById(R.id.stock_sell5_price);
        sell5VolumeValue = (TextView) this.findViewById(R.id.stock_sell5_volume);

        //买二
        buy2Label = (TextView) this.findViewById(R.id.stock_buy2_label);
        buy2Value = (TextView) this.findViewById(R.id.stock_buy2_price);
        buy2VolumeValue = (TextView) this.findViewById(R.id.stock_buy2_volume);

        //卖四
        sell4Label = (TextView) this.findViewById(R.id.stock_sell4_label);
        sell4Value = (TextView) this.findViewById(R.id.stock_sell4_price);
        sell4VolumeValue = (TextView) this.findViewById(R.id.stock_sell4_volume);

        //买三
        buy3Label = (TextView) this.findViewById(R.id.stock_buy3_label);
        buy3Value = (TextView) this.findViewById(R.id.stock_buy3_price);
        buy3VolumeValue = (TextView) this.findViewById(R.id.stock_buy3_volume);

        //卖三
        sell3Label = (TextView) this.findViewById(R.id.stock_sell3_label);
        sell3Value = (TextView) this.findViewById(R.id.stock_sell3_price);
        sell3VolumeValue = (TextView) this.findViewById(R.id.stock_sell3_volume);

        //买四
        buy4Label = (TextView) this.findViewById(R.id.stock_buy4_label);
        buy4Value = (TextView) this.findViewById(R.id.stock_buy4_price);
        buy4VolumeValue = (TextView) this.findViewById(R.id.stock_buy4_volume);

        //卖二
        sell2Label = (TextView) this.findViewById(R.id.stock_sell2_label);
        sell2Value = (TextView) this.findViewById(R.id.stock_sell2_price);
        sell2VolumeValue = (TextView) this.findViewById(R.id.stock_sell2_volume);

        //买五
        buy5Label = (TextView) this.findViewById(R.id.stock_buy5_label);
        buy5Value = (TextView) this.findViewById(R.id.stock_buy5_price);
        buy5VolumeValue = (TextView) this.findViewById(R.id.stock_buy5_volume);

        //卖一
        sell1Label = (TextView) this.findViewById(R.id.stock_sell1_label);
        sell1Value = (TextView) this.findViewById(R.id.stock_sell1_price);
        // Each level's ids follow stock_buyN or stock_sellN with _label, _price and _volume
        // suffixes; sell1 is the last of the thirty.
        sell1VolumeValue = (TextView) this.findViewById(R.id.stock_sell1_volume);
    }

    // 2、初始化数据，开始加载股票数据
    @SuppressLint("HandlerLeak")
    private void initData() {
        // The loader takes the handler in its constructor, so the handler must be created first.
        // loadHsStock is started only once the loader holds it.
        handler = new StockHsHandler(this);
        dataLoader = new StockDataLoader(this, handler);
        dataLoader.loadHsStock(stockCode);
        // Both listeners receive the activity itself, and they are attached after the load has
        // begun.
        backButton.setOnClickListener(new StockHsBackListener(this));
        queryButton.setOnClickListener(new StockHsQueryListener(this));
    }

    // 3、显示股票数据
    final void showData() {
        // TextUtils.isEmpty is true for null as well as "", so a record with a null or "" name
        // gets the fallback title 股票查询.
        if (!TextUtils.isEmpty(((StockHsInfo) stockList.get(0)).getName())) {
            titleView.setText(((StockHsInfo) stockList.get(0)).getName());
        } else {
            titleView.setText("股票查询");
        }
        // Every field reads element 0 again. Records beyond the first are never read.
        priceValue.setText(((StockHsInfo) stockList.get(0)).getPrice());
        changeValue.setText(((StockHsInfo) stockList.get(0)).getChange());
        changeRateValue.setText(((StockHsInfo) stockList.get(0)).getChangeRate());

        highValue.setText(((StockHsInfo) stockList.get(0)).getHigh());
        turnoverValue.setText(((StockHsInfo) stockList.get(0)).getTurnover());

        openValue.setText(((StockHsInfo) stockList.get(0)).getOpen());
        lowValue.setText(((StockHsInfo) stockList.get(0)).getLow());
        volumeValue.setText(((StockHsInfo) stockList.get(0)).getVolume());
        amplitudeValue.setText(((StockHsInfo) stockList.get(0)).getAmplitude());

        //买一
        buy1Value.setText(((StockHsInfo) stockList.get(0)).getBuy1Price());
        // Each order-book level takes two values from the record, a price and a volume. Buy levels
        // are filled 1 to 5, then sell levels 5 down to 1. Captions are not set here; they come
        // from setLabels.
        buy1VolumeValue.setText(((StockHsInfo) stockList.get(0)).getBuy1Volume());
        //买二
        buy2Value.setText(((StockHsInfo) stockList.get(0)).getBuy2Price());
        buy2VolumeValue.setText(((StockHsInfo) stockList.get(0)).getBuy2Volume());
        //买三
        buy3Value.setText(((StockHsInfo) stockList.get(0)).getBuy3Price());
        buy3VolumeValue.setText(((StockHsInfo) stockList.get(0)).getBuy3Volume());
        //买四
        buy4Value.setText(((StockHsInfo) stockList.get(0)).getBuy4Price());
        buy4VolumeValue.setText(((StockHsInfo) stockList.get(0)).getBuy4Volume());
        //买五
        buy5Value.setText(((StockHsInfo) stockList.get(0)).getBuy5Price());
        buy5VolumeValue.setText(((StockHsInfo) stockList.get(0)).getBuy5Volume());

        //卖五
        sell5Value.setText(((StockHsInfo) stockList.get(0)).getSell5Price());
        // If a getter returns null, TextView.setText shows an empty field rather than throwing.
        sell5VolumeValue.setText(((StockHsInfo) stockList.get(0)).getSell5Volume());

        //卖四
        sell4Value.setText(((StockHsInfo) stockList.get(0)).getSell4Price());
        sell4VolumeValue.setText(((StockHsInfo) stockList.get(0)).getSell4Volume());

        //卖三
        sell3Value.setText(((StockHsInfo) stockList.get(0)).getSell3Price());
        sell3VolumeValue.setText(((StockHsInfo) stockList.get(0)).getSell3Volume());

        //卖二
        sell2Value.setText(((StockHsInfo) stockList.get(0)).getSell2Price());
        sell2VolumeValue.setText(((StockHsInfo) stockList.get(0)).getSell2Volume());

        //卖一
        sell1Value.setText(((StockHsInfo) stockList.get(0)).getSell1Price());
        sell1VolumeValue.setText(((StockHsInfo) stockList.get(0)).getSell1Volume());

        // The minute tab is checked before the change listener is attached below. On the first
        // showData call this selects it without a callback, but on any later call the earlier
        // listener is still attached and fires.
        radioMinute.setChecked(true);
        // Resets to image mode whatever tab was active: the chart image is shown and the chart
        // layout hidden.
        chartImage.setVisibility(View.VISIBLE);
        chartLayout.setVisibility(View.GONE);
        // With a null or empty chart URL the image stays visible but gets no new URL, so it keeps
        // its previous picture.
        if (!TextUtils.isEmpty(((StockHsInfo) stockList.get(0)).getChartUrl())) {
            chartImage.setImageUrl(((StockHsInfo) stockList.get(0)).getChartUrl());
        }

        // Every call installs a new StockHsCheckedListener, replacing any previous one.
        tabGroup.setOnCheckedChangeListener(new StockHsCheckedListener(this));
    }

    /**
     * Sets captions only. Here volume is captioned in lots (手), and turnover carries no unit.
     */
    public void setLabels() {
        prevCloseLabel.setText("昨收");
        highLabel.setText("最高价");
        turnoverLabel.setText("成交额");

        openLabel.setText("今开");
        lowLabel.setText("最低价");
        volumeLabel.setText("成交量（手）");
        radioMinute.setText("分时");
        radioOrderBook.setText("盘口");
        radioDaily.setText("日K");
        radioWeekly.setText("周K");
        radioMonthly.setText("月K");

        // All ten level captions rely on the order-book lookups in findViews having run; otherwise
        // these fields are null and setText throws.
        buy1Label.setText("买一");
        buy2Label.setText("买二");
        buy3Label.setText("买三");
        buy4Label.setText("买四");
        buy5Label.setText("买五");
        sell5Label.setText("卖五");
        sell4Label.setText("卖四");
        sell3Label.setText("卖三");
        sell2Label.setText("卖二");
        sell1Label.setText("卖一");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede findViews, because findViewById searches the inflated
        // stock_content layout. Without it the lookups return null, and the first dereference,
        // loadingBar.setVisibility, throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_content);

        // findViews runs before initData because initData needs stockCode and the two buttons it
        // assigns.
        findViews();
        initData();
    }
}
