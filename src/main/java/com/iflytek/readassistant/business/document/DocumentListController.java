/*
 * Manages the favorites list: document items, the sets (categories) they belong to, and batch
 * operations over them. Every read and write goes through the one DocumentStore created in the
 * private constructor of the singleton. Most changes follow the same order: change the store, post
 * a DocumentChangeEvent on the DOCUMENT channel with init false, then pass the change to
 * SyncController. Adding or removing items also records a favorite or cancelfavorite user action
 * and updates AddDocumentCountManager. load starts an asynchronous full query whose result goes to
 * a DefaultDocumentInitializer built around this controller.
 */
package com.iflytek.readassistant.business.document;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.document.list.DocumentListHelperImpl;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.statisitics.ArticleStatisticsHelper;
import com.iflytek.readassistant.business.store.DocumentItemDao;
import com.iflytek.readassistant.business.store.DocumentStore;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.ui.main.document.addcount.AddDocumentCountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表数据管理类，关联收藏条目和分类管理，以及批量管理
 */
public class DocumentListController implements DocumentItemDao {
    private static DocumentListController instance;

    /**
     * Created lazily on the first call; later calls return the same controller and the same store.
     */
    public static final DocumentListController getInstance() {
        if (null == instance) {
            synchronized (DocumentListController.class) {
                if (null == instance) {
                    instance = new DocumentListController();
                }
            }
        }
        return instance;
    }

    private DocumentStore storage;

    private DocumentListController() {
        // The store is fixed for the controller's life, and getStorage exposes this same object.
        storage = new DocumentListHelperImpl();
    }

    /**
     * 数据加载
     */
    public final void load() {
        // Returns before the data is in; the query result is handed to the initializer.
        storage.queryAllItemsAsync(new DefaultDocumentInitializer(this));
    }

    /**
     * 数据是否还在初始化
     *
     * @return
     */
    public final boolean isLoading() {
        // Answered by whether the store is empty, not by a load flag.
        return storage.isEmpty();
    }

    /**
     * 添加收藏列表的条目
     *
     * @param newItem
     */
    @Override
    public final void insert(DocumentItem newItem) {
        // A null item is ignored.
        if (null == newItem) {
            Logger.debug("DocumentListController", "insertItem()| param is illegal");
            return;
        }

        // Duplicates are judged by origin id: an id already in the store is ignored, with no
        // statistics, event or sync.
        DocumentItem existingItem = getItemById(newItem.getOriginId());
        if (null != existingItem) {
            Logger.debug("DocumentListController", "insertItem()| exist item, not insert");
            return;
        }

        //用户行为统计
        ArticleStatisticsHelper.recordArticleAction("FT11003",
                ItemConverter.toSubscription(newItem.getMetaData()), newItem.getSource());
        recordFavoriteAction("favorite", newItem);
        storage.saveItem(newItem);
        // Listeners see the change before sync is told about it.
        notifyChanged(false);
        // 同步插入事件
        List<DocumentItem> newItems = new ArrayList<>();
        newItems.add(newItem);
        // Sync receives the single item with no set list.
        SyncController.getInstance().addDocumentItems(null, newItems);
    }

    /**
     * 取消收藏：删除收藏列表的条目
     *
     * @param newItem
     */
    public final void removeFavorite(DocumentItem newItem) {
        // Precondition: newItem must be non-null, since its origin id is read at the end.
        storage.deleteItem(newItem);
        notifyChanged(false);
        // 同步删除事件
        SyncController.getInstance().deleteDocumentItem(newItem);

        recordFavoriteAction("cancelfavorite", newItem);

        // Keeps the add-count tracker in step with the store.
        AddDocumentCountManager.getInstance().removeDocumentId(newItem.getOriginId());
    }

