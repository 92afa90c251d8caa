/*
 * Builds a one-element ImageTemplate list with id "1" and a size of 210 by 136 scaled through
 * UiUtils.scaleBy720.
 */
package com.iflytek.readassistant.ui.main.article.playback;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表项工厂类
 */
public final class ArticleListItemFactory {
	public static List<ImageTemplate> buildSampleTags() {
		List<ImageTemplate> imagList = new ArrayList<>();
		ImageTemplate imageTemplate = new ImageTemplate();
		imageTemplate.setTemplateId("1");
		// Width and height are stored as decimal strings of the scaled pixel values.
		imageTemplate.setTemplateWidth(String.valueOf(UiUtils.scaleBy720(210)));
		imageTemplate.setTemplateHeight(String.valueOf(UiUtils.scaleBy720(136)));
		imagList.add(imageTemplate);
		return imagList;
	}

}
