/*
 * Turns the outcome of the daily-listen request into page state. A null result is treated as an
 * error, an empty list shows a non-retryable message, and a non-empty list is shown and pushed
 * into the content presenter. Each path uses the owning presenter's view and contentPresenter, and
 * checks both for null first.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;

import java.util.List;

// day listen加载结果的回调
final class DayListenLoadCallback implements Callback<List<DayListenInfo>> {

    // 所属presenter
    final DayListenPresenter presenter;

    DayListenLoadCallback(DayListenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(List<DayListenInfo> result, long sessionId) {
        Logger.debug("DayListenPresenter", "onResult() | result = " + result);

        // With no content presenter, nothing is shown, not even an error; the result is only
        // logged.
        if (presenter.contentPresenter == null) {
            Logger.debug("DayListenPresenter", "onResult()| list view presenter is null");
        } else {
            // 数据为空
            if (result == null) {
                // A null result is routed through onError, so the page offers a retry just as it
                // does for a failed request.
                onError("800002", "数据为空", sessionId);
            } else {
                // 没有内容
                if (CollectionUtils.isEmpty(result)) {
                    if (presenter.view != null) {
                        presenter.view.showRetryableError(false, "啥文章都木有");
                    }
                } else {
                    // 开始更新
                    if (presenter.view != null) {
                        presenter.view.showResultList();
                    }
                    presenter.contentPresenter.updateContents(result, false);
                }

                // Runs after both the empty and the non-empty case, but not after a null result.
                presenter.contentPresenter.startLoadPrevious();
            }
        }
    }

    @Override
    public final void onError(String code, String error, long sessionId) {
        Logger.debug("DayListenPresenter", "onError() | errorCode = " + code + " , errorDesc = " + error);
        if (presenter.contentPresenter == null) {
            Logger.debug("DayListenPresenter", "onError()| list view presenter is null");
        } else {
            if (presenter.view != null) {
                presenter.view.showRetryableError(true, "获取数据失败，请稍后重试");
            }
        }
    }
}