    /**
     * 根据id删除收藏项
     *
     * @param favoriteItemId
     */
    public final void removeFavoriteById(String favoriteItemId) {
        // The item is read before removal because sync, statistics and the count tracker all need
        // it after the store copy is gone.
        DocumentItem removedItem = storage.queryItemById(favoriteItemId);
        storage.removeItemById(favoriteItemId);
        notifyChanged(false);
        // 同步删除事件
        SyncController.getInstance().deleteDocumentItem(removedItem);

        recordFavoriteAction("cancelfavorite", removedItem);
        AddDocumentCountManager.getInstance().removeDocumentId(removedItem.getOriginId());
    }

    @Override
    public final void deleteDocuments(List<DocumentItem> newItems) {
        // Items are deleted and the event posted first, even for an empty list.
        storage.deleteItems(newItems);
        notifyChanged(false);
        // Statistics run only for a non-empty list.
        if (!CommonUtils.isCollectionEmpty(newItems)) {
            List<HashMap<String, String>> favoriteList = new ArrayList<>();
            // 遇到取不到文章信息的条目时，不提交本次行为
            boolean complete = true;
            // 记录批量取消收藏行为
            for (DocumentItem item : newItems) {
                // Null entries are skipped without affecting the batch.
                if (null == item) {
                    continue;
                }

                ArticleInfo mArticleInfo = ItemConverter.toSubscription(item
                        .getMetaData());
                // One item whose metadata cannot be converted cancels the whole batch record,
                // including items already added to favoriteList.
                if (null == mArticleInfo) {
                    complete = false;
                    break;
                }

                ArticleSource articleSourceEnum = item.getSource();

                String type = ArticleTypeUtil.toTypeCode(articleSourceEnum);
                // Sources that are neither server types nor url_parse keep null for both id and
                // source, so only the type code carries information.
                String source = null;
                String articleId = null;
                if (ArticleTypeUtil.isServerType(articleSourceEnum)) {
                    articleId = mArticleInfo.getArticleId();
                    // 优先使用subscribeName作为source字段
                    source = mArticleInfo.getSubscribeName();
                    if (TextUtils.isEmpty(source)) {
                        // 为空时使用sourceName作为source字段
                        source = mArticleInfo.getSourceName();
                    }
                } else if (articleSourceEnum == ArticleSource.url_parse) {
                    source = mArticleInfo.getSubscribeName();
                }
                // 提交用户行为
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("articleId", articleId);
                paramsMap.put("type", type);
                paramsMap.put("source", source);
                favoriteList.add(paramsMap);
            }
            if (complete) {
                UserActionManager.getInstance().recordFavoriteMaps("cancelfavorite", favoriteList);
            }
        }

        // Ids are gathered in a separate loop, so the count tracker and sync still run when the
        // statistics batch was cancelled.
        List<String> ids = new ArrayList<>();
        for (DocumentItem item : newItems) {
            if (item != null && !CommonUtils.isCharSequenceEmpty(item.getOriginId())) {
                ids.add(item.getOriginId());
            }
        }
        AddDocumentCountManager.getInstance().removeDocumentIds(ids);
        SyncController.getInstance().deleteDocumentItems(newItems);
    }

    @Override
    public final void save(DocumentItem item) {
        // Saves the item and notifies listeners, but unlike updateCategory sends nothing to sync.
        updateItem(item);
        notifyChanged(false);
    }

    /**
     * 修改条目的收藏信息
     *
     * @param newItem
     */
    public final void updateItem(DocumentItem newItem) {
        // Changes the store only: no change event and no sync. The save method wraps this call
        // with the event.
        storage.updateItem(newItem);
    }

    /**
     * 获取所有条目并排序
     *
     * @return
     */
    public final List<DocumentItem> getAllItems() {
        List<DocumentItem> items = storage.queryAllItems();
        ArticleDataHelper.sortArticles(items);
        return items;
    }

    /**
     * 主键查询
     *
     * @param itemId
     * @return
     */
    @Override
    public final DocumentItem getItemById(String itemId) {
        return storage.queryItemById(itemId);
    }

