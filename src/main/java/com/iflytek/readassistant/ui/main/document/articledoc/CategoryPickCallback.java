/*
 * Reacts to a set being picked in the category dialog for one article. A null pick, or the set the
 * menu was opened from, shows a toast and leaves the dialog open. The sentinel id category_none
 * moves the article out of its sets, and any other set is added for the article by origin id. The
 * dialog is dismissed only after one of those last two branches.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.ui.document.DocumentSetChooseDialog;
import com.iflytek.readassistant.ui.document.listener.DocumentSetSelectListener;

import java.util.Arrays;
import java.util.List;

final class CategoryPickCallback implements DocumentSetSelectListener {
	final DocumentItemMoreDialogHelper owner;
	final ArticleItemData item;
	final DocumentItem articleItem;
	final DocumentSetChooseDialog dialog;
	
	CategoryPickCallback(DocumentItemMoreDialogHelper owner,
			ArticleItemData item,
			DocumentItem articleItem,
			DocumentSetChooseDialog dialog) {
		this.owner = owner;
		this.item = item;
		this.articleItem = articleItem;
		this.dialog = dialog;
	}

	@Override
	public void onDocumentSetSelected(DocumentSet documentSet) {
        if (documentSet == null) {
            UiUtils.showToast(owner.context, "\u8bf7\u9009\u62e9\u542c\u5355");
            return;
        }

        // The pick is compared with the set id the menu was opened from, not with the dialog's
        // initial selection, which the helper takes from the article's first set.
        if (StringUtils.isEqual((CharSequence) item.documentSetId, (CharSequence) documentSet.getId())) {
            UiUtils.showToast(owner.context, "\u6587\u7ae0\u5df2\u5b58\u5728");
            return;
        }
        // category_none is the same sentinel the helper passes to the dialog when the article
        // belongs to no set.
        if ("category_none".equals(documentSet.getId())) {
            // 分类到未分类
            List<DocumentSet> documentSets = DocumentListController.getInstance().getDocumentSets(articleItem.getOriginId());
            // The article leaves the sets that hold it. If it is in no set, nothing changes and no
            // toast is shown, but the dialog still closes.
            if(!CommonUtils.isCollectionEmpty(documentSets)) {
                // 将文章移出原有的听单
                DocumentListController.getInstance().addToCategory(Arrays.asList(articleItem), null);
                UiUtils.showToast(owner.context, "\u5df2\u5206\u7c7b\u5230\u201c\u672a\u5206\u7c7b\u201d");
            }
        } else {
            // 添加至所选听单
            DocumentListController.getInstance().addCategory(articleItem.getOriginId(), documentSet);
            // The picked set's name is spliced between the escaped text parts.
            UiUtils.showToast(owner.context, "\u5df2\u5206\u7c7b\u5230\u201c" + documentSet.getName() + "\u201d");
        }
        dialog.dismiss();
	}

}
