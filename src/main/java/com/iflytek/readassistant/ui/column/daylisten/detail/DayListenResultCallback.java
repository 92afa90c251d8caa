/*
 * Handles the day-listen request result for its DayListenArticlePresenter, and every path first
 * clears owner.requesting. A null result goes to onError. An empty result shows the empty view
 * only when the list holds nothing; otherwise it also goes to onError. A non-empty result replaces
 * the contents, sets the header count and shows the list. onError shows a retry empty view when
 * the list is empty, or a toast when old items remain.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.List;

final class DayListenResultCallback implements Callback<List<ContentItem>> {
    final DayListenArticlePresenter owner;

    DayListenResultCallback(DayListenArticlePresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List<ContentItem> result, long flags) {
        Logger.debug("DayListenArticlePresenter", "onResult() | result = " + result);
        // Cleared before any other check so the presenter can send again, even when listController
        // is null.
        owner.requesting = false;
        if (owner.listController == null) {
            Logger.debug("DayListenArticlePresenter", "onResult()| list view presenter is null");
        } else if(result == null){
            onError("800002", "数据为空", flags);
        }else{
            // An empty result keeps any articles already listed and reports the failure through
            // onError; only an empty list gets the no-articles empty state.
            if (CollectionUtils.isEmpty(result)) {
                if (owner.listController.isEmpty()) {
                    if (owner.view != null) {
                        owner.view.showEmptyView(false, "啥文章都木有");
                    }
                } else {
                    onError("800002", "数据为空", flags);
                }
            } else {
                // Clearing first and then updating with append false makes the result replace the
                // old articles rather than add to them.
                owner.listController.clearContents();
                // Runs before updateContents, so the header title already holds the new count when
                // onContentsUpdated puts the header back at index 0.
                owner.listController.showSelectedCount(result.size());
                owner.listController.updateContents(result, false);
                if (owner.view != null) {
                    owner.view.showList(true);
                }
            }

            // Called for every non-null result, empty or not, once the view state has been set.
            owner.listController.startLoadPrevious();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long flags) {
        Logger.debug("DayListenArticlePresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        owner.requesting = false;
        if (owner.listController == null) {
            Logger.debug("DayListenArticlePresenter", "onError()| list view presenter is null");
        } else if (owner.listController.isEmpty()) {
            // Nothing is listed, so the failure takes over the screen with a retry message.
            if (owner.view != null) {
                owner.view.showEmptyView(true, "获取数据失败，请稍后重试");
            }
        } else {
            // Old articles stay in the controller; the user gets a toast, and showList receives
            // false.
            if (owner.view != null) {
                owner.view.showToast("获取数据失败，请稍后重试");
                owner.view.showList(false);
            }
        }
    }
}