    /**
     * 添加分组
     * 注意需要过滤重复分组
     *
     * @param newCategory
     */
    public final void insertCategory(DocumentSet newCategory) {
        // A set whose id is already stored is ignored, with no event or sync.
        DocumentSet existingCategory = storage.querySetById(newCategory.getId());
        if (null != existingCategory) {
            Logger.debug("DocumentListController", "insertCategory()| exist set, not insert");
            return;
        }
        // A negative update time is replaced by the current time; zero or positive values are
        // kept.
        if (newCategory.getUpdateTime() < 0) {
            newCategory.setUpdateTime(System.currentTimeMillis());
        }
        storage.saveSet(newCategory);
        notifyChanged(false);
        // 同步插入分组事件
        SyncController.getInstance().addDocumentSet(newCategory);
    }

    @Override
    public final void deleteBySets(List<DocumentSet> sets) {
        // Unlike the other set changes, nothing is sent to sync here.
        storage.deleteBySets(sets);
        notifyChanged(false);
    }

    /**
     * 修改分组
     *
     * @param category
     */
    public final void updateCategory(DocumentSet category) {
        saveCategory(category);
        notifyChanged(false);
        // 同步更新分组事件
        SyncController.getInstance().modifyDocumentSet(category);
    }

    /**
     * 批量修改分组（如排序后保存）
     *
     * @param sets
     */
    public final void updateDocumentSets(List<DocumentSet> sets) {
        if (CollectionUtils.isEmpty(sets)) {
            return;
        }
        for (DocumentSet set : sets) {
            // Each set is updated on its own, so a list of three sets posts three change events
            // and three sync modifications.
            updateCategory(set);
        }
    }

    /**
     * 保存分组
     *
     * @param category
     */
    public final void saveCategory(DocumentSet category) {
        // Changes the store only; updateCategory adds the event and the sync.
        storage.updateSet(category);
    }

    /**
     * 根据分组名称，查询分组对象
     *
     * @param name
     * @return
     */
    public final DocumentSet getCategoryByName(String name) {
        return storage.querySetByName(name);
    }

    /**
     * 根据分组主键，查询分组对象
     *
     * @param id
     * @return
     */
    public final DocumentSet getCategoryById(String id) {
        return storage.querySetById(id);
    }

    /**
     * 获取所有分组并排序
     *
     * @return
     */
    public final List<DocumentSet> getAllCategories() {
        List<DocumentSet> sets = storage.querySets();
        ArticleDataHelper.sortCategories(sets);
        return sets;
    }

    /**
     * 查询关联的分组并排序
     *
     * @param name
     * @return
     */
    public final List<DocumentSet> getDocumentSets(String name) {
        List<DocumentSet> sets = storage.querySetsByKeyword(name);
        ArticleDataHelper.sortCategories(sets);
        return sets;
    }

    @Override
    public final List<DocumentItem> queryBySet(DocumentSet set) {
        return storage.queryItemsBySet(set);
    }

    @Override
    public final List<DocumentItem> queryByParentId(String id) {
        // Delegates to the store's keyword item query with the given id.
        return storage.queryItemsByKeyword(id);
    }


    /**
     * 获取需要同步的收藏列表
     *
     * @return
     */
    public final List<DocumentItem> getAllFavorites() {
        // Returns the items the store reports as dirty, not the whole list; getAllItems returns
        // the whole list.
        return storage.queryDirtyItems();
    }

    /**
     * 修改条目：删除旧条目并保存新条目，保留原有分组关联
     *
     * @param oldItem
     * @param newItem
     */
    @Override
    public final void update(DocumentItem oldItem, DocumentItem newItem) {
        if (null == oldItem || null == newItem) {
            return;
        }
        // The same origin id counts as no change even if other fields differ, so nothing is
        // stored.
        if (StringUtils.isEqual(oldItem.getOriginId(), newItem.getOriginId())) {
            Logger.debug("DocumentListController", "modifyItem()| has no change, return");
            return;
        }

        /*
            删除老的对象
            删除映射
            保存新的对象
            建立新的映射
         */
        List<DocumentSet> oldSets = storage.querySetsByKeyword(oldItem.getOriginId());
        // The old sets must be read before these deletes. The next line removes the set links for
        // the old origin id, and assignSets later attaches those sets to the new id.
        storage.deleteItem(oldItem);
        storage.deleteSetById(oldItem.getOriginId());

        // The new item keeps the old item's order, has both server ids cleared, and takes the
        // current time.
        newItem.setOrder(oldItem.getOrder());
        newItem.setServerId(null);
        newItem.setExtraServerId(null);
        newItem.setUpdateTime(System.currentTimeMillis());
        storage.saveItem(newItem);
        storage.assignSets(newItem.getOriginId(), oldSets);
        notifyChanged(false);
        // 同步修改事件
        SyncController.getInstance().modifyDocumentItem(oldItem, newItem);
    }

