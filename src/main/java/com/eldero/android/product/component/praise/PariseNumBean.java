/*
 * Gson fills commentnum by field name, so @Keep keeps that name from being changed by shrinking.
 */
package com.eldero.android.product.component.praise;

import android.support.annotation.Keep;

/**
 * The counts of interfaces/infocount.do, filled by Gson.
 */
@Keep
public class PariseNumBean {

    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
