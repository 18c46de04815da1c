// Known by its name and two arguments only (TransInfolistActivity: `resourceid`, `title`; WrapFragmentActivity
// type 4): it is the product's info-list fragment, given the old `resourceid` as its RESOURCE_ID.
package com.eldero.android.base.infolist.fragment;

import android.os.Bundle;

public class InfoListFragment extends com.eldero.android.product.component.infolist.fragment.InfoListFragment {

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Copies resourceid into RESOURCE_ID before the parent's initView runs, so the key is
        // already there. With no arguments or no resourceid, the bundle is left as it is.
        if (args != null && args.containsKey("resourceid")) {
            args.putString("RESOURCE_ID", args.getString("resourceid"));
        }
        super.initView();
    }
}
