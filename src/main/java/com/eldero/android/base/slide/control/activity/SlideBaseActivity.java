// Known by its name and four members only (HomeSlideActivity, PhoneMainGrid): a home with side menus, here a
// support DrawerLayout holding the content fragment (getStyleFragment) and the menu fragment (getMenuFragment,
// left drawer); the right drawer is empty, as nothing names what it shows.
package com.eldero.android.base.slide.control.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.eldero.android.product.R;

public abstract class SlideBaseActivity extends FragmentActivity {

    /**
     * Found in onCreate, so showLeftMenu and showRightMenu work only after onCreate has run.
     */
    private DrawerLayout drawer;

    /**
     * Called only on a fresh start, not after recreation; its fragment is added into
     * slide_content.
     */
    public abstract Fragment getStyleFragment();

    /**
     * Likewise called once, and its fragment is added into slide_left_menu, inside the left
     * drawer.
     */
    public abstract Fragment getMenuFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_base_activity);
        drawer = (DrawerLayout) findViewById(R.id.slide_drawer);
        // A recreated screen gets its content and menu back from the fragment manager.
        if (savedInstanceState == null) {
            // Both fragments go in one transaction, so they are added together.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.slide_content, getStyleFragment())
                    .add(R.id.slide_left_menu, getMenuFragment())
                    .commit();
        }
    }

    /**
     * GravityCompat.START is the left side in left-to-right layouts and the right side in
     * right-to-left ones.
     */
    public void showLeftMenu() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Opens the drawer at END, the side opposite START.
     */
    public void showRightMenu() {
        drawer.openDrawer(GravityCompat.END);
    }
}
