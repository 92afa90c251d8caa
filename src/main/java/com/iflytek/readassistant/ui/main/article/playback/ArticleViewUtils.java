/*
 * Independent helpers for article rows that share no state. They show or hide a TextView by
 * whether its text is empty, shorten large counts to the 万 unit, read an article's first
 * middle-image URL, and re-highlight a title in the current skin's main color.
 */
package com.iflytek.readassistant.ui.main.article.playback;

import android.view.View;
import android.widget.TextView;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.helper.HighlightText;
import com.iflytek.readassistant.business.helper.HighlightTextHelper;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 文章视图相关的工具方法
 */
public final class ArticleViewUtils {
	/**
	 * A null view is left alone; empty text hides the view with GONE instead of showing a blank
	 * line.
	 */
	public static void setTextOrHide(TextView textView, CharSequence text) {
		if (textView != null) {
			if (StringUtils.isEmpty(text)) {
				textView.setVisibility(View.GONE);
			} else {
				textView.setText(text);
				textView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 格式数字用于显示
	 */
	public static String formatCount(int count, String defaultStr) {
		// A negative count returns defaultStr unchanged, and 0 to 9999 print as is. Larger values
		// are divided by 10000 with two decimals, so 15000 gives "1.50万".
		if (count >= 0) {
			if (count < 10000) {
				defaultStr = String.valueOf(count);
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("#.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
				defaultStr = decimalFormat.format(count / 10000.0) + "万";// format 返回的是字符串
			}
		}
		return defaultStr;
	}

	/**
	 * 获取第一个标签（名称）
	 * @param articleInfo 文章
	 * @return 文章标签
	 */
	public static String getFirstTag(ArticleInfo articleInfo) {
		// Returns the URL of the first middle image, or null when the article, the list or its
		// first entry is missing.
		String tag = null;
		if(articleInfo != null) {
			List<ImageData> tagList = articleInfo.getMiddleImageDataList();
			if(tagList != null && tagList.size() > 0){
				ImageData tagData = tagList.get(0);
				if(tagData != null) {
					tag = tagData.getImgUrl();
				}
			}
		}
		return tag;
	}

	public static void applyThemeColor(ArticleInfo article) {
		//获取当前皮肤对应的ra_color_main内容
		final String cMainColor = UiUtils.colorToHex(SkinManager.getInstance().getResources()
				.getColor(R.color.ra_color_main));

		// 如果高亮标题已经更新为当前主题色，就不必再重复高亮了
		String title = article.getHighlightTitle();
		// The hex color text is searched for inside the stored HTML title, so after a skin change
		// the title is rebuilt from the original title.
		if (title != null && title.contains(cMainColor)) {
			return;
		}
		final HighlightText highlight = HighlightTextHelper.buildHighlight(
				article.getOriginTitle(), cMainColor);
		article.setHighlightTitle(highlight.html);
		article.setTitle(highlight.text);
	}
}
