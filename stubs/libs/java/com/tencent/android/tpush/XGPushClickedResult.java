// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushClickedResult).
package com.tencent.android.tpush;

/** A tapped (action type 0) notification and the custom content it carried. */
public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
