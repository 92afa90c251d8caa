/*
 * Builds the more-options menu for one article in a set and carries out the chosen action.
 * showMoreMenu lists the items, and a click is logged and routed through LoginGuard to
 * onClickItemInternal, which shares, edits, reassigns the set or asks to remove. When share or
 * edit needs content the item lacks, the content is fetched first, by server id through
 * ContentFetchCallback or by article id through ArticleInfoCallback. Those callbacks then call
 * back into openEditor or showShareDialog. The four action fields map dialog positions to actions
 * and must match the order in which showMoreMenu adds items.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.view.PresenterView;
import com.iflytek.readassistant.business.article.GetArticleDetailRequestHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.request.GetListenItemContentRequestHelper;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.umeng.helper.DefaultUmengEventHelper;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.dialog.CommonDialogItem;
import com.iflytek.readassistant.ui.dialog.CommonDialogItemViews;
import com.iflytek.readassistant.ui.dialog.CommonMoreDialog;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.ItemClickCallback;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.document.DocumentSetChooseDialog;
import com.iflytek.readassistant.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 听单item更多按钮点击后弹出的对话菜单对话框帮助类
 *
 */
public final class DocumentItemMoreDialogHelper implements ItemClickCallback {

    /**
     * Used for dialogs, toasts, string lookup and launching the editor.
     */
    final Context context;

    /**
     * Detail request helper, replaced with a new instance on each fetch by article id.
     */
    GetArticleDetailRequestHelper listFetcher;

    /**
     * Listen item content helper, replaced with a new instance on each fetch by server id.
     */
    GetListenItemContentRequestHelper contentFetcher;

    /**
     * Shows the requesting state while content is fetched; the fetch callbacks hide it again.
     */
    PresenterView loadingView;

    /**
     * These default positions match the full menu: share 0, category 1, edit 2, remove 3.
     */
    int shareAction = 0;

    int categoryAction = 1;

    int editAction = 2;

    int removeAction = 3;

    public DocumentItemMoreDialogHelper(Context context, PresenterView loadingView) {
        this.context = context;
        this.loadingView = loadingView;
        // 不显示分享项时，其余菜单项位置前移
        if (FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
            shareAction = -1;
            categoryAction = 0;
            editAction = 1;
            removeAction = 2;
        }
    }

    /**
     * 弹出更多菜单
     * @param documentSetId 文章所在听单id
     * @param documentItem 当前点击的文章item
     */
    public void showMoreMenu(String documentSetId, DocumentItem documentItem) {
        // An empty set id or a null item shows nothing.
        if (TextUtils.isEmpty(documentSetId) || documentItem == null) {
            return;
        }
        List<CommonDialogItem> items = new ArrayList<>();
        CommonDialogItem shareItem = new CommonDialogItem("\u5206\u4eab",
                R.drawable.ra_ic_state_mainpage_list_share);
        CommonDialogItem categoryItem = new CommonDialogItem("\u5206\u7c7b\u5230",
                R.drawable.ra_ic_state_mainpage_list_add);
        CommonDialogItem editItem = new CommonDialogItem("\u7f16\u8f91",
                R.drawable.ra_ic_state_mainpage_list_edit);
        CommonDialogItem removeItem = new CommonDialogItem("\u79fb\u9664",
                R.drawable.ra_ic_state_mainpage_list_delete);
        // This must stay in step with the constructor: the share item appears exactly when
        // shareAction is 0.
        if (!FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
            items.add(shareItem);
        }
        items.add(categoryItem);
        items.add(editItem);
        items.add(removeItem);
        List<View> itemViews = CommonDialogItemViews.createItemViews(context, items);
        // No dialog is shown if no item views could be created.
        if (itemViews == null || itemViews.isEmpty()) {
            return;
        }
        CommonMoreDialog<ArticleItemData> dialog = new CommonMoreDialog<>(context, itemViews);
        // onItemClick casts its data argument back to this ArticleItemData type.
        dialog.setData(new ArticleItemData(documentSetId, documentItem));
        dialog.setCallback(this);
        dialog.show();
    }

    /**
     * 弹出文章分享对话框
     * @param data 分享的文章数据
     */
    void showShareDialog(final ArticleItemData data) {
        DocumentItem articleItem = data.article;
        ShareDialog shareDialog = new ShareDialog(context);
        // Article info may be null; each field read from it is guarded and then left null.
        ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(articleItem.getMetaData());
        ShareArticleInfo shareArticleInfo = ShareArticleInfo.create()
                .setArticleId(articleInfo != null ? articleInfo.getArticleId() : null)
                .setTitle(articleItem.getTitle())
                .setContent(articleItem.getContent());
        shareArticleInfo.sourceUrl = articleItem.getContentUrl();
        shareDialog.setArticle(shareArticleInfo.setImageUrl(ArticleViewUtils
                .getFirstTag(articleInfo))
                .setDocumentSource(articleItem.getSource())
                .setSubscribeName(articleInfo != null ? articleInfo.getSubscribeName() : null)
                .setSourceName(articleInfo != null ? articleInfo.getSourceName() : null));
        shareDialog.show();
    }

