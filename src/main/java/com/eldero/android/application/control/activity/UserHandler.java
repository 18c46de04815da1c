// Known by its name only: TransHomeFragmentActivity hands it to UserManager2 and calls nothing on that manager,
// so no message is known; the plainest form, a Handler that takes none.
package com.eldero.android.application.control.activity;

import android.os.Handler;

class UserHandler extends Handler {

    /**
     * Nothing is kept from the activity and handleMessage is not overridden, so any message sent
     * here is dropped by Handler's default.
     */
    UserHandler(TransHomeFragmentActivity activity) {
    }
}
