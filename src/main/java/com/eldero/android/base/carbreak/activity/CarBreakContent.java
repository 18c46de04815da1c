/*
 * Shows the details of one traffic violation from the extras of the launching intent. onCreate
 * removes the title bar before setting the layout. It then calls initViews, which finds the views
 * and gives the action button a ContentClickListener. Last it calls fillData, which copies the
 * bundle's strings into the text views.
 */
package com.eldero.android.base.carbreak.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 违章详情
 */
public class CarBreakContent extends BaseActivity {

	/**
	 * actionButton:操作按钮
	 */
	private Button actionButton;
	/**
	 * codeLayout:编号布局 codeDivider:编号控件分割线
	 */
	private RelativeLayout codeLayout;
	private View codeDivider;
	/**
	 * codeView: 编号控件 dateView：时间控件 areaView:地点控件 moneyView:罚款金额控件
	 * fenView:扣分控件 handledView：是否已处理控件 actView：违章行为控件
	 */
	private TextView codeView, dateView, areaView, moneyView, fenView,
			handledView, actView;

	/**
	 * 获得控件ID,添加按钮监听器
	 */
	private void initViews() {
		actionButton = (Button) findViewById(R.id.action);
		codeView = (TextView) findViewById(R.id.code);
		dateView = (TextView) findViewById(R.id.date);
		areaView = (TextView) findViewById(R.id.area);
		moneyView = (TextView) findViewById(R.id.money);
		fenView = (TextView) findViewById(R.id.fen);
		handledView = (TextView) findViewById(R.id.handled);
		actView = (TextView) findViewById(R.id.act);
		codeLayout = (RelativeLayout) findViewById(R.id.code_layout);
		codeDivider = findViewById(R.id.code_divider);
		actionButton.setOnClickListener(new ContentClickListener(this));
	}

	/**
	 * 为界面数据填充
	 */
	private void fillData() {
		Bundle bundle = getIntent().getExtras();
		
		// Only an exactly empty code hides the code row and its divider; a null code leaves them
		// visible. The intent must carry extras, or bundle is null here.
		if ("".equals(bundle.getString("code"))) {
			codeLayout.setVisibility(View.GONE);
			codeDivider.setVisibility(View.GONE);
		}
	
		codeView.setText(bundle.getString("code"));
		dateView.setText(bundle.getString("date"));
		areaView.setText(bundle.getString("area"));
		// Units are appended to the raw strings, e.g. money "200" shows as "200元" and fen "3" as
		// "3分".
		moneyView.setText(bundle.getString("money") + "元");
		fenView.setText(bundle.getString("fen") + "分");
		String handled = bundle.getString("handled");
		// "1" maps to handled, "0" to not handled, and anything else, null included, to unknown.
		if ("1".equals(handled)) {
			handledView.setText("已处理");
		} else if ("0".equals(handled)) {
			handledView.setText("未处理");
		} else {
			handledView.setText("未知");
		}
		actView.setText(bundle.getString("act"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.car_break_content);

		// initViews must run first, because fillData writes to the views it looks up.
		initViews();
		fillData();

	}

}
