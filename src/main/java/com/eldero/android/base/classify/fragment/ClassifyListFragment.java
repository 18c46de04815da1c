// Known by its name and two arguments only (TransClassifyTabActivity: `channelId`, `title`; WrapFragmentActivity
// type 1): it is the product's list of a channel's columns, given the old `channelId` as its CHANNEL_ID.
package com.eldero.android.base.classify.fragment;

import android.os.Bundle;

import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;

/**
 * Copies a "channelId" argument under the "CHANNEL_ID" key, keeping both, just before
 * ColumnLevelFragment's own initView runs, so callers that use the older key reach the parent's
 * channel.
 */
public class ClassifyListFragment extends ColumnLevelFragment {

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // With no arguments, or arguments without channelId, nothing is copied and the parent sees
        // them unchanged.
        if (args != null && args.containsKey("channelId")) {
            args.putString("CHANNEL_ID", args.getString("channelId"));
        }
        super.initView();
    }
}
