// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK).
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/** Hands out one platform object per name. */
public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = QQ.NAME.equals(name) ? new QQ() : SinaWeibo.NAME.equals(name) ? new SinaWeibo()
                    : Wechat.NAME.equals(name) ? new Wechat() : null;
            if (platform != null) {
                PLATFORMS.put(name, platform);
            }
        }
        return platform;
    }

    public static Platform getPlatform(android.content.Context context, String name) {
        return getPlatform(name);
    }

    /** Whether authorizing clears the platform's web cookies first; no web page is used here. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
