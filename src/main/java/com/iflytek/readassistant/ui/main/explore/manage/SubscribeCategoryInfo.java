/*
 * Cached state for one category of the right list: its id, the subscriptions loaded so far,
 * whether a request is in flight and whether more pages remain. The presenter looks these entries
 * up by category id, appends each page to the list and uses the list size as the next request's
 * offset.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 栏目存储对象 </p>
 */

public final class SubscribeCategoryInfo implements Serializable {
	private String categoryId;// 栏目id
	private List<SubscribeInfo> subscribeInfoList;// 订阅列表
	/**
	 * True from the moment a request is sent until its response is handled; while it is set, new
	 * requests for this category are skipped.
	 */
	private boolean isRequest;// 已经发送请求，防止频繁发送请求
	private boolean hasMore;// 该栏目列表是否还有更多数据

	public final String getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public final List<SubscribeInfo> getSubscribeInfoList() {
		return subscribeInfoList;
	}

	public final void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
		this.subscribeInfoList = subscribeInfoList;
	}

	public final boolean isRequest() {
		return isRequest;
	}

	public final void setRequest(boolean request) {
		isRequest = request;
	}

	public final boolean hasMore() {
		return hasMore;
	}

	public final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	@Override
	public String toString() {
		return "SubscribeCategoryInfo{" +
				"mCategoryId='" + categoryId + '\'' +
				", mSubscribeInfoList=" + subscribeInfoList +
				", mIsRequest=" + isRequest +
				", mHasMore=" + hasMore +
				'}';
	}
}
