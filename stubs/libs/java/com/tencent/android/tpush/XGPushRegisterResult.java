// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushRegisterResult).
package com.tencent.android.tpush;

/**
 * Empty, unlike XG's class, which carries the token.
 */
public class XGPushRegisterResult {
}
