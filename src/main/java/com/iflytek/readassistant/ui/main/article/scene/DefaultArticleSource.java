/*
 * EventBaseParam whose only constructor passes the fixed values "000000" and "" to its parent.
 */
package com.iflytek.readassistant.ui.main.article.scene;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 默认来源标签
 */
public final class DefaultArticleSource extends EventBaseParam {
	public DefaultArticleSource() {
		super("000000", "");
	}
}
