/*
 * Event that carries one load of a channel's news list. The channel id and refresh direction are
 * fixed in the constructor. The size, the list, and the cache and initial-load flags are filled in
 * later through setters, and the two flags can only be switched on, never back off.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.common.EventBaseParam;

import java.util.List;

/**
 * 新闻列表
 */
public final class NewsListEvent extends EventBaseParam {
    /**
     * 频道id
     */
    private String mChannelId ;

    /**
     * 刷新方向
     */
    private RefreshDirection mDirection ;

    /**
     * 新闻数量
     */
    private int mNewsSize ;

    /**
     * 是否为缓存
     */
    private boolean mIsCache ;

    /**
     * 是否为初始化加载
     */
    private boolean mIsInit ;

    /**
     * 新闻列表
     */
    private List<ContentItem> mNewsList ;

    public NewsListEvent(String msgType, String msgName, String channelId, RefreshDirection direction){
        super(msgType,msgName);

        this.mChannelId = channelId;
        this.mDirection = direction;
    }

    public final String getChannelId(){
        return this.mChannelId;
    }

    public final RefreshDirection getDirection(){
        return this.mDirection;
    }

    /**
     * Stored on its own and not derived from the list, so nothing here keeps it equal to the
     * list's actual size.
     */
    public final void setNewsSize(int size){
        this.mNewsSize = size;
    }

    public final void markCached(){
        this.mIsCache = true;
    }

    public final boolean isInitialized(){
        return this.mIsInit;
    }

    public final void markInitialized(){

        this.mIsInit = true;
    }

    public final List<ContentItem> getNewsList() {
        return mNewsList;
    }

    /**
     * Keeps the given reference as is; a null list is accepted and handed back by getNewsList.
     */
    public final void setNewsList(List<ContentItem> newsList) {
        this.mNewsList = newsList;
    }

    @Override
    public final String toString() {
        // Prints the whole news list and then the base event's own text, so the output grows with
        // the list.
        return "EventNewsList{" +
                "mChannelId='" + mChannelId + '\'' +
                ", mDirection=" + mDirection +
                ", mNewsSize=" + mNewsSize +
                ", mIsCache=" + mIsCache +
                ", mIsInit=" + mIsInit +
                ", mNewsList=" + mNewsList +
                "} " + super.toString();
    }
}
