/*
 * Form for a new delivery address, with name, phone, street detail and postcode fields plus
 * province, city and district spinners. onCreate runs initViews, which reads openId from shared
 * preferences (empty string if absent) and resets the region and address values to empty. It then
 * runs initListeners, which creates ShopService and AddPlaceHandler and attaches the back and save
 * listeners. The edit fields and value fields are package-private, so the helper listener and
 * handler classes built with this activity can reach them.
 */
package com.eldero.android.base.shop.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.shop.model.ShopService;
import com.eldero.android.product.R;

// 提交收货地址
public class ShopAddPlace extends BaseActivity {

	private Button backButton;
	private Button saveButton;

	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private Spinner districtSpinner;

	EditText nameEdit;
	EditText phoneEdit;
	EditText detailEdit;
	EditText postcodeEdit;

	private SharedPreferences preferences;
	String openId;
	String extraValue1;
	String extraValue2;

	String nameValue;
	String phoneValue;
	String provinceValue;
	String cityValue;
	String districtValue;
	String addressValue;
	String postcodeValue;

	ShopService shopService;
	Handler handler;

	private void initViews() {
		preferences = getSharedPreferences("hongze", MODE_PRIVATE);
		openId = preferences.getString("openId", "");

		this.backButton = (Button) this
				.findViewById(R.id.basetitle_leftbtn_back);
		this.saveButton = (Button) this.findViewById(R.id.shopaddplace_save);

		this.nameEdit = (EditText) this.findViewById(R.id.shopaddplace_name);
		this.phoneEdit = (EditText) this.findViewById(R.id.shopaddplace_phone);
		this.detailEdit = (EditText) this.findViewById(R.id.shopaddplace_street);
		this.postcodeEdit = (EditText) this
				.findViewById(R.id.shopaddplace_postcode);

		this.provinceSpinner = (Spinner) this
				.findViewById(R.id.shopaddplace_province);
		this.citySpinner = (Spinner) this.findViewById(R.id.shopaddplace_city);
		this.districtSpinner = (Spinner) this
				.findViewById(R.id.shopaddplace_district);

		// Only these three start as empty strings; nameValue, phoneValue, districtValue and
		// postcodeValue stay null until something else sets them.
		provinceValue = "";
		cityValue = "";
		addressValue = "";
	}

	private void initListeners() {
		// The service and handler are created before the listeners are attached, so they exist by
		// the time the first click arrives.
		shopService = new ShopService(this);
		handler = new AddPlaceHandler(this);

		backButton.setOnClickListener(new AddPlaceBackListener(this));
		saveButton.setOnClickListener(new SavePlaceListener(this));

	}

	// 初始化数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_add_place);

		initViews();
		initListeners();
	}

}
