/*
 * Turns an article JSON response into an ArticleEntity, copying each known field with an
 * empty-string default so missing keys never yield null.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

public class ArticleEntityParser {

    public ArticleEntity parse(String json) {
        ArticleEntity articleEntity = new ArticleEntity();
        try {
            JSONObject obj = new JSONObject(json);
            // A non-null modecode marks an error reply: only the message is kept, so content stays
            // unset and the caller treats the article as empty.
            if (!obj.isNull("modecode")) {
                articleEntity.setMessage(obj.optString("message", ""));
                return articleEntity;
            }
            articleEntity.setTitleId(obj.optString("titleid", ""));
            articleEntity.setTitle(obj.optString("titletext", ""));
            articleEntity.setSubtitle(obj.optString("subtitle", ""));
            articleEntity.setTime(obj.optString("time", ""));
            articleEntity.setSource(obj.optString("source", ""));
            articleEntity.setContent(obj.optString("titlecontent", ""));
            articleEntity.setTitleSubText(obj.optString("titlesubtext", ""));
            articleEntity.setUrl(obj.optString("url", ""));
            articleEntity.setDownUrl(obj.optString("downurl", ""));
            articleEntity.setCommentnum(obj.optString("commentnum", ""));
            articleEntity.setReadnum(obj.optString("readnum", ""));
            articleEntity.setPoitype(obj.optString("poitype", ""));
            articleEntity.setPoiLocation(obj.optString("poilocation", ""));
            articleEntity.setAddress(obj.optString("address", ""));

        } catch (Exception e) {
            // Malformed JSON is swallowed here; the entity comes back with whatever fields were
            // set before the failure, often none.
            e.printStackTrace();
        }
        return articleEntity;
    }
}
