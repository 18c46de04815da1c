/*
 * Builds one self-contained HTML page for a post: a fixed head with the geturls script and styles,
 * then the escaped name, time and text, then one img tag per picture.
 */
package com.eldero.android.base.microBlog.model;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.eldero.android.common.config.AppConstants;

/**
 * The page of one micro-blog post. The text is set in "size: " + AppConstants.FONT_SIZE_MEDIUM, which
 * MicroBlogContent swaps for the chosen size; geturls() hands the pictures' URLs, joined by ";", to
 * the page's JS interface "methods".
 */
public class HtmlContentBuilder {

    public HtmlContentBuilder(Activity activity, Handler handler) {
    }

    public String buildHtml(MicroBlogEntity entity) {
        // geturls reads every img on the page, so it reports the post's pictures in page order,
        // one URL per tag, with no separator after the last.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<script type=\"text/javascript\">function geturls(){var imgs=document.getElementsByTagName('img');"
                + "var list=[];for(var i=0;i<imgs.length;i++){list.push(imgs[i].src);}"
                + "window.methods.getUrl(list.join(';'));}</script>"
                + "<style type=\"text/css\">body{margin:0;padding:12px;color:#333333;word-wrap:break-word;}"
                + ".name{font-weight:bold;color:#2f80d1;}.time{color:#808080;font-size:0.8em;}"
                + "img{max-width:100%;height:auto;margin-top:8px;}</style></head><body>");
        // TextUtils.htmlEncode turns characters such as <, > and & into entities, so the post's
        // fields show as text and do not become markup.
        html.append("<div class=\"name\">").append(TextUtils.htmlEncode(entity.getName())).append("</div>");
        html.append("<div class=\"time\">").append(TextUtils.htmlEncode(entity.getTime())).append("</div>");
        // The font-size text is written exactly as "size: " followed by the constant, with one
        // space after the colon, because that whole string is what gets replaced.
        html.append("<div class=\"text\" style=\"font-size: ").append(AppConstants.FONT_SIZE_MEDIUM)
                .append(";line-height:1.6em;\">").append(TextUtils.htmlEncode(entity.getText())).append("</div>");
        // Pictures are added in list order; an empty list gives a page with no img tags.
        for (String picture : entity.getPictures()) {
            html.append("<img src=\"").append(TextUtils.htmlEncode(picture)).append("\"/>");
        }
        return html.append("</body></html>").toString();
    }
}
