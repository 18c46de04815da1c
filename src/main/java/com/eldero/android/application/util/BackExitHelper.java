/*
 * Handles one activity's back press. ClickUtil decides, with a 2000 window, whether this press
 * follows the previous one closely. If so, the toast is cancelled and the activity finished;
 * otherwise the exit hint is shown.
 */
package com.eldero.android.application.util;

import android.app.Activity;

import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;

/** Back on a top-level screen: the first press shows the exit hint, a second within two seconds leaves. */
public class BackExitHelper {
    private final Activity activity;

    public BackExitHelper(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        if (ClickUtil.isFastDoubleClick(2000)) {
            ToastUtil.cancel();
            activity.finish();
        } else {
            ToastUtil.show(R.string.apply_exit);
        }
    }

    /**
     * Behaves exactly like exit and finishes only the held activity.
     */
    public void exitApp() {
        exit();
    }
}
