// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb).
package cn.sharesdk.framework;

import java.util.HashMap;

/** What a platform knows of the signed-in user. */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
