/*
 * Applies a successful configuration result by recording the fetch time and then storing each
 * recognised entry where its feature reads it. Entries are matched on the exact param name.
 * Unknown names, null entries, and entries with a null param or value are skipped.
 */
package com.iflytek.readassistant.business.globalconfig;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.search.HotSearchKeywordManager;
import com.iflytek.readassistant.business.weburl.WebUrlMatchHelper;
import com.iflytek.readassistant.ui.search.SearchRecommendUrlHelper;

import java.util.List;

final class GlobalConfigResultHandler implements GlobalConfigListener {
	final GlobalConfigHelper helper;

	public GlobalConfigResultHandler(GlobalConfigHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onSuccess2(List<GlobalConfigInfo> globalConfigInfoList) {
		// The time is saved before the list is examined, so even an empty list counts as a
		// successful fetch for the one-day check.
		helper.saveLastUpdateTime();
		if (CommonUtils.isCollectionEmpty(globalConfigInfoList)) {
			Logger.debug("GlobalConfigHelper", "onSuccess()| globalConfigInfoList is null");
		} else {
			for (GlobalConfigInfo globalConfigInfo : globalConfigInfoList) {
				if (globalConfigInfo != null) {
					String param = globalConfigInfo.getParam();
					String value = globalConfigInfo.getValue();
					if ((null != param) && (null != value)) {
						Logger.debug("GlobalConfigHelper", "onSuccess()| param = " + param + " value= " + value);
						// Two values are written as URLs under FLYSETTING keys; the other three
						// are handed to their managers as the raw value string.
						if ("operator_explain".equals(param)) { //运营说明
							SettingsStore.get("FLYSETTING").putString("GLOBAL_CONFIG_OPERATOR_MANUAL_URL", value);
						} else if ("copy_read_explain".equals(param)) { //复制朗读说明
							SettingsStore.get("FLYSETTING").putString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL", value);
						} else if ("hot_search_key_word".equals(param)) { //热门搜索关键词
							HotSearchKeywordManager.getInstance().saveHotWord(value);
						} else if ("htys_site_url_pattern".equals(param)) { //站点url匹配规则
							WebUrlMatchHelper.getInstance().setUrlPattern(value);
						} else if ("search_recommend_url".equals(param)) { //推荐搜索站点
							SearchRecommendUrlHelper.getInstance();
							SearchRecommendUrlHelper.saveRecommendUrls(value);
						}
					}
				}
			}
		}
	}

	@Override
	public final void onError12(final String errorCode, final long requestId) {
		// Errors are only logged and the saved time is left unchanged, so the next
		// checkGlobalConfig call requests again.
		Logger.debug("GlobalConfigHelper", "onError()| errorCode= " + errorCode + " requestId= " + requestId);
	}
}