    public final DocumentStore getStorage() {
        return storage;
    }

    /**
     * 通知列表数据发生变更
     */
    static void notifyChanged(boolean init) {
        // Every caller in this class passes false.
        DocumentChangeEvent e = new DocumentChangeEvent();
        e.setInit(init);
        EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(e);
    }


    /**
     * 将收藏内容移动到分组
     *
     * @param documentItems
     * @param set
     */
    public final void addToCategory(List<DocumentItem> documentItems, DocumentSet set) {
        // A null or empty list changes nothing and posts no event.
        if (CollectionUtils.isEmpty(documentItems)) {
            Logger.debug("DocumentListController", "addToCategory()| param is illegal");
            return;
        }

        // With no set, each item's set links are removed by origin id. The item is still
        // registered with the count tracker even when its id is empty.
        if (set == null) {
            //未指定分组，移除分组对应关系
            String itemId;
            for (DocumentItem item : documentItems) {
                itemId = item.getOriginId();
                if (StringUtils.isEmpty(itemId)) {
                    Logger.debug("DocumentListController", "clearAllCategory()| param is empty");
                } else {
                    storage.deleteSetById(itemId);
                }
                AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
            }
        } else {
            // Ids are registered before the move. moveItems then relinks the items to the set, and
            // extractSetCover may give the set a cover taken from them.
            for (DocumentItem item : documentItems) {
                AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
            }
            storage.moveItems(documentItems, set);
            extractSetCover(set.getId(), documentItems);
        }

        notifyChanged(false);

        // 同步添加分组
        List<DocumentSet> newSets = new ArrayList<>();
        // When set is null, sync gets an empty set list rather than null.
        if (set != null) {
            newSets.add(set);
        }
        SyncController.getInstance().addDocumentItems(newSets, documentItems);
    }

    /**
     * 添加单篇文件到指定分组，源分组关联关系删除
     *
     * @param setId
     * @param targetSet
     */
    public final void addCategory(String setId, DocumentSet targetSet) {
        if (StringUtils.isEmpty(setId) || null == targetSet) {
            Logger.debug("DocumentListController", "addCategory()| param is null");
            return;
        }

        // setId is looked up with getItemById, so it must be an item's origin id. An unknown id
        // stops here before any change.
        DocumentItem item = getItemById(setId);
        if (null == item) {
            Logger.debug("DocumentListController", "addCategory()| item is null");
            return;
        }
        storage.moveItem(setId, targetSet);
        // The cover search looks only at this one item.
        extractSetCover(targetSet.getId(), Arrays.asList(item));
        notifyChanged(false);
        // 同步添加分组
        List<DocumentItem> newItems = new ArrayList<>();
        newItems.add(item);
        List<DocumentSet> newSets = new ArrayList<>();
        newSets.add(targetSet);
        SyncController.getInstance().addDocumentItems(newSets, newItems);
    }

    /**
     * 追加单篇文件到指定分组，不删除源关联关系
     *
     * @param setId
     * @param targetSet
     */
    public final void attachToCategory(String setId, DocumentSet targetSet) {
        if (StringUtils.isEmpty(setId) || null == targetSet) {
            return;
        }

        // The item is not checked first, so the store call and the event happen even when no item
        // has this id. Only the sync step is skipped in that case.
        storage.attachItem(setId, targetSet);
        notifyChanged(false);
        DocumentItem item = storage.queryItemById(setId);
        if (null != item) {
            List<DocumentItem> items = new ArrayList<>();
            items.add(item);
            SyncController.getInstance().addDocumentItems(null, items);
        }
    }

