/*
 * Order form for buying a product. initData reads the ShopEntity from the "entity" extra, shows
 * its name and price per unit, parses the unit price and computes the total for the starting count
 * of 1. The back, minus, plus and pay buttons each get a listener built with this activity. count,
 * unitPrice, totalPrice, countView and totalView are package-private, so those listeners and
 * SubmitHandler can reach quantity and total together.
 */
package com.eldero.android.base.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shop.model.ShopEntity;
import com.eldero.android.base.shop.model.ShopService;
import com.eldero.android.product.R;

// 提交下载订单
public class ShopSubmit extends BaseActivity {

	private Button backButton;
	private Button minusButton;
	private TextView productNameView;
	private TextView priceInfoView;
	TextView countView;
	TextView totalView;
	private Button plusButton;

	private Button payButton;

	private RelativeLayout rootLayout;

	private int selectedIndex = 0;

	/**
	 * Starts at 1; initViews displays it before initData computes the first total from it.
	 */
	int count = 1;

	float unitPrice;
	float totalPrice;
	private String priceText;
	private String unitText;

	String extraValue1;
	String extraValue2;
	String extraValue3;
	String extraValue4;

	ShopEntity shopEntity;

	ShopService shopService;

	Handler handler;

	ProgressDialog progressDialog;

	boolean isSubmitting = false;

	private void initViews() {
		this.backButton = (Button) this
				.findViewById(R.id.basetitle_leftbtn_back);

		this.minusButton = (Button) this
				.findViewById(R.id.comminter_minus_button);
		this.productNameView = (TextView) this
				.findViewById(R.id.shop_txt_proname);
		this.priceInfoView = (TextView) this
				.findViewById(R.id.shopsubmit_priceinfo);
		this.countView = (TextView) this
				.findViewById(R.id.comminter_number_text);
		// Relies on count already holding its initial value of 1, which field initialisation
		// guarantees before onCreate.
		this.countView.setText(String.valueOf(this.count));
		this.totalView = (TextView) this.findViewById(R.id.shopsubmit_total);

		this.plusButton = (Button) this.findViewById(R.id.comminter_add_button);
		this.payButton = (Button) this.findViewById(R.id.commenter_pay_button);

		this.rootLayout = (RelativeLayout) this.findViewById(R.id.shopsubmit);
	}

	private void initData() {
		this.handler = new SubmitHandler(this);
		this.shopService = new ShopService(this);

		Intent intent = this.getIntent();
		this.shopEntity = (ShopEntity) intent.getSerializableExtra("entity");

		this.productNameView.setText(this.shopEntity.getName());
		this.priceText = this.shopEntity.getUnitPrice();
		this.unitText = this.shopEntity.getUnit();
		// Removes every 元 and parses what is left, so "12.5元" gives 12.5. Any other non-numeric
		// text left over makes parseFloat throw NumberFormatException.
		this.unitPrice = Float.parseFloat(this.priceText.replace("元", ""));
		this.totalPrice = this.unitPrice * this.count;
		// With count 1 and a price of "12.5元", this shows "12.5元".
		this.totalView.setText(String.valueOf(this.totalPrice) + "元");
		// Uses the original price text, so the label keeps its 元, for example "12.5元/" followed by
		// the unit.
		this.priceInfoView.setText(this.priceText + "/" + this.unitText);

		this.backButton.setOnClickListener(new SubmitBackListener(this));
		this.minusButton.setOnClickListener(new SubmitMinusListener(this));
		this.plusButton.setOnClickListener(new SubmitPlusListener(this));
		this.payButton.setOnClickListener(new SubmitPayListener(this));
	}

	// 初始化数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_submit);

		initViews();
		initData();
	}

}
