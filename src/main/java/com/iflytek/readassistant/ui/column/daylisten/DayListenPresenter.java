/*
 * Loads the daily-listen list for the page. loadData checks the network, shows a loading state and
 * sends the request, whose answer arrives in DayListenLoadCallback. The callback reads this
 * presenter's package fields view and contentPresenter, which the constructor and attachView set;
 * if either is null, that result is only logged or not shown.
 */
package com.iflytek.readassistant.ui.column.daylisten;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.dayListen.model.DayListenInfo;
import com.iflytek.readassistant.business.dayListen.request.DayListenListRequestHelper;
import com.iflytek.readassistant.base.view.BasePresenter;

import java.util.List;

/**
 * 听时长列表页的presenter
 */
public final class DayListenPresenter extends BasePresenter<DayListenPageView> {

    // day listen的加载结果回调
    private Callback<List<DayListenInfo>> loadCallback = new DayListenLoadCallback(this);

    // list对象的presenter
    DayListenContentPresenter contentPresenter;

    // day listen的request对象
    private DayListenListRequestHelper repository = new DayListenListRequestHelper();

    public DayListenPresenter() {
        contentPresenter = new DayListenContentPresenter();
    }

    /**
     * 加载
     */
    public final void loadData() {
        // When offline, no request is sent and the page shows the network error with its retry
        // button.
        if (! NetworkUtils.isNetworkAvailable()) {
            if (view != null) {
                view.showNetworkError();
            }
        } else {
            if (view != null) {
                view.showError("正在加载");
            }
            repository.sendRequest(loadCallback);
        }
    }

    @Override
    public final void attachView(final DayListenPageView view) {
        super.attachView(view);
        if (contentPresenter == null) {
            Logger.debug("DayListenPresenter",
                    "setContentListView()| list view presenter is null");
        } else {
            contentPresenter.setView(view.getContentListView());

            // Switches off the list's own loading and refreshing, so that reloads come from
            // loadData.
            contentPresenter.setLoadingEnabled(false);
            contentPresenter.setRefreshing(false);
        }
    }
}
