/*
 * Requests the day-listen article list for a column and binds the attached view's content list to
 * a DayListenContentController. sendDayListenArticleRequest drops the call while a request is
 * pending and shows a network error when offline. Otherwise it sets requesting, shows a loading
 * text and sends the request with one image template. DayListenResultCallback then clears
 * requesting and fills listController. attachView gives the controller the view's ContentListView
 * and turns its loading and refreshing flags off.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.dayListen.request.DayListenArticleRequestHelper;
import com.iflytek.readassistant.ui.column.ColumnPageType;

import java.util.ArrayList;
import java.util.List;

public final class DayListenArticlePresenter  extends BasePresenter<DayListenView> {
    /**
     * Shared with DayListenResultCallback, which clears it in both onResult and onError; only
     * those two paths reset it.
     */
    boolean requesting = false;
    private Callback<List<ContentItem>> callback = new DayListenResultCallback(this);

    private DayListenArticleRequestHelper requestHelper = new DayListenArticleRequestHelper();

    DayListenContentController listController = new DayListenContentController();

    public final void sendDayListenArticleRequest(String columnId) {
        // A second call made before the callback has run does nothing, so overlapping requests are
        // never sent.
        if (requesting) {
            Logger.debug("DayListenArticlePresenter", "sendDayListenArticleRequest()| is requesting, do nothing");
            return ;
        }
        // requesting stays false on this path, so a later call can try again once the network is
        // back.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (view != null) {
                view.showNetworkError();
            }
            return ;
        }

        // Set before the view update and the send, so any call that arrives while the request runs
        // is dropped by the check above.
        requesting = true;

        if (view != null) {
            view.showError("正在加载");
        }

        // The request carries one template with id "1", whose width and height are both
        // UiUtils.scaleBy720(96), sent as strings.
        ArrayList<ImageTemplate> templates = new ArrayList<>();
        ImageTemplate template = new ImageTemplate();
        template.setTemplateId("1");
        template.setTemplateWidth(String.valueOf(UiUtils.scaleBy720(96)));
        template.setTemplateHeight(String.valueOf(UiUtils.scaleBy720(96)));
        templates.add(template);
        requestHelper.sendRequest(columnId, templates, callback);
    }

    @Override
    public final void attachView(DayListenView view) {
        super.attachView(view);
        if (listController == null) {
            Logger.debug("DayListenArticlePresenter", "setContentListView()| list view presenter is null");
        } else {
            // The controller drives the list widget that the view exposes, so results written to
            // it through the callback appear in that view.
            ContentListView<ColumnPageType, ContentItem> listView = view.getContentListView();
            listController.setView(listView);
            listController.setLoadingEnabled(false);
            listController.setRefreshing(false);
        }
    }
}
