/*
 * Mutable item holder on the request side, with ids, source, a nested ReqArticle and an order, all
 * set through setters. The nested article is a ReqArticle, whose static toRequest builds a
 * protocol Article.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import java.io.Serializable;

/**
 * 内容信息
 */
public final class ReqListenItem implements Serializable {

    // 内容标识
    private String itemSid;
    // 客户端内容id
    private String itemCid;

    // 内容来源
    private String source;

    // 文章信息
    private ReqArticle article;

    // 顺序
    private long order = -1;

    public String getItemSid() {
        return itemSid;
    }

    public void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ReqArticle getArticle() {
        return article;
    }

    public void setArticle(ReqArticle article) {
        this.article = article;
    }

    /**
     * Returns -1 until setOrder is called. The article likewise stays null until setArticle is
     * called.
     */
    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "ReqListenItem{" + "mItemSid='" + itemSid + '\''
                + ", mItemCid='" + itemCid + '\'' + ", mSource='" + source
                + '\'' + ", mArticle=" + article + ", mOrder=" + order + '}';
    }
}
