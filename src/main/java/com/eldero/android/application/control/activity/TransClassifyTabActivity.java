/*
 * Hosts a ClassifyListFragment in the fragment_main container and passes the "channelId" and
 * "title" intent extras through unchanged as the fragment's arguments.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.base.classify.fragment.ClassifyListFragment;

public class TransClassifyTabActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_main);
		
		Intent intent = getIntent();
		String channelId = intent.getStringExtra("channelId");
		String title = intent.getStringExtra("title");

		ClassifyListFragment classifyListFragment = new ClassifyListFragment();
		// Extras missing from the intent come back as null from getStringExtra and are stored as
		// null.
		Bundle arg=new Bundle();		
		arg.putString("channelId", channelId);
		arg.putString("title", title);
		classifyListFragment.setArguments(arg);
		// 显示内容Fragment（重建时由FragmentManager恢复）
		if (savedInstanceState == null) {
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.fragment_container, classifyListFragment).commit();
		}
	}
	
}
