/*
 * Handles responses to the account article request and updates presenter state and the screen. A
 * null result or a released presenter ends at once. An empty page with an empty list shows an
 * error screen without retry and refreshes the header. Otherwise the content is shown, the items
 * are appended, and hasMore, pageCursor and lastCardTime are updated for the next pull-up. Errors
 * show a full-screen error when the list is empty, and a toast otherwise.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.common.ErrorMessages;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.util.List;

final class SubscribeDetailResultCallback implements Callback {

	final SubscribeDetailPresenter presenter;

	SubscribeDetailResultCallback(SubscribeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
    public final void onResult(Object obj, long requestId)
    {
        // The raw Callback hands over an Object; any other type would throw ClassCastException
        // here.
        ArticleListResult responseCardsInfo = (ArticleListResult)obj;
        Logger.e("SubscribeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsInfo);
        
        if(responseCardsInfo == null){
        	Logger.e("SubscribeDetailPresenter", "onResult()| result is null");
        	return;
        }
        // Null means release() already ran while the request was in flight.
        if(presenter.listPresenter == null){
        	Logger.e("SubscribeDetailPresenter", "onResult()| list view presenter is null");
        	return;
        }
        
        List<ContentItem> cardsInfoList = responseCardsInfo.getItems();
        if(CollectionUtils.isEmpty(cardsInfoList)){
        	Logger.e("SubscribeDetailPresenter", "onResult() | cardsInfoList is null");
        	// The no-retry error here is chosen by passing isValid false, which makes showError
        	// attach no listener.
        	if(presenter.viewCallback != null && presenter.listPresenter.isEmpty()){
        		presenter.viewCallback.showError(false, "啥文章都木有");
				// 刷新公众号信息view
				SubscribeInfo info = responseCardsInfo.getSourceInfo();
				if(info != null){
					// The info view sits next to the error view, so the header is rebound from the
					// response's source info.
					presenter.viewCallback.showSubscribeInfo(responseCardsInfo.getSourceInfo());
				}
				return;
			}else{
            	// An empty page on a non-empty list means paging has reached the end; processing
            	// continues with the empty list.
            	presenter.hasMore = false;
            }
        }
        
        if(presenter.viewCallback != null){
        	presenter.viewCallback.showContent();
        }

        // Null info is only logged inside this call.
        SubscribeArticleListPresenter.refreshSubscribeInfoView(responseCardsInfo.getSourceInfo());

		//填充文章内容
		presenter.listPresenter.updateContents(cardsInfoList, false);

        // The cursor becomes "2" after every successful response, so only the first request uses
        // "1".
        presenter.hasMore = responseCardsInfo.isHasMore();
        presenter.pageCursor = "2";
        
        // Earliest update time in the page; with times 500, 300 and 400 the result is 300. An
        // empty page leaves Long.MAX_VALUE.
        long minTime = Long.MAX_VALUE;
        if(!CollectionUtils.isEmpty(cardsInfoList)){
        	for(ContentItem item: cardsInfoList){
            	long time = item.getUpdateTime();
            	minTime = minTime> time ? time : minTime;
            }
        }
        presenter.lastCardTime = minTime;
        // Called after every processed page, as the posted runnables do for pull-ups that never
        // load.
        presenter.listPresenter.startLoadPrevious();
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long requestId) {
        Logger.e("SubscribeDetailPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if(presenter.listPresenter == null){
        	Logger.e("SubscribeDetailPresenter", "onError()| list view presenter is null");
        	return;
        }
        // The full-screen error is used only when nothing is loaded yet; otherwise existing
        // articles stay visible.
        if(presenter.viewCallback != null && presenter.listPresenter.isEmpty()){
        	// The code "999998" gets its own hint; every other code gets the retry hint, but retry
        	// is offered only if ErrorMessages.isValidCode accepts the code.
        	String hint = "999998".equals(errorCode)? "数据升级中，敬请期待" : "获取文章失败，点击页面重试";
            presenter.viewCallback.showError(ErrorMessages.isValidCode(errorCode), hint);
        }else{
        	presenter.listPresenter.startLoadPrevious();
        	UiUtils.showToast(ReadAssistantApp.getAppContext(), "数据加载失败");
        }
	}

}
