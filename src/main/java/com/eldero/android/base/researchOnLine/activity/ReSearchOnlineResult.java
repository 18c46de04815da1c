/*
 * Shows the tallied results of one survey as a list. onCreate sets up the title bar, then initData
 * reads the survey id from the intent and has SurveyRequest fetch the results, with replies going
 * to SurveyResultHandler. The results list is shared state: it starts empty, and bindAdapter wraps
 * whatever it holds in a SurveyResultAdapter for the ListView, so it must be filled before
 * bindAdapter runs.
 */
package com.eldero.android.base.researchOnLine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.researchOnLine.adapter.SurveyResultAdapter;
import com.eldero.android.base.researchOnLine.service.SurveyRequest;
import com.eldero.android.product.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class ReSearchOnlineResult extends BaseActivity implements
		View.OnClickListener {

	private Button backButton;
	public Button shareButton;
	private TextView titleView;
	private Handler handler;

	private SurveyRequest surveyRequest;
	private String surveyId; // 调查id
	/**
	 * Raw list, package-private so the result handler can fill it before calling bindAdapter.
	 */
	ArrayList results = new ArrayList();
	private SurveyResultAdapter resultAdapter;
	private ListView listView; // 显示调查结果的列表

	private void initViews() {
		this.listView = (ListView) this
				.findViewById(R.id.reseacheresult_listview);
		this.backButton = (Button) this
				.findViewById(R.id.basewebview_leftbtn_back);
		this.shareButton = (Button) this
				.findViewById(R.id.basewebview_middlebtn_share);
		this.titleView = (TextView) this.findViewById(R.id.basewebview_text);
		this.backButton.setBackgroundResource(R.drawable.btn_back);
		this.shareButton.setVisibility(View.GONE);
		this.titleView.setText("网上调查");

		this.backButton.setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		surveyId = intent.getStringExtra("surveyid");
		handler = new SurveyResultHandler(this);
		surveyRequest = new SurveyRequest(this, handler);
		surveyRequest.requestSurveyResult(surveyId);
	}

	/**
	 * Creates a fresh adapter on each call, so calling it again replaces the adapter on the list
	 * rather than updating the old one.
	 */
	final void bindAdapter() {
		resultAdapter = new SurveyResultAdapter(this, results);
		listView.setAdapter(resultAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back button was given this listener in initViews, so it is the only id handled.
		switch (v.getId()) {
		case R.id.basewebview_leftbtn_back:
			ReSearchOnlineResult.this.finish();
			overridePendingTransition(0,
					R.anim.right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reseach_content);
		initViews();
		initData();
	}

}
