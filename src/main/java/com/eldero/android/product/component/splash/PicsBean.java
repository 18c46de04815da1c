/*
 * A read-only Gson target: it has no setters, so fields are filled by name through reflection, and
 * @Keep preserves those names.
 */
package com.eldero.android.product.component.splash;

import android.support.annotation.Keep;

/**
 * 闪屏图片：图片地址、标题、链接
 */
@Keep
public class PicsBean {

    private String pic;
    private String text;
    private String link;

    public String getPic() {
        return pic;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
