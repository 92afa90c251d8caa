/*
 * Fetches every category, item and link from the server and rebuilds local storage from them.
 * sync() only sends the request; onSuccess() normalizes item cids, clears local data, then either
 * keeps the local items of a user with no server data or inserts the server categories, items and
 * links in that order. Success goes to SyncController and a DocumentChangeEvent is posted on the
 * DOCUMENT channel, while a request error or any exception during the rebuild fails the task.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.IdPrefixUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ListenRelation;
import com.iflytek.readassistant.business.listen.request.GetAllListenItemListener;
import com.iflytek.readassistant.business.listen.request.GetAllListenItemRequestHelper;
import com.iflytek.readassistant.business.sync.SyncController;

import java.util.ArrayList;
import java.util.List;

/**
 * 全量同步任务，从服务器获取全部分类、条目和关联并替换本地数据
 */
public final class FullUpdateSyncTask extends SyncTask implements GetAllListenItemListener {

    @Override
    public final void sync() {
        Logger.info(getTaskName(), "sync()");
        GetAllListenItemRequestHelper getAllListenItemRequestHelper = new GetAllListenItemRequestHelper();
        getAllListenItemRequestHelper.setListener(this);
        getAllListenItemRequestHelper.sendRequest();
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.info(getTaskName(), "onError() requestId = " + requestId + ", errorCode = " + errorCode);
        if (canceled) {
            Logger.info(getTaskName(), "onError() task is canceled");
            return;
        }
        // 全量同步请求失败，直接交给 SyncController 处理
        SyncController.getInstance().onTaskExecuteFail(this);
    }

