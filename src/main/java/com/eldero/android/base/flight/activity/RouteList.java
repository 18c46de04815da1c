/*
 * Lists the flights found for a route and date. onCreate binds the views with the progress bar
 * shown, and reads the city names, airport codes and date that RouteSearch puts in its Intent. It
 * sets the title to start-end, then asks a RouteLoader for the routes, passing it a
 * RouteLoadHandler built on this activity to receive the reply. Finally it attaches the back and
 * item-click listeners.
 */
package com.eldero.android.base.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.base.flight.adapter.RouteAdapter;
import com.eldero.android.base.flight.data.RouteLoader;

import java.util.ArrayList;

/**
 * 航班动态信息
 */
public class RouteList extends Activity{

	private String startCity;
	private String endCity;
	private String startCode;
	private String endCode;
	private Button backButton;
	private TextView titleView;
	private TextView dateView;
	ListView listView;
	RouteAdapter adapter;
	ArrayList routes = new ArrayList();
	ProgressBar progressBar;
	private RouteLoader routeLoader;
	private Handler handler;
	String date;
	
	private void bindViews(){
		backButton = (Button)findViewById(R.id.button_back);
		titleView = (TextView)findViewById(R.id.text_title);
		dateView = (TextView)findViewById(R.id.date_text);
		listView = (ListView)findViewById(R.id.airflight_list);
		progressBar = (ProgressBar)findViewById(R.id.find_flight_progress);
		// The progress bar is visible from the start, before the request is even sent.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 加载列表
	 */
	@SuppressLint("HandlerLeak")
	private void loadRoutes(){
		handler = new  RouteLoadHandler(this);
		routeLoader = new RouteLoader(this, handler);
		// The request uses only the airport codes and the date; the city names are used only for
		// the title.
		routeLoader.requestRoutes(startCode,endCode,date);
		backButton.setOnClickListener(new BackClickListener(this));
		listView.setOnItemClickListener(new RouteItemClickListener(this));
	}
	
	private void readIntent() {
		// 得到传值
		Intent intent = getIntent();
		startCity=intent.getStringExtra("start");
		endCity=intent.getStringExtra("end");
		startCode=intent.getStringExtra("startno");
		endCode=intent.getStringExtra("endno");
		date = intent.getStringExtra("date");
		titleView.setText(startCity+"-"+endCity);
		dateView.setText(date);
	}
	
	/**
	 * bindViews must come first, because readIntent writes into titleView and dateView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airflight_list);
		bindViews();
		readIntent();
		loadRoutes();
	}
}
