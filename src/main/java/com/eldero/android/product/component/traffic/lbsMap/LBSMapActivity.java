/*
 * Shows a point's title, address and coordinates taken from intent extras, with its own back
 * button. Callers go through start, which hands everything to open. open packs the values under
 * the keys TITLE, LAT, LNG, ADDRESS and FROM, and initView reads them back under the same keys, so
 * a key renamed in one place must be renamed in the other. The from value is kept in a field so
 * that onBackPressed can tell a push-opened screen from an ordinary one.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;

/**
 * A map point of an info: shows its address and coordinates (no map is drawn).
 */
public class LBSMapActivity extends BaseActivity {

    /**
     * Set in initView from the FROM extra. It is null when the caller passed none, which counts as
     * not opened from a push.
     */
    private String from;

    /** lat and lng are the two parts of the info's poilocation, as given. */
    public static void start(Context context, String lat, String lng, String address, String from) {
        open(context, LBSMapActivity.class, R.string.lbs_map_title, lat, lng, address, from);
    }

    /** A push-opened screen starts a new task; back from it goes to the home activity. */
    protected static void open(Context context, Class<?> screen, int titleRes, String lat, String lng,
                               String address, String from) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("TITLE", titleRes);
        intent.putExtra("LAT", lat);
        intent.putExtra("LNG", lng);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("FROM", from);
        if ("push".equals(from)) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity, as
            // it may be for a push. CLEAR_TOP drops any screens that sit above an existing
            // instance of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lbs_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The title falls back to lbs_map_title when the TITLE extra is absent. LAT and LNG are
        // filled into the lbs_location format string in that order.
        from = intent.getStringExtra("FROM");
        ((TextView) findViewById(R.id.lbs_title)).setText(intent.getIntExtra("TITLE", R.string.lbs_map_title));
        ((TextView) findViewById(R.id.lbs_address)).setText(intent.getStringExtra("ADDRESS"));
        ((TextView) findViewById(R.id.lbs_location)).setText(getString(R.string.lbs_location,
                intent.getStringExtra("LAT"), intent.getStringExtra("LNG")));
        // The on-screen back button takes the same path as the system back key, so the push
        // handling below covers both.
        findViewById(R.id.lbs_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if ("push".equals(from)) {
            // The home activity is found by its class name from AppConfig. Starting it before
            // finishing keeps a screen reached from a push from closing onto an empty task.
            startActivity(new Intent().setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName)));
        }
        // This runs for push and non-push alike. For a push, the home activity has already been
        // started.
        super.onBackPressed();
    }
}