    /**
     * 打开编辑器编辑文章
     * @param data 编辑内容数据
     */
    void openEditor(final ArticleItemData data) {
        Bundle bundle = new Bundle();
        // These are the keys under which the set id and the article are passed to
        // ArticleEditActivity.
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", data.documentSetId);
        bundle.putSerializable("EXTRA_ARTICLE_EDIT_ITEM", data.article);
        ActivityLauncher.startActivityForClass(context, ArticleEditActivity.class, bundle);
        DefaultUmengEventHelper.recordEvent("homeArticle_list_more_edit_click");
    }

    @Override
    public void onItemClick(int position, View itemView, Object data) {
        // 更多对话框中的item被点击回调，参数中的data可强制类型转换为具体类型
        final ArticleItemData item = (ArticleItemData) data;
        // The statistics value names the action, not the position. With the share item hidden, a
        // click at position 0 is category and logs 1; an unmatched position logs 0.
        String action = "0";
        if (position == shareAction) {
            action = "0";
        } else if (position == categoryAction) {
            action = "1";
        } else if (position == editAction) {
            action = "2";
        } else if (position == removeAction) {
            action = "3";
        }
        DataStatisticsHelper.recordOpEventWithBuilder("FT01055",
                EventExtraBuilder.create().setExtra("d_action", action));
        // The action itself runs only when LoginGuard calls ItemClickTask.onComplete.
        LoginGuard.checkLogin(new ItemClickTask(this, position, itemView, item));
    }

    /**
     * 执行更多菜单中被点击的操作
     */
    void onClickItemInternal(int position, final ArticleItemData item) {
        if(item == null) {
            Logger.debug("DocumentItemMoreDialogHelper", "onClickItem()| data is null");
            return;
        }
        // Share and edit both need the article text, except share for a server-type source, which
        // opens the dialog directly.
        if (position == shareAction || position == editAction) {
            final DocumentItem documentItem = item.article;
            String content = documentItem.getContent();
            if (position == shareAction && ArticleTypeUtil.isServerType(documentItem.getSource())) {
                showShareDialog(item);
                return;
            }
            if (TextUtils.isEmpty(content)) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    Logger.debug("DocumentItemMoreDialogHelper", "onClickItemInternal() not network");
                    UiUtils.showToast(context, "\u7f51\u7edc\u672a\u8fde\u63a5");
                    return;
                }
                // The requesting message is shown through showError; every outcome below hides it
                // again.
                loadingView.showError(context.getString(R.string.requesting_sync_article_content));
                // The server id is tried first and the extra server id second. Only if both are empty
                // does it fall back to an article detail request by id.
                String url = documentItem.getServerId();
                if (TextUtils.isEmpty(url)) {
                    url = documentItem.getExtraServerId();
                }
                if (!TextUtils.isEmpty(url)) {
                    // The clicked position goes with the callback so that it can later choose
                    // between the editor and the share dialog.
                    contentFetcher = new GetListenItemContentRequestHelper();
                    contentFetcher.setListener(new ContentFetchCallback(this, documentItem, position, item));
                    contentFetcher.requestContents(url);
                    return;
                }
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(documentItem.getMetaData());
                // With no server id and no article id there is nothing to request, so loading is
                // hidden and the failure toast is shown.
                if (articleInfo == null || TextUtils.isEmpty(articleInfo.getArticleId())) {
                    loadingView.hideLoading();
                    UiUtils.showToast(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                listFetcher = new GetArticleDetailRequestHelper();
                // Requests the detail for the single article id, with the literal 2 passed as the
                // first argument.
                listFetcher.requestArticleDetail("2",
                        Arrays.asList(new String[]{articleInfo.getArticleId()}),
                        new ArticleInfoCallback(this, documentItem, position, item));
                return;
            }
        }
        // Reached when the content is already present, or for category and remove.
        if (position == shareAction) {
            showShareDialog(item);
        } else if (position == categoryAction) {
            final DocumentItem articleItem = item.article;
            List<DocumentSet> documentSets = DocumentListController.getInstance().getDocumentSets(articleItem.getOriginId());
            // The dialog's initial set is the article's first set; an article in no sets gives the
            // category_none sentinel.
            String curSetId = CommonUtils.isCollectionEmpty(documentSets) ? "category_none" : documentSets.get(0).getId();
            DocumentSetChooseDialog dialog = new DocumentSetChooseDialog(context, curSetId);
            dialog.setListener(new CategoryPickCallback(this, item, articleItem, dialog));
            dialog.show();
        } else if (position == editAction) {
            openEditor(item);
        } else if(position == removeAction) {
            final DocumentItem articleItem = item.article;
            // context is cast to Activity below, so this path throws ClassCastException for any
            // other context; the removal itself happens in RemoveConfirmCallback.canDismiss.
            new ConfirmDialogBuilder()
                    .setTitle("\u786e\u5b9a\u5220\u9664\u6240\u9009\u7684\u5185\u5bb9\u5417\uff1f")
                    .setNegativeText("\u53d6\u6d88")
                    .setPositiveText("\u786e\u5b9a")
                    .setCancelable(false)
                    .setDismissCallback(new RemoveConfirmCallback(this, articleItem))
                    .show((Activity) context);

            // This event is recorded as soon as the confirm dialog is shown, before the user
            // answers.
            DefaultUmengEventHelper.recordEvent("homeArticle_list_more_remove_click");
        }

    }
}
