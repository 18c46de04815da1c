/*
 * Fluent Glide wrapper. into, load and the option methods only record state, and show builds the
 * Glide request from that state. show must therefore come last and follow an into with a non-null
 * view. The option calls accumulate on one RequestOptions, so placeholder, error and the crop
 * choices combine rather than replace each other. A listener, if set, is attached to the request
 * before it targets the view.
 */
package com.eldero.android.complat.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.http.HttpConfig;

/**
 * 图片加载（Glide）：new ImageLoader().into(view).load(url)...show()
 */
public class ImageLoader {

    private ImageView imageView;
    private String url;
    /**
     * Each option method stores the RequestOptions it returns, so later calls build on earlier
     * ones.
     */
    private RequestOptions options = new RequestOptions();
    private RequestListener<Drawable> listener;

    public ImageLoader into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** 网络地址或本地文件路径 */
    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageLoader error(int resId) {
        options = options.error(resId);
        return this;
    }

    public ImageLoader centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageLoader circleCrop() {
        options = options.circleCrop();
        return this;
    }

    public ImageLoader listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /** 开始加载到into给出的ImageView */
    public void show() {
        // Only strings starting with http go through HttpConfig.resolve, so app.server redirection
        // applies to them. Local file paths and a null url reach Glide unchanged.
        String source = url != null && url.startsWith("http") ? HttpConfig.getInstance().resolve(url) : url;
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(source).apply(options);
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }
}