    @Override
    public final void refreshBySets(List<DocumentSet> sets) {
        // A null or empty list causes no store change and no event.
        if (CollectionUtils.isEmpty(sets)) {
            Logger.debug("DocumentListController", "deleteItemListAndCategory()| param is empty");
            return;
        }

        for (DocumentSet set : sets) {
            // Each set is cleared through the store by its id; nothing is sent to sync.
            storage.removeItemsOfSet(set.getId());
        }

        notifyChanged(false);
    }

    /**
     * 提取统一分类的封面
     *
     * @param setId
     * @param itemList
     */
    private void extractSetCover(String setId, List<DocumentItem> itemList) {
        // Fills in a missing cover only. A set that already has an image url is left unchanged.
        if (StringUtils.isEmpty(setId) || CollectionUtils.isEmpty(itemList)) {
            return;
        }

        DocumentSet set = storage.querySetById(setId);
        if (null != set) {
            String setCover = set.getImageUrl();
            if (StringUtils.isEmpty(setCover)) {
                // 提取一个图片链接
                List<DocumentItem> items = new ArrayList<>(itemList);
                for (DocumentItem item : items) {
                    // Items are tried in order, and the first non-empty middle-image url found
                    // wins. Example: item A has no images and item B has [null, "", url1, url2],
                    // so the cover becomes url1.
                    ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(item.getMetaData());
                    if (null != articleInfo) {
                        List<ImageData> images = articleInfo.getMiddleImageDataList();
                        if (CollectionUtils.isEmpty(images)) {
                            continue;
                        }
                        // 找到第一个有效图片链接
                        for (ImageData image : images) {
                            if (null == image) {
                                continue;
                            }

                            String imgUrl = image.getImgUrl();
                            if (false == StringUtils.isEmpty(imgUrl)) {
                                setCover = imgUrl;
                                break;
                            }
                        }

                        if (false == StringUtils.isEmpty(setCover)) {
                            break;
                        }
                    }
                }

                // 更新到set
                if (false == StringUtils.isEmpty(setCover)) {
                    set.setImageUrl(setCover);
                    // updateCategory posts its own change event and a sync modify, so callers that
                    // notify afterwards post two events.
                    updateCategory(set);
                }

            } else {
                Logger.debug("DocumentListController", "extractSetCover()| not need extract cover for: " + set);
            }
        }
    }

    /**
     * 收藏行为埋点
     *
     * @param action
     * @param newItem
     */
    private static void recordFavoriteAction(String action, DocumentItem newItem) {
        if (null == newItem) {
            return;
        }

        ArticleInfo mArticleInfo = ItemConverter.toSubscription(newItem
                .getMetaData());
        // Items without convertible article info are not recorded at all.
        if (null == mArticleInfo) {
            return;
        }

        ArticleSource articleSourceEnum = newItem.getSource();

        String type = ArticleTypeUtil.toTypeCode(articleSourceEnum);

        String source = null;
        String articleId = null;
        // Same source rule as deleteDocuments: server types send id and subscribeName or sourceName, and
        // url_parse sends only subscribeName.
        if (ArticleTypeUtil.isServerType(articleSourceEnum)) {
            articleId = mArticleInfo.getArticleId();
            // 优先使用subscribeName作为source字段
            source = mArticleInfo.getSubscribeName();
            if (TextUtils.isEmpty(source)) {
                // 为空时使用sourceName作为source字段
                source = mArticleInfo.getSourceName();
            }
        } else if (articleSourceEnum == ArticleSource.url_parse) {
            source = mArticleInfo.getSubscribeName();
        }
        // The id or source is passed as null when the rule above leaves it unset.
        UserActionManager.recordFavoriteAction(action, articleId, type, source);
    }
}
