/*
 * Presenter for the recommend channel, fixed to id "1000001". Each load start also requests column
 * info, which ColumnInfosRequestListener caches. createCache supplies a RecommendListPresenter, so
 * the list reacts to those cached columns.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.column.GetColumnsRequestHelper;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

import java.util.List;

/**
  * 类用途：推荐列表界面显示控制
  */
public final class RecommendPresenter extends NewsFragmentPresenter {
	Callback<List<ColumnInfo>> columnInfoListener = new ColumnInfosRequestListener(this);

	/**
     * 专栏信息请求
     */
    private GetColumnsRequestHelper columnInfoRepository = new GetColumnsRequestHelper();

	public RecommendPresenter() {
		super("1000001");
	}

	@Override
	protected final void onLoadStart() {
		super.onLoadStart();
		// The column request is made on every load start, after the parent's own start handling.
		columnInfoRepository.requestColumns(columnInfoListener);
	}

	@Override
	protected final NewsListPresenter createCache() {
		return new RecommendListPresenter();
	}
}
