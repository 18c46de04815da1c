// Stand-in for ShareSDK (cn.sharesdk.framework.Platform); no social platform is contacted.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A social platform. authorize signs in at once: the user id and nickname are derived from the
 * platform name, and the listener's onComplete is called on the main thread.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public boolean isValid() {
        return isAuthValid();
    }

    /** Forgets the authorization (the user id); the next authorize signs in anew. */
    public void removeAccount(boolean removeCookie) {
        db.put("userID", null);
    }

    /**
     * The setting is ignored here, whereas in ShareSDK it turns authorization through the
     * platform's own app (SSO) off or on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String name = getName();
        db.put("userID", name.toLowerCase() + "_user");
        db.put("nickname", name + "用户");
        db.put("icon", "");
        // This stub never reports onError or onCancel, while ShareSDK does when authorizing fails
        // or the user backs out.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
            }
        });
    }

    /** Shares at once: the listener's onComplete is called on the main thread. */
    public void share(ShareParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        });
    }

    /** What is shared: title, text, link and image (a local path). */
    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImagePath(String imagePath) {
            put("imagePath", imagePath);
        }
    }
}
