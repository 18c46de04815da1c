/*
 * Shows a fixed menu of seven transport search entries under a header image. onCreate binds the
 * title bar and list and adds the header, then setupList fills items with titled WorkItem entries,
 * sets the adapter and registers the listeners. Only the back button has a case in onClick; any
 * other view id, the hidden right button included, falls to default and does nothing.
 */
package com.eldero.android.application.control.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.application.control.adapter.WorkSearchListAdapter;
import com.eldero.android.base.flight.entity.WorkItem;
import com.eldero.android.base.platform.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 交通运输-业务指引
 */
public class TransWorkSearchListActivity extends BaseActivity implements View.OnClickListener {
	
	public RelativeLayout titleBar;
	public Button rightButton;
	
	private Button backButton;
	private TextView titleView;
	
	protected View headerView;
	private ImageView headerIcon;
	
	private ListView listView;
	private WorkSearchListAdapter adapter;
	
	private ArrayList items = new ArrayList();
	
	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.info_list_title_bar);
		
		backButton = (Button)findViewById(R.id.info_list_btn_back);
		titleView = (TextView)findViewById(R.id.info_list_title);
		rightButton = (Button)findViewById(R.id.info_list_btn_subscribe);
		
		listView = (ListView)findViewById(R.id.work_list_list);
		
		backButton.setBackgroundResource(R.drawable.skin_btn_back);
		rightButton.setVisibility(View.GONE);
		titleView.setText("办事查询");
		
		// Inflated with a null parent, so the header's root layout parameters from the XML are not
		// applied.
		headerView = LayoutInflater.from(this).inflate(R.layout.work_search_list_header, null);
		headerIcon = (ImageView) headerView.findViewById(R.id.work_light_icon);
		headerIcon.setBackgroundResource(R.drawable.work_helper);
		
		// The header is added here, before setupList sets the adapter; older Android versions
		// accept header views only before an adapter is set.
		listView.addHeaderView(headerView);
	}
	
	private void setupList()
	{
		// Items are filled before the adapter is built over the same list.
		loadItems();
		
		adapter = new WorkSearchListAdapter(items, this);
		listView.setAdapter(adapter);
		
		// The header takes list position 0, so positions passed to this listener are shifted by
		// one from items; the first entry arrives as position 1.
		listView.setOnItemClickListener(new WorkSearchItemClickListener(this));
		
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	/**
	 * Appends to items without clearing, so a second call would add all seven entries again.
	 */
	public void loadItems()
	{
		WorkItem entity1 = new WorkItem();
		entity1.setTitle("办事指南");
		entity1.setIconRes(R.drawable.trans_navi_1);
		// Entries are shown in the order they are added, each with its own title and icon.
		items.add(entity1);
		
		WorkItem entity2 = new WorkItem();
		entity2.setTitle("法规查询");
		entity2.setIconRes(R.drawable.trans_navi_2);
		items.add(entity2);
		
		WorkItem entity3 = new WorkItem();
		entity3.setTitle("公路水运工程试验检测人员证书查询");
		entity3.setIconRes(R.drawable.trans_navi_3);
		items.add(entity3);
		
		WorkItem entity4 = new WorkItem();
		entity4.setTitle("职业技能统一鉴定合格人员查询");
		entity4.setIconRes(R.drawable.trans_navi_4);
		items.add(entity4);
		
		WorkItem entity5 = new WorkItem();
		entity5.setTitle("公路施工现场管理人员专业能力培训合格证书查询");
		entity5.setIconRes(R.drawable.trans_navi_5);
		items.add(entity5);
		
		WorkItem entity6 = new WorkItem();
		entity6.setTitle("水运工程造价工程师证书查询");
		entity6.setIconRes(R.drawable.trans_navi_6);
		items.add(entity6);
		
		WorkItem entity7 = new WorkItem();
		entity7.setTitle("交通运输职业资格手机查询平台");
		entity7.setIconRes(R.drawable.trans_navi_7);
		items.add(entity7);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.info_list_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.work_list_activity);
		initViews();
		setupList();
	}

}
