/*
 * Copy of a protocol ItemEntity. fromModel copies the ids, source and order, and turns the
 * entity's article into an ArticleInfo through ModelConverter.toArticleInfo. Setters can later
 * replace the ids, source and article, but nothing can replace the order.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.protocol.ItemEntity;

import java.io.Serializable;

/**
 * 内容信息
 */
public final class ListenItem implements Serializable {

    // 内容标识
    private String itemSid;
    // 客户端内容id
    private String itemCid;

    // 内容来源
    private String source;

    // 文章信息
    private ArticleInfo articleInfo;

    // 顺序
    private long order = -1;

    /**
     * 将Model对象转化为对象实例
     *
     * @param model Model对象
     */
    public static ListenItem fromModel(ItemEntity model) {
        // A null entity gives a null result, so callers must test it before calling any getter.
        ListenItem instance = null;

        if (model != null) {
            instance = new ListenItem();
            instance.itemSid = model.itemSid;
            instance.itemCid = model.itemCid;
            instance.source = model.source;
            instance.articleInfo = ModelConverter.toArticleInfo(model.article);
            // fromModel is the only place the order is assigned. An instance made with the default
            // constructor keeps -1, because order has no setter.
            instance.order = model.order;
        }

        return instance;
    }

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

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public long getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "ListenItem{" + "mItemSid='" + itemSid + '\'' + ", mItemCid='"
                + itemCid + '\'' + ", mSource='" + source + '\''
                + ", mArticleInfo=" + articleInfo + ", mOrder=" + order + '}';
    }
}
