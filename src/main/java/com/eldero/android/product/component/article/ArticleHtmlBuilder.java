package com.eldero.android.product.component.article;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.Date;
import java.util.Random;

public class ArticleHtmlBuilder {
    /**
     * Shared between the request and render steps and overwritten on every request, so building
     * two requests before rendering makes both pages use the second bean.
     */
    private InfoBean infoBean = new InfoBean();

    /**
     * Joins the subtitle text and title with a semicolon; for example, subtext "Sports" and title
     * "Final" give "Sports;Final". This value becomes arg3 of the image click link.
     */
    private String buildTitleLine(ArticleEntity entity) {
        StringBuffer titleLine = new StringBuffer();
        String title = entity.getTitle();
        titleLine.append(entity.getTitleSubText()).append(";");
        titleLine.append(title);
        return String.valueOf(titleLine);
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example, it's becomes it\'s and a line break becomes a backslash
        // followed by n.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Each call takes a fresh timestamp and sends it both as uniquecode and inside the encrypted
     * tokenuuid together with the device ID, so token and timestamp always match within one
     * request.
     */
    public HttpRequest buildContentRequest(InfoBean infoBean) {
        this.infoBean = infoBean;
        String titleId = infoBean.getInfoId();

        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();

        // The endpoint is given as a path relative to the HTTP client's base;
        // buildContentRequestAbsolute sends the same parameters to a full address.
        return HttpUtils.request("interfaces/infocontent.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(
                        date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("resourceid", "")
                .addParam("titleid", titleId);
    }

    public String buildHtml(String content, ArticleEntity entity) {
        String html = "";
        String infoType = infoBean.getInfoType();
        // A missing or empty info type is treated as 1, the plain titled layout.
        if (infoType == null || "".equals(infoType)) {
            infoType = "1";
        }
        String picBrowseNeed = buildTitleLine(entity);
        String title = entity.getTitle();
        String middleTitle = "";
        // One fixed resource name swaps the source line for a fixed label. Otherwise the article's
        // source is shown, falling back to the resource name when the source is empty.
        if ("图片新闻".equals(infoBean.getResName())) {
            middleTitle = "示例资讯";
        } else {
            middleTitle = entity.getSource();
            if (middleTitle == null || "".equals(middleTitle)) {
                middleTitle = infoBean.getResName();
            }
        }
        String timeStr = entity.getTime();
        // The time field must be a numeric string that Long.parseLong accepts; a non-numeric value
        // throws NumberFormatException out of this method, while an empty one just leaves the time
        // blank.
        if (timeStr != null && !"".equals(timeStr)) {
            timeStr = TimeUtils.formatDate(Long.parseLong(timeStr));
        } else {
            timeStr = "";
        }
        // The head defines doZoom and doColor, which look up the elements with ids zoom, par,
        // title and time. Every layout below keeps those ids; without them these functions fail on
        // a null element.
        html += "<!DOCTYPE  html>"
                + "<head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\"><script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ " +
                "var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;" +
                "}function doColor(bgColorStr, txtColorStr) {" +
                "var par = document.getElementById('par');par.style.backgroundColor = bgColorStr;var divNode = document.getElementById('zoom');var title = document.getElementById('title');var time = document.getElementById('time');divNode.style.color = txtColorStr;title.style.color = txtColorStr;time.style.color = txtColorStr;" +
                "}</script>"
                + "<style type=\"text/css\">" + "body {"
                + "padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;" + "}"
                + "@font-face {" +
                "       font-family: KannadaSangamMN;" +
                "      src:url(file:///android_asset/fonts/fzltzh.ttf);" +
                "  }"
                + "img {"
                + "border:1px solid #eee;"
                + "height:auto;"
                + "max-width: 100%;"
                + "width:expression(this.width > 100% ? '100%' : this.width"
                + "+'px');" + "}" + "a {" + "text-decoration: none;" + "}"
                + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);" + "}"
                + "</style>" + "</head>";
        // Layout 1: a coloured bar beside the title, then a time and source line, then the
        // content.
        if ("1".equals(infoType)) {
            html += "<body id=\"par\"><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.themeColor + "\"></td>"
                    + "<td valign=\"middle\"><div id='title' style=\"padding-left:" + AppConfig.pagePadding + ";padding-right:" + AppConfig.pagePadding + ";font-size: "
                    + AppConfig.titleFontSize
                    + ";color: #333333;font-weight:bold;line-height:34px;\">"
                    + title + "</div></td></tr>"
                    + "<tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + AppConfig.pagePadding + ";font-size: " + AppConfig.smallFontSize
                    + ";color: #808080;\">" + timeStr + "&nbsp&nbsp"
                    + middleTitle
                    + "</div></td></tr></table>"
                    + "<div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;font-size: "
                    + AppConfig.contentFontSize + "; padding-right:"
                    + AppConfig.pagePadding + "; padding-left: "
                    + AppConfig.pagePadding + "; position: relative;  width: inherit;'><p>"
                    + content + "</p>"
                    + " </div></body></html>";
        } else if ("2".equals(infoType)) {
            // Layout 2: a strip in the primary colour, the source in a coloured tag on the left
            // and the time on the right, then title and content shifted 45px down below them.
            html += "<body id=\"par\"><table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" + AppConfig.primaryColorHex + "'><tr><td bgcolor='" + AppConfig.primaryColorHex +
                    "'></td></tr></table>"
                    +
                    "<div style='background-color:" + AppConfig.primaryColorHex + ";position:absolute; left:" + AppConfig.pagePadding
                    + "; width:inherit; height:30px'><font "
                    + "style='padding:5px 10px; text-align:center;line-height:27px;font-size: " + AppConfig.smallFontSize + ";' color='#fff'>"
                    + middleTitle + "</font></div>"
                    + "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>"
                    + "<font id='time' align='right' style='line-height:27px;font-size: " + AppConfig.smallFontSize
                    + ";color: #808080;'>" + timeStr + "</font>"
                    + "</div>"
                    + "<div id='title' align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: " + AppConfig.titleFontSize
                    + "; padding-right: " + AppConfig.pagePadding + "; padding-left: "
                    + AppConfig.pagePadding + ";top:45px; position: relative;  width: inherit;'>"
                    + title + "</div>"
                    + "<div id='zoom' style='color: #333333;line-height:27px;font-size: " + AppConfig.contentFontSize
                    + "; padding-right: " + AppConfig.pagePadding + "; padding-left: "
                    + AppConfig.pagePadding + ";top:45px; position: relative;  width: inherit;'><p>"
                    + content + "</p></div></body></html>";
        } else if ("3".equals(infoType)) {
            // Layout 3 picks one of the first five category colours at random for the title
            // banner, so categoryColors needs at least five entries or this throws
            // ArrayIndexOutOfBoundsException.
            Random random = new Random();
            int n = random.nextInt(5);
            html +=
                    "<body id=\"par\"><div id='title' style='background-color:" + AppConfig.categoryColors[n] + ";padding-top:35px;padding-bottom:30px;padding-left:"
                            + AppConfig.pagePadding + ";padding-right:"
                            + AppConfig.pagePadding + ";color:white'><div style='font-size: " + AppConfig.titleFontSize + ";font-weight:bold;line-height:34px;'>"
                            + title
                            + "</div><div><span id='time' style='font-size: " + AppConfig.smallFontSize + ";color:white;'>"
                            + timeStr + "</span>"
                            + "<span>&nbsp;&nbsp;&nbsp;&nbsp;</span>"
                            + "<span style='font-size:" + AppConfig.smallFontSize + ";color:white;'>"
                            + middleTitle + "</span></div>"
                            + "</div>"
                            + "<div id='zoom' style='line-height:27px;font-size: " + AppConfig.contentFontSize
                            + "; padding-right:" + AppConfig.pagePadding + "; padding-left: "
                            + AppConfig.pagePadding + ";position: relative;width: inherit;'><p style='text-align:justify;text-justify:inter-ideograph;'>"
                            + content + "</p></div></body></html>";
        } else {
            // Any other type: like layout 1 but without the fixed line height on title and
            // content, and with a divider image from the app assets between header and body.
            html += "<body id=\"par\"><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + AppConfig.themeColor + "\"></td>"
                    + "<td valign=\"middle\"><div id='title' style=\"padding-left:" + AppConfig.pagePadding + ";padding-right:" + AppConfig.pagePadding + ";font-size: "
                    + AppConfig.titleFontSize + ";color: #333333;font-weight:bold;\">"
                    + title + "</div></td></tr>"
                    + "<tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:" + AppConfig.pagePadding + ";font-size: " + AppConfig.smallFontSize
                    + ";color: #808080;\">"
                    + timeStr
                    + "&nbsp&nbsp" + middleTitle
                    + "</div></td></tr></table>"
                    + "<center style='padding-right: " + AppConfig.pagePadding + "; padding-left: "
                    + AppConfig.pagePadding + ";'>" +
                    "<input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>"
                    + "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + AppConfig.contentFontSize
                    + "; padding-right:" + AppConfig.pagePadding + "; padding-left: "
                    + AppConfig.pagePadding + "; position: relative;  width: inherit;'><p>"
                    + content + "</p></div></body></html>";

        }

        html += "<script type=\"text/javascript\">var picBrowseNeed = '" + escapeJsString(picBrowseNeed) + "';var list = '';var images = document.getElementsByTagName(\"img\");for (var k = 0; k < images.length; k++){list = list + images[k].src+';';}c();function c(){for (var j = 0; j < images.length; j++){images[j].onclick = function test() {document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;}}}</script>";
        return html;
    }

    /**
     * Same as buildContentRequest, including storing the bean for buildHtml, but aimed at a fixed
     * absolute address instead of a relative path.
     */
    public HttpRequest buildContentRequestAbsolute(InfoBean infoBean) {
        this.infoBean = infoBean;
        String titleId = infoBean.getInfoId();
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        return HttpUtils.request("https://api.example/portal/interfaces/infocontent.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(
                        date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("resourceid", "")
                .addParam("titleid", titleId);
    }
}
