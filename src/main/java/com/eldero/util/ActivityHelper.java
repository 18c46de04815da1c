/*
 * Gathers small screen helpers: hiding the keyboard, opening the login screen, a fast-tap check
 * and a login gate. init stores one static activity, and checkLogin prefers it over
 * BaseActivity.current when choosing where to start the login from. The other instance methods
 * keep no state and take their activity as an argument.
 */
package com.eldero.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.eldero.android.base.platform.activity.BaseActivity;
import com.eldero.android.base.user.activity.UserLogin;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.product.component.user.UserModel;

/** The old screens' helpers: the keyboard, the login screen and the fast-tap guard. */
public class ActivityHelper {
    /**
     * Static, so the last init call from any instance decides it; checkLogin is its only reader.
     */
    private static Activity activity;

    /** Keeps the screen the helper acts for (checkLogin opens the login from it). */
    public void init(Activity activity) {
        ActivityHelper.activity = activity;
    }

    public void hideSoftInput(Activity activity) {
        // With no focused view there is no window token to hand over, so the keyboard is left
        // alone.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, UserLogin.class));
    }

    /** True when the tap comes too soon after the last one and is to be ignored. */
    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    /**
     * Only delegates to isFastClick, so the two always give the same answer from ClickUtil's one
     * check.
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /** True when nobody is signed in; the login screen is then opened. */
    public static boolean checkLogin() {
        // A loaded user means someone is signed in: no screen opens and false is returned.
        if (new UserModel().loadCurrentUser() != null) {
            return false;
        }
        // A stored screen that is finishing is passed over for BaseActivity.current. If neither is
        // there, no login opens, but the method still returns true.
        Activity from = activity != null && !activity.isFinishing() ? activity : BaseActivity.current;
        if (from != null) {
            new ActivityHelper().startLogin(from);
        }
        return true;
    }
}
