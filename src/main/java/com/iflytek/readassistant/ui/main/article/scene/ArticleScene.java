package com.iflytek.readassistant.ui.main.article.scene;

/**
 * 文章列表所属的场景
 */
public enum ArticleScene {
	// 首页-订阅
	home_subscribe,
	// 首页-新闻
	home_news,
	// 搜索结果
	search,
	// 某订阅详情页
	subscribe_detail,
	// 某主题详情页
	theme_detail
}
