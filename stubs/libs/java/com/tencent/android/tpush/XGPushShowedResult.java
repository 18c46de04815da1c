// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushShowedResult).
package com.tencent.android.tpush;

/**
 * Empty, unlike XG's class, which carries the notification's content.
 */
public class XGPushShowedResult {
}
