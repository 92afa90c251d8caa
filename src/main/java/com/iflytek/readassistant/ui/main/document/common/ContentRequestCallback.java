/*
 * Finishes the content fetch started when a synced document is opened without content. On success
 * it takes the first returned item's article text, stores it on the document and in the metadata
 * helper, and then opens the browser. On an error, an empty list, empty text or any exception, it
 * hides the loading state and shows the same retry toast.
 */
package com.iflytek.readassistant.ui.main.document.common;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.browser.ShowFlag;

import java.util.List;

final class ContentRequestCallback
    implements GetListenItemContentListener
{
    final DocumentItem item;
    final DocumentItemPlayPresenter presenter;

    ContentRequestCallback(DocumentItemPlayPresenter documentitemplaypresenter, DocumentItem documentitem)
    {
        presenter = documentitemplaypresenter;
        item = documentitem;
    }

    @Override
    public final void onError(String message)
    {
        // Every exit path, success included, hides the loading state first, so the presenter never
        // stays in its requesting state.
        presenter.hideLoading();
        presenter.showToast("获取数据失败，请稍后重试");
    }

    @Override
    public final void onSuccess(List<ListenItem> list)
    {
        // An empty list counts as a failure, and only the first element is read even when more
        // arrive.
        if(CollectionUtils.isEmpty(list))
        {
            presenter.hideLoading();
            presenter.showToast("获取数据失败，请稍后重试");
            return;
        }
        try
        {
            // A null anywhere along this chain throws, and the catch below reports it like any
            // other failure.
            String content = list.get(0).getArticleInfo().getContent();
            Logger.debug("DocumentItemPlayPresenter", (new StringBuilder()).append("onListenFolderItemContentGet() ").append("content = ").append(content).toString());
            if(TextUtils.isEmpty(content))
            {
                presenter.hideLoading();
                presenter.showToast("获取数据失败，请稍后重试");
            } else
            {
                item.getMetaData().setContent(content);
                // An item with an extra server id has that id cleared and is saved again once its
                // content is filled in.
                if(!TextUtils.isEmpty(item.getExtraServerId()))
                {
                    item.setExtraServerId(null);
                    DocumentListController.getInstance().save(item);
                }
                // The metadata store is also updated by origin id. Loading is hidden only after
                // both writes, just before the browser opens.
                MetaDataUpdateHelper.getInstance().setContent(item.getOriginId(), content);
                presenter.hideLoading();
                ActivityLauncher.startBrowserActivity(presenter.context, BrowserData.fromDocumentItem(item, ShowFlag.FLAG_SHOW_WITH_ACTION));
            }
        }
        catch(Exception exception)
        {
            Logger.error("DocumentItemPlayPresenter", "onListenFolderItemContentGet()", exception);
            presenter.hideLoading();
            presenter.showToast("获取数据失败，请稍后重试");
        }
    }
}
