/*
 * Handles the article detail response that fetches missing content before a share or edit. On
 * success it stores the first article's content through MetaDataUpdateHelper and on the item's
 * metadata, clears any extra server id, hides the owner's loading view, and then opens the editor
 * or the share dialog. Which one opens depends on whether the stored position equals the owner's
 * editAction. Every failure path hides loading and shows the same toast text.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.text.TextUtils;

import com.iflytek.common.base.request.RequestCallback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;

import java.util.List;

final class ArticleInfoCallback extends RequestCallback {
	final DocumentItemMoreDialogHelper owner;
	final DocumentItem article;
	/**
	 * The clicked menu position; it is only compared with owner.editAction, so any other value
	 * leads to the share dialog.
	 */
	final int action;
	final ArticleItemData item;
	
	ArticleInfoCallback(DocumentItemMoreDialogHelper owner,
			DocumentItem article,
			int action,
			ArticleItemData item) {
		this.owner = owner;
		this.article = article;
		this.action = action;
		this.item = item;
	}

	@Override
	public void onResult(Object result, long businessID) {
        // The cast is unchecked, so a result holding other types fails only when an element is
        // read; only the first list element is used.
        List<ArticleInfo> articleInfoList = (List<ArticleInfo>) result;
        Logger.debug("DocumentItemMoreDialogHelper", "onResult()| articleInfoList= " + articleInfoList);
        if (CollectionUtils.isEmpty(articleInfoList)) {
            // 隐藏加载
            owner.loadingView.hideLoading();
            UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }

        String content = articleInfoList.get(0).getContent();
        if (TextUtils.isEmpty(content)) {
            // 隐藏加载
            owner.loadingView.hideLoading();
            UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        // 更新本地存储
        MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), content);
        // 更新内存缓存
        article.getMetaData().setContent(content);
        // A non-empty extra server id is cleared and the item is passed to
        // DocumentListController.save, so the change is stored as well as held in memory.
        if (!TextUtils.isEmpty(article.getExtraServerId())) {
            article.setExtraServerId(null);
            DocumentListController.getInstance().save(article);
        }
        // 隐藏加载
        owner.loadingView.hideLoading();
        if (action == owner.editAction) {
            owner.openEditor(item);
        } else {
            owner.showShareDialog(item);
        }
	}

	@Override
	public void onError(String errorCode, String errorDesc,
			long businessID) {
        Logger.debug("DocumentItemMoreDialogHelper", "onError()| errorCode= " + errorCode
                + " errorDesc= " + errorDesc);
        // 隐藏加载
        owner.loadingView.hideLoading();
        UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

}
