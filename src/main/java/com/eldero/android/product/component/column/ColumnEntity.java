/*
 * Parsed column response: the server flag that ColumnPresenter compares with its cached flag, and
 * the list of resources that replaces stored rows.
 */
package com.eldero.android.product.component.column;

import android.support.annotation.Keep;

import java.util.List;

/**
 * @类介绍：栏目解析实体类
 */
@Keep
public class ColumnEntity {

    private String flag;

    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }
}
