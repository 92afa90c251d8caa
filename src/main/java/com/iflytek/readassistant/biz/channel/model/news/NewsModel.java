package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;

import java.util.List;

/**
 * 内容列表Model接口
 */
public interface NewsModel {

	/**
	 * 初始化
	 */
	void init();

	/**
	 * 是否处于工作状态
	 */
	boolean isWorking();

	/**
	 * 按刷新方向加载卡片数据
	 */
	void loadCards(RefreshDirection direction, List<ImageTemplate> templateList);

	/**
	 * 获取已缓存的新闻列表
	 */
	List<ContentItem> getCachedNews();
}
