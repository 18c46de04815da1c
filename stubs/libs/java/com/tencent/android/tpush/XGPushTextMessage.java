// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushTextMessage).
package com.tencent.android.tpush;

/**
 * Empty, unlike XG's class, which carries the message's content.
 */
public class XGPushTextMessage {
}
