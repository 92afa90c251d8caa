package com.iflytek.readassistant.business.speech.document;

/**
 * 阅读来源类型
 * 
 */
public enum ReadSourceType {
	/**
	 * 订阅文章阅读
	 */
	FEED_ARTICLE,
	/**
	 * 订阅文章全文阅读
	 */
	FEED_ARTICLE_ALL,
	/**
	 * 搜索文章阅读
	 */
	SEARCH_ARTICLE,
	/**
	 * 订阅列表页
	 */
	SUBSCRIBE_ARTICLE,
	/**
	 * 复制阅读
	 */
	COPY_READ,
	/**
	 * 试听阅读
	 */
	AUDITION,
	/**
	 * 文档阅读
	 */
	FILE_DOC,
	/**
	 * 文章阅读
	 */
	ARTICLE_DOC,
	/**
	 * 文章全文阅读
	 */
	ARTICLE_DOC_ALL,
	/**
	 * 历史播读
	 */
	HISTORY_DOC,
	/**
	 * 早间新闻
	 */
	MORNING_NEWS,
	/**
	 * 专栏
	 */
	COLUMN,
	/**
	 * 专栏精选
	 */
	COLUMN_HOT,
	/**
	 * 专栏全文
	 */
	COLUMN_ALL,
	
	/**
	 * 日播页
	 */
	COLUMN_DAY_LISTEN;
	
	/**
	 * Case-insensitive match on the constant name, e.g. "file_doc" gives FILE_DOC. Null or unknown
	 * names return null, so callers must check.
	 */
	public static ReadSourceType fromString(String name) {
		if (name != null) {
			for (ReadSourceType type : ReadSourceType.values()) {
				if (name.equalsIgnoreCase(type.name())) {
					return type;
				}
			}
		}

		return null;
	}

}
