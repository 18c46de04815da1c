/*
 * Collects five search fields for a certificate lookup screen and handles its back and search taps
 * in a single onClick. onCreate inflates the layout, then initViews finds the widgets and sets the
 * fixed title, and initListeners makes this activity the click listener for both buttons.
 */
package com.eldero.android.application.control.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;

/**
 * 交通运输-技能认证
 */
public class TransSkillSearchActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private TextView titleView;

	private EditText certNameEdit;
	private EditText certNoEdit;
	private EditText companyEdit;
	private EditText personEdit;
	private EditText phoneEdit;
	private TextView searchButton;

	private String certName = "";
	private String certNo = "";
	private String company = "";
	private String person = "";
	private String phone = "";

	private void initViews() {
		backButton = (Button)findViewById(R.id.info_list_btn_back);
		titleView = (TextView)findViewById(R.id.info_list_title);

		certNameEdit = (EditText)findViewById(R.id.skill_edit_certname);
		certNoEdit = (EditText)findViewById(R.id.skill_edit_certno);
		companyEdit = (EditText)findViewById(R.id.skill_edit_company);
		personEdit = (EditText)findViewById(R.id.skill_edit_person);
		phoneEdit = (EditText)findViewById(R.id.skill_edit_telephone);

		searchButton = (TextView)findViewById(R.id.skill_btn_search);

		// The title is fixed in code and not read from the intent.
		titleView.setText("证书查询");
	}

	private void initListeners()
	{
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatches on view id; views with any other id are ignored.
		switch (view.getId()) {
		case R.id.info_list_btn_back: 
			finish();
			break;
		case R.id.skill_btn_search: 
			// Each field is read and trimmed when search is tapped, so "  A12 " is stored as
			// "A12".
			certName = certNameEdit.getText().toString().trim();
			certNo = certNoEdit.getText().toString().trim();

			company = companyEdit.getText().toString().trim();
			person = personEdit.getText().toString().trim();
			phone = phoneEdit.getText().toString().trim();

			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trans_skill_layout);
		// Views come before listeners because initListeners uses backButton and searchButton.
		initViews();
		initListeners();
	}

}
