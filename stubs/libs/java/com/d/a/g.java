// Stand-in for the analytics SDK the old splash calls (its decompiled name kept): nothing is recorded or sent.
package com.d.a;

import android.content.Context;

public class g {
    /** The screen goes to the background. */
    public static void a(Context context) {
    }

    /** The screen comes to the front. */
    public static void b(Context context) {
    }
}
