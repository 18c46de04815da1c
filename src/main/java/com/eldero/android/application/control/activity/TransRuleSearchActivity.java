/*
 * Search form for regulations: the user types a title and picks a legal-force level and a validity
 * state from two spinners. Search checks the title, turns the "全部" choice into an empty string,
 * and opens TransRuleSearchListActivity with the three values under the keys titleStr, forceStr
 * and ruleStr. Reset clears the title and rebuilds both spinner adapters.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.util.ToastUtil;
import com.eldero.android.application.control.adapter.OptionAdapter;
import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.util.ActivityHelper;

/**   
* 法规搜索页
*/ 
public class TransRuleSearchActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private TextView titleView;
	
	private EditText titleEdit;
	private Spinner forceSpinner;
	private Spinner ruleSpinner;
	private TextView searchButton;
	private TextView resetButton;
	
	/**
	 * Both option arrays start with "全部", and each spinner starts on that first entry.
	 */
	private String[] forceOptions = { "全部", "法律", "行政法规", "交通部规章", "地方性法规", "地方政府规章" };
	private String[] validOptions = { "全部", "有效", "无效" };
	private String forceStr;
	private String ruleStr;
	private String titleStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_rule_search);
		
		initViews();
		initListeners();
		
	}
	
	private void initViews() {
		backButton = (Button)findViewById(R.id.backbtn);
		titleView = (TextView)findViewById(R.id.title_text);
		
		titleEdit = (EditText)this.findViewById(R.id.search_title_edit);
		forceSpinner = (Spinner)this.findViewById(R.id.search_force_spinner);
		ruleSpinner = (Spinner)this.findViewById(R.id.search_rule_spinner);
		searchButton = (TextView)this.findViewById(R.id.rule_search_btn);
		resetButton = (TextView)this.findViewById(R.id.rule_reset_btn);
		
		titleView.setText("法规查询");
		
	}
	
	private void initListeners() {
		forceSpinner.setAdapter(new OptionAdapter(forceOptions, this));
		ruleSpinner.setAdapter(new OptionAdapter(validOptions, this));
		
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
				case R.id.backbtn:
					new ActivityHelper().init(this);
					
					// finish runs before overridePendingTransition so that the close animation
					// applies to this exit.
					finish();		    	
					overridePendingTransition(0, R.anim.main_close2); 
					break;
				case R.id.rule_search_btn:
					new ActivityHelper().init(this);						
					
					// The whole search is skipped when ActivityHelper.isFastClick() returns true.
					if(!ActivityHelper.isFastClick()){
						titleStr = titleEdit.getText().toString().trim();
						forceStr = forceSpinner.getSelectedItem().toString().trim();
						ruleStr = ruleSpinner.getSelectedItem().toString().trim();
						
						// Only the title is required. Because of trim, a title made only of spaces
						// counts as empty; it shows a toast and does not open the list.
						if(TextUtils.isEmpty(titleStr)) {
							ToastUtil.getInstance().show("法规标题不能为空！", this);
							return; 
						}
						
						// Example: choosing "法律" and "全部" sends forceStr "法律" and ruleStr "", so
						// the unfiltered choice becomes an empty value.
						if("全部".equals(forceStr)) {
							forceStr = "";
						}
						if("全部".equals(ruleStr)) {
							ruleStr = "";
						}
						
						Intent intent =new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("titleStr", titleStr);
						bundle.putString("forceStr", forceStr);
						bundle.putString("ruleStr", ruleStr);
						
						intent.putExtras(bundle);
						intent.setClass(this,TransRuleSearchListActivity.class);
						startActivity(intent);     
						overridePendingTransition(R.anim.main_open1, 0);   
					}
					break;
				case R.id.rule_reset_btn:
					new ActivityHelper().init(this);	
					
					titleEdit.setText("");
					// Setting a new adapter puts each spinner back on its first option, "全部".
					forceSpinner.setAdapter(new OptionAdapter(forceOptions, this));
					ruleSpinner.setAdapter(new OptionAdapter(validOptions, this));
					break;
			}
	}
}
