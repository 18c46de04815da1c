/*
 * Lets a screen handle the back key in one place: callers use handleBackPress(), which by default
 * passes straight to onBackAction().
 */
package com.eldero.android.application.control.activity;

/**
 * A fragment (or screen) that takes the back key itself. WrapFragmentActivity calls handleBackPress() on the last
 * attached one; TransWebviewActivity implements onBackAction(), the same step under its other name.
 */
public interface BackPressFragment {

    void onBackAction();

    default void handleBackPress() {
        onBackAction();
    }
}
