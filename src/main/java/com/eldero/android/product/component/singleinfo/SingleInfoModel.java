package com.eldero.android.product.component.singleinfo;

import com.google.gson.Gson;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.article.ArticleEntity;

import java.util.Date;

/**
 * 构建单条信息的请求，并将返回的文章内容拼装成在webview中展示的html
 */
class SingleInfoModel {

  /**
   * The subtitle and title are joined with ';', so "Sub" and "Main" give "Sub;Main"; a null part
   * is appended as the text "null".
   */
  private String buildTitle(ArticleEntity article) {
    StringBuffer buf = new StringBuffer();
    String titleString = article.getTitle();
    return String.valueOf(buf.append(article.getTitleSubText()).append(";").append(titleString));
  }

  public HttpRequest buildRequest(String resourceId) {
    // One Date feeds both uniquecode and tokenuuid, so the two carry the same millisecond value.
    // tokenuuid is EncryptUtil.encrypt of that value, the literal middle string and the device id,
    // in that order.
    Date date = new Date();
    String uuid = AppConfig.getDeviceId();
    return HttpUtils
        .newRequest("interfaces/infocontent.do")
        .addParam("siteid", "1")
        .addParam("version", "1.6")
        .addParam("clienttype", "3")
        .addParam("uuid", uuid)
        .addParam("uniquecode", date.getTime() + "")
        .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
        .addParam("resourceid", resourceId)
        .addParam("titleid", "");
  }

  public String buildHtml(String content, ArticleEntity article) {
    // Gson.toJson turns this text into a quoted, escaped JavaScript string literal for the
    // script's picBrowseNeed variable.
    String picBrowseNeed = buildTitle(article);
    // The title and content are inserted into the markup as they are, without escaping.
    String title = article.getTitle();
    String htmlStr = "";
    htmlStr += "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width,initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>" + "<meta charset=\"utf-8\">" +
        "<script type=\"text/javascript\">" + "function doZoom(fontSize, lineHeight)" + "{ var divNode = document.getElementById('zoom');" +
        "divNode.style.fontSize=fontSize;" + "divNode.style.lineHeight=lineHeight;}" + "</script>" +
        "<style type=\"text/css\">body {padding:0px;margin: 0px;" + "font-family: KannadaSangamMN;font-color: #333333;" + "word-wrap: break-word;" + "overflow: auto;" +
        "background: #FFFFFF; " + "text-indent: 0em;}" + "@font-face {       font-family: KannadaSangamMN; " + "     src:url(file:///android_asset/fonts/fzltzh.ttf);  }" +
        // 设置图片自适应屏幕
        "img {border:1px solid #eee;height:auto;max-width: 100%;" + "width:expression(this.width > 100% ? '100%' : this.width+'px');}" + "a {text-decoration: none;}" +
        "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" + "</style></head>";
    // body
    // title_view
    htmlStr += "<body><br>" + "<div style='padding-left:" + AppConfig.pagePadding + ";padding-right:" + AppConfig.pagePadding + ";" + "font-size: " + AppConfig.titleFontSize + ";" +
        "color: #333333;font-weight:bold;" + "font-weight:bold;" + "line-height:34px;" + "'>" + title + "</div>";
    // content_view
    htmlStr += "<div id='zoom' style='color: #333333;" + "position: relative;" + "width: inherit;" + "font-size: " + AppConfig.contentFontSize + "; padding-right:" +
        AppConfig.pagePadding + "; padding-left: " + AppConfig.pagePadding + "; " + "position: relative;  width: inherit;" + "'>" + "<p>" + content + "</p>" + " </div></body></html>";
    // 点击图片放大
    htmlStr += "<script type=\"text/javascript\">" +
        "var picBrowseNeed = " + new Gson().toJson(picBrowseNeed) + ";" +
        "var list = '';" +
        "var images = document.getElementsByTagName(\"img\");" +
        "for (var k = 0; k < images.length; k++){" +
        "list = list + images[k].src+';';" +
        "}" +
        "c();function c(){" +
        "for (var j = 0; j < images.length; j++){" +
        "images[j].onclick = function test() {" +
        "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" +
        "}" +
        "}" +
        "}</script>";
    return htmlStr;
  }
}
