/*
 * Receives the result of the column-info request and stores a non-empty list in
 * ColumnsCacheHelper; errors are only logged. The presenter passed to the constructor is not kept.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.column.ColumnsCacheHelper;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

import java.util.List;

/**
  * 类用途：专栏信息请求回调
  */
 final class ColumnInfosRequestListener implements Callback<List<ColumnInfo>> {
	
	ColumnInfosRequestListener(RecommendPresenter recommendFragmentPresenter) {
	}

	@Override
	public final void onResult(List<ColumnInfo> columnInfoList, long sid) {
		Logger.debug("RecommendFragmentPresenterV2", "ColumnInfosRequestListener | onResult()" + columnInfoList);
		
		// An empty list leaves the cache as it was, so RecommendListPresenter keeps seeing the
		// previous columns when it decides on its header.
		if (!CommonUtils.isCollectionEmpty(columnInfoList)) {
			ColumnsCacheHelper.getInstance().saveColumns(columnInfoList);
		}
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long sid) {
		Logger.debug("RecommendFragmentPresenterV2", "ColumnInfosRequestListener | onError() " + errorCode);
	}
}