    @Override
    public final void onSuccess(List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList, List<ListenRelation> listenRelationList) {
        Logger.info(getTaskName(), "onAllListenItemGet() listenCategoryList = " + listenCategoryList + ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList);
        if (canceled) {
            Logger.info(getTaskName(), "onAllListenItemGet() task is canceled");
            return;
        }

        // 规整条目和关联中的条目 cid
        normalizeNames(listenItemList, listenRelationList);

        // normalizeNames() runs before this block, so item cids in both lists are already in the
        // form that is stored below and passed to renameSet().
        try {
            // 清除本地所有分类
            DocumentListController.getInstance().getStorage().clearAll();
            Logger.info(getTaskName(), "onAllListenItemGet() clear all local categories");

            // 服务器无数据，且本地所有条目都是未上传的本地文章时，视为新用户并保留本地条目；其它情况清除本地所有条目
            boolean isInitLogin;
            // All three lists empty means the server holds nothing for this user; the flag is only
            // a first guess that the favorites check below can overturn.
            if (CollectionUtils.isEmpty(listenCategoryList) &&
                    CollectionUtils.isEmpty(listenItemList) &&
                    CollectionUtils.isEmpty(listenRelationList)) {
                isInitLogin = true;
            } else {
                isInitLogin = false;
            }

            if (!isInitLogin) {
                // 服务器有数据，清除本地所有条目
                DocumentListController.getInstance().getStorage().deleteAllSets();
                Logger.info(getTaskName(), "onAllListenItemGet() has server data, clear all local articles");
            } else {
				Logger.info(getTaskName(), "onAllListenItemGet() has no server data");
                // A new user needs a non-empty favorites list in which every item is a local
                // article with no server id; an empty list, or any other kind of item, leads to
                // deleteAllSets().
                List<DocumentItem> allFavorites = DocumentListController.getInstance().getAllFavorites();
                if (!CollectionUtils.isEmpty(allFavorites)) {
                    isInitLogin = true;
                    for (DocumentItem documentItem : allFavorites) {
                        if (!(ArticleDataHelper.isLocalArticle(documentItem) &&
                                TextUtils.isEmpty(documentItem.getServerId()))) {
                            // 有一个条目不是未上传的本地文章，就不是新用户
                            isInitLogin = false;
                        }
                    }
                } else {
                    isInitLogin = false;
                }
                if (isInitLogin) {
                    Logger.info(getTaskName(), "onAllListenItemGet() is new user, retain local articles");
                    // 新用户，保留本地条目
                    SyncController.getInstance().onTaskExecuteSuccess(this);
                    SyncController.getInstance().addDocumentItems(null, allFavorites);
                    return;
                }
                Logger.info(getTaskName(), "onAllListenItemGet() is not new user, clear all local articles");
                DocumentListController.getInstance().getStorage().deleteAllSets();
            }
            // One time base for all rows: entry i of n gets currentTime + n - i, so earlier server
            // entries get later times; with 3 categories at time T they get T+3, T+2 and T+1.
            long currentTime = System.currentTimeMillis();
            // 批量插入分类
            List<DocumentSet> documentSetList = new ArrayList<>();
            int categorySize = listenCategoryList.size();
            for (int i = 0; i < categorySize; i++) {
                ListenCategory listenCategory = listenCategoryList.get(i);
                DocumentSet documentSet = new DocumentSet();
                documentSet.setId(listenCategory.getCategoryCid());
                documentSet.setServerId(listenCategory.getCategorySid());
                documentSet.setName(listenCategory.getName());
                documentSet.setImageUrl(listenCategory.getImgUrl());
                documentSet.setUpdateTime(currentTime + categorySize - i);
                documentSet.setOrder(listenCategory.getOrder());
                documentSetList.add(documentSet);
            }
            // Inserts run categories first, then items, then links that refer to both by cid.
            DocumentListController.getInstance().getStorage().updateSets(documentSetList);

            // 批量插入条目
            List<DocumentItem> documentItemList = new ArrayList<>();
            int itemSize = listenItemList.size();
            for (int i = 0; i < itemSize; i++) {
                ListenItem listenItem = listenItemList.get(i);
                DocumentItem documentItem = new DocumentItem();
                documentItem.setServerId(listenItem.getItemSid());
                documentItem.setOriginId(listenItem.getItemCid());
                documentItem.setOrder(listenItem.getOrder());
                documentItem.setUpdateTime(currentTime + itemSize - i);
                // The source code from the server sets the item's source and, through
                // toSourceType(), feeds the metadata built from the article info; the metadata
                // also gets the normalized cid as its origin id.
                ArticleSource sourceType = ArticleSource.fromCode(listenItem.getSource());
                documentItem.setSource(sourceType);
                // 将来源类型转换成 sourceInfo
                ArticleMeta sourceInfo = ArticleTypeUtil.toSourceType(sourceType);
                MetaData generateMetaData = MetaDataUtils
                        .generateMetaData2(listenItem.getArticleInfo(), sourceInfo);
                generateMetaData.setOriginId(listenItem.getItemCid());
                documentItem.setMetaData(generateMetaData);
                documentItemList.add(documentItem);
            }
            DocumentListController.getInstance().getStorage().saveItems(documentItemList);

            // 批量插入关联
            for (ListenRelation listenRelation : listenRelationList) {
                // renameSet links an item to a set: the item cid first, then the category cid.
                DocumentListController.getInstance().getStorage().renameSet(listenRelation.getItemCid(), listenRelation.getCategoryCid());
            }

            Logger.info(getTaskName(), "onAllListenItemGet() sync success");
            // Success is reported before the change event is posted.
            SyncController.getInstance().onTaskExecuteSuccess(this);

            // 执行更新后广播结果
            DocumentChangeEvent event = new DocumentChangeEvent();
            // 不是初始化创建
            event.setInit(false);
            EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(event);
        } catch (Exception e) {
            Logger.error(getTaskName(), "onAllListenItemGet()", e);
            Logger.info(getTaskName(), "onAllListenItemGet() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }

    }

    @Override
    public final String getTaskName() {
        return "FullUpdateSyncTask";
    }

    @Override
    public final String toString() {
        return "FullUpdateSyncTask{" +
                '}';
    }

    /**
     * 将条目和关联中的条目 cid 统一规整
     */
    private static void normalizeNames(List<ListenItem> listenItemList, List<ListenRelation> listenRelationList) {
        // Items and links pass through the same normalizeKey() call, so a link's item cid matches
        // the cid of the item it points to; null entries are skipped.
        for (ListenItem listenItem : listenItemList) {
            if (listenItem != null) {
                listenItem.setItemCid(IdPrefixUtils.normalizeKey(listenItem.getItemCid()));
            }
        }

        for (ListenRelation listenRelation : listenRelationList) {
            if (listenRelation != null) {
                listenRelation.setItemCid(IdPrefixUtils.normalizeKey(listenRelation.getItemCid()));
            }
        }
    }
}
