/*
 * Displays one social insurance record handed over by the previous screen. onCreate runs
 * initViews, which finds the table views and opens a progress dialog. It then runs showData, which
 * reads the ShebaoEntity serialised under the extra "shebaoEntity", fills each row and closes the
 * dialog. Both steps run inside the same onCreate, so the dialog is open only while the rows are
 * being filled. The five monthly rows share one text format and are coloured by highlightText.
 */
package com.eldero.android.base.shebaoInfo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shebaoInfo.model.ShebaoEntity;
import com.eldero.android.product.R;

/**
 * 社保查询结果单页面
 */
public class SheBaoSearchResult extends BaseActivity {

	private TextView nameView;
	private TextView codeView;
	private TextView typeView;
	private TextView statusView;
	private TextView baseView;
	private TextView unitView;
	private TextView monthlyView1;
	private TextView monthlyView2;
	private TextView monthlyView3;
	private TextView monthlyView4;
	private TextView monthlyView5;

	private ProgressDialog progressDialog;

	// 标题
	protected Button backButton;
	protected TextView titleView;
	protected RelativeLayout rootLayout;

	/**
	 * Colours the text orange from index 6 up to, but not including, the last character. For
	 * "12月份缴纳300元" (length 11) that covers indexes 6 to 9, the amount 300, and leaves the trailing
	 * 元 plain.
	 */
	private SpannableStringBuilder highlightText(String text) {
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9933")), 6,
				text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}

	private void fillText(TextView view, String content) {
		view.setText(content);
	}

	public void initListeners() {
	}

	public void initViews() {
		this.nameView = (TextView) findViewById(R.id.shebao_table_name);
		this.codeView = (TextView) findViewById(R.id.shebao_table_code);
		this.typeView = (TextView) findViewById(R.id.shebao_table_type);
		this.statusView = (TextView) findViewById(R.id.shebao_table_status);
		this.unitView = (TextView) findViewById(R.id.shebao_table_unitName);
		this.baseView = (TextView) findViewById(R.id.shebao_table_salaryBase);
		this.monthlyView1 = (TextView) findViewById(R.id.shebao_table_monthlyAmount1);
		this.monthlyView2 = (TextView) findViewById(R.id.shebao_table_monthlyAmount2);
		this.monthlyView3 = (TextView) findViewById(R.id.shebao_table_monthlyAmount3);
		this.monthlyView4 = (TextView) findViewById(R.id.shebao_table_monthlyAmount4);
		this.monthlyView5 = (TextView) findViewById(R.id.shebao_table_monthlyAmount5);

		backButton = (Button) this.findViewById(R.id.basetitle_leftbtn_back);
		rootLayout = (RelativeLayout) findViewById(R.id.shebao_menu_content);
		titleView = (TextView) this.findViewById(R.id.basetitle_text);

		// Back handling is done by ShebaoResultClickListener, which is built with this activity.
		this.backButton.setOnClickListener(new ShebaoResultClickListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在查询");
		progressDialog.show();
	}

	public void showData() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The entity must have been put into the intent's extras as a Serializable under exactly
		// this key.
		ShebaoEntity shebaoEntity = (ShebaoEntity) bundle
				.getSerializable("shebaoEntity");

		// Keeps the layout's own label text for the name row as a prefix, giving "label:name". An
		// empty name leaves the label untouched.
		if (!"".equals(shebaoEntity.getName())) {
			String nameText = shebaoEntity.getName();
			String nameKey = this.nameView.getText().toString();
			this.fillText(this.nameView, nameKey + ":" + nameText);
		}
		// These rows are replaced outright, unlike the name row, so no label text from the layout
		// survives.
		this.fillText(this.codeView, shebaoEntity.getCode());
		this.fillText(this.typeView, shebaoEntity.getType());
		this.fillText(this.statusView, shebaoEntity.getStatus());
		this.fillText(this.unitView, shebaoEntity.getUnitName());
		this.fillText(this.baseView, shebaoEntity.getSalaryBase());
		this.monthlyView1.setText(this.highlightText(shebaoEntity.getMonth() + "月份缴纳"
				+ shebaoEntity.getMonthlyAmount1() + "元"));
		this.monthlyView2.setText(this.highlightText(shebaoEntity.getMonth() + "月份缴纳"
				+ shebaoEntity.getMonthlyAmount2() + "元"));
		this.monthlyView3.setText(this.highlightText(shebaoEntity.getMonth() + "月份缴纳"
				+ shebaoEntity.getMonthlyAmount3() + "元"));
		this.monthlyView4.setText(this.highlightText(shebaoEntity.getMonth() + "月份缴纳"
				+ shebaoEntity.getMonthlyAmount4() + "元"));
		this.monthlyView5.setText(this.highlightText(shebaoEntity.getMonth() + "月份缴纳"
				+ shebaoEntity.getMonthlyAmount5() + "元"));
		// Closes the dialog opened in initViews once every row has been set.
		progressDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shebao_search_result);

		initViews(); // 初始化界面
		initListeners(); // 初始化事件监听

		showData(); // 显示数据
	}

}
