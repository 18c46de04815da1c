/*
 * Hosts an InfoListFragment in the fragment_main container and hands it the "resourceid" and
 * "title" intent extras as arguments, so the list shows the resource named by the caller.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.base.infolist.fragment.InfoListFragment;

public class TransInfolistActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_main);
		
		Intent intent = getIntent();
		String resourceid = intent.getStringExtra("resourceid");
		String title = intent.getStringExtra("title");

		InfoListFragment infolistFragment = new InfoListFragment();
		// Extras missing from the intent are stored as null.
		Bundle arg=new Bundle();		
		arg.putString("resourceid", resourceid);
		arg.putString("title", title);
		infolistFragment.setArguments(arg);

		// A recreated screen gets its list back from the fragment manager.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.fragment_container, infolistFragment).commit()
			;
		}
	}
	
}
