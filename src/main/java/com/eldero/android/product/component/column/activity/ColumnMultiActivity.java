/*
 * Hosts a single ColumnMultiFragment under a top toolbar, opened through the static start method,
 * which packs the catalog id, parent id and display name into the Intent as extras. When initView
 * runs, the name becomes the toolbar title, the toolbar's left button triggers back navigation,
 * and the two ids are handed to the fragment, which is added into the wrap_fl container. Data
 * loading, toasts, loading state and the empty view are left as empty overrides, so this screen
 * shows only what the fragment itself provides.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

public class ColumnMultiActivity extends BaseActivity {
    
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    
    /**
     * The parId argument is stored under "PARID" and passed to the fragment as its second value.
     * The toolbar text comes from resourceName.
     */
    public static void start(Activity activity, String catalogId, String parId, String resourceName) {
        // The extra keys written here must match the keys read back in initView; a mismatch would
        // give the fragment null ids.
        Intent intent = new Intent();
        intent.putExtra("CATES_ID", catalogId);
        intent.putExtra("PARID", parId);
        intent.putExtra("RESOURCE_NAME", resourceName);
        intent.setClass(activity, ColumnMultiActivity.class);
        activity.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }
    
    @Override
    protected void initView() {
        mTopToolBar.setTitle(getIntent().getStringExtra("RESOURCE_NAME"));
        mTopToolBar.setOnLeftClickListener(() ->{
           onBackPressed();}
        );
        ColumnMultiFragment fragment = ColumnMultiFragment.newInstance(
            getIntent().getStringExtra("CATES_ID"),
            getIntent().getStringExtra("PARID"));
        // The fragment is added in every initView call with no check for an existing one, so it
        // relies on initView running once per created activity.
        getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    public void toastMessage(String msg) {
    
    }
    
    @Override
    public void showLoading() {
    
    }
    
    @Override
    public void showEmptyView() {
    
    }
}
