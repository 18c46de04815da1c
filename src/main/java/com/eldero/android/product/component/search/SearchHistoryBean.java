/*
 * A saved search keyword with its record id and a time in milliseconds. SearchPresenter sets the
 * time when it inserts the record and sorts history by it, newest first.
 */
package com.eldero.android.product.component.search;

/**
 * 搜索记录实体
 */

public class SearchHistoryBean {

  private Long id;

  private String keyword;

  private long time;

  public SearchHistoryBean(Long id, String keyword, long time) {
      this.id = id;
      this.keyword = keyword;
      this.time = time;
  }

  public SearchHistoryBean() {
  }

  public Long getId() {
      return id;
  }

  public void setTime(long time){ this.time = time;}

  public void setId(Long id) {
      this.id = id;
  }

  public void setKeyword(String keyword) {
      this.keyword = keyword;
  }

  public String getKeyword() {
      return keyword;
  }

  public long getTime() {
      return time;
  }
}
