/*
 * Shows a static about screen whose only behaviour is the top-bar back button; other screens open
 * it through the static start helper, which launches it from the given activity.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AboutUsActivity extends AppCompatActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_aboutus_activity);
        JmTopBar topToolbar = findViewById(R.id.top_toolbar);
        // The left top-bar action reuses onBackPressed, so it behaves exactly like the system back
        // key.
        topToolbar.setOnLeftClickListener(this::onBackPressed);
    }
}
