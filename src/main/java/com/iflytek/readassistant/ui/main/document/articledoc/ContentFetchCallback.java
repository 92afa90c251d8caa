/*
 * Receives listen item contents requested by server id or extra server id when an article has no
 * local content. It stores the first item's content locally and on the item metadata, clears a
 * non-empty extra server id, saves the item and hides loading. It then opens the editor when the
 * stored position equals owner.editAction, or the share dialog otherwise. Empty lists, empty
 * content, errors and exceptions all end with loading hidden and the same failure toast.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.List;

final class ContentFetchCallback implements GetListenItemContentListener {
	final DocumentItemMoreDialogHelper owner;
	final DocumentItem article;
	/**
	 * The clicked menu position, carried so that the result can choose between the editor and the
	 * share dialog.
	 */
	final int action;
	final ArticleItemData item;
	
	ContentFetchCallback(DocumentItemMoreDialogHelper owner,
			DocumentItem article,
			int action,
			ArticleItemData item) {
		this.owner = owner;
		this.article = article;
		this.action = action;
		this.item = item;
	}

	@Override
	public void onError(String errorDescription) {
		// 隐藏加载
        owner.loadingView.hideLoading();
        UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

	@Override
	public void onSuccess(List<ListenItem> listenItems) {
        if(CollectionUtils.isEmpty(listenItems)) {
            // 隐藏加载
            owner.loadingView.hideLoading();
            UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }

        // Any exception in this block is logged and turned into the failure toast. This covers a
        // null article info on the first item and a failure while opening the editor or share
        // dialog, in which case loading is hidden a second time.
        try {
            // 更新听单内容
            ArticleInfo info = listenItems.get(0).getArticleInfo();
            String content = info.getContent();
            Logger.debug("DocumentItemMoreDialogHelper", "onListenFolderItemContentGet() content = " + content);
            if(TextUtils.isEmpty(content)) {
                // 隐藏加载
                owner.loadingView.hideLoading();
                UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            // 更新本地存储
            MetaDataUpdateHelper.getInstance().setContent(article.getOriginId(), content);
            // 更新内存缓存
            article.getMetaData().setContent(content);
            // This is the same extra server id reset and save as in the article detail callback.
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
        } catch (Exception e) {
            Logger.error("DocumentItemMoreDialogHelper", "onListenFolderItemContentGet()", e);
            // 隐藏加载
            owner.loadingView.hideLoading();
            UiUtils.showToast(owner.context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
	}

}
