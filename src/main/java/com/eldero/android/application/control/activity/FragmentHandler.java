// Known by its name only: WrapFragmentActivity hands it to FragmentPresenter, which builds its fragments at once,
// so no message is known; the plainest form, a Handler that takes none.
package com.eldero.android.application.control.activity;

import android.os.Handler;

class FragmentHandler extends Handler {

    /**
     * Nothing is kept from the activity and handleMessage is not overridden, so any message sent
     * here is dropped by Handler's default.
     */
    FragmentHandler(WrapFragmentActivity activity) {
    }
}
