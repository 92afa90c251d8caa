/*
 * Keeps three cache-backed tables, documents, document sets and item-to-set links, and answers
 * list operations over them. A link holds an item id and a set id. Each link lookup reads the full
 * link list and filters it with CategoryIdMatcher by item id or CategoryNameMatcher by set id.
 * Deleting documents or sets also drops their links. queryAllItemsAsync starts all three table
 * loads, and InitCountdownCallback uses finishedCount, countLock and documentDao on this object to
 * fire the caller's callback after the third load.
 */
package com.iflytek.readassistant.business.document.list;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.cache.document.DocumentItemCacheDbHelper;
import com.iflytek.readassistant.business.data.cache.document.DocumentRelationCacheDbHelper;
import com.iflytek.readassistant.business.data.cache.document.DocumentSetCacheDbHelper;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.query.DataCallback;
import com.iflytek.readassistant.business.store.DocumentStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 文档、类别及其关联的存储实现
 *
 */
public final class DocumentListHelperImpl implements DocumentStore {
	private static final String TAG = "DocumentListHelperImpl";

	/**
	 * 构造函数
	 */
	public DocumentListHelperImpl() {
		// All three helpers are built on the application context; their data is loaded only when
		// queryAllItemsAsync calls init.
		this.documentDao = new DocumentItemCacheDbHelper(ReadAssistantApp.getAppContext());
		this.categoryDao = new DocumentSetCacheDbHelper(ReadAssistantApp.getAppContext());
		this.categoryLinkDao = new DocumentRelationCacheDbHelper(ReadAssistantApp.getAppContext());
	}

	// 初始化计数
	int finishedCount = 0;
	// 计数锁
	final Object countLock = new Object();

	/**
	 * 初始化文档、类别及关联数据，全部完成后回调
	 *
	 * @param callback 全部初始化完成后的回调
	 */
	@Override
	public void queryAllItemsAsync(DataCallback<DocumentItem> callback) {
		// 初始化Set对应列表
		this.categoryDao.init(new InitCountdownCallback(this, callback));
		// 初始化Link
		this.categoryLinkDao.init(new InitCountdownCallback(this, callback));
		// 初始化文档列表
		this.documentDao.init(new InitCountdownCallback(this, callback));
	}

	/**
	 * 文档数据是否尚未初始化
	 *
	 * @return 是否尚未初始化
	 */
	@Override
	public boolean isEmpty() {
		// Reports whether the document table has finished loading, not whether it holds items: a
		// loaded but empty table returns false.
		return !this.documentDao.isInitialized();
	}

	@Override
	public void saveItem(DocumentItem documentItem) {
		this.documentDao.add(documentItem);
	}

	@Override
	public void deleteItem(DocumentItem documentItem) {
		// A null item is ignored. The document row goes first, then every link whose item id
		// equals its origin id.
		if (null != documentItem) {
			String id = documentItem.getOriginId();
			this.documentDao.remove(documentItem);
			// 移除对应的关联
			this.categoryLinkDao.removeList(DocumentListHelperImpl.filterLinksByItemId(
					this.categoryLinkDao.queryAll(), id));
		}
	}

	@Override
	public void saveItems(List<DocumentItem> itemList) {
		this.documentDao.insertList(itemList);
	}

	@Override
	public void deleteItems(List<DocumentItem> itemList) {
		// Each item triggers its own full read of the link list, so cost grows with items times
		// links.
		if (!CollectionUtils.isEmpty(itemList)) {
			this.documentDao.removeList(itemList);
			for (DocumentItem item : itemList) {
				String id = item.getOriginId();
				this.categoryLinkDao.removeList(DocumentListHelperImpl.filterLinksByItemId(
						this.categoryLinkDao.queryAll(), id));
			}
		}
	}

	@Override
	public void removeItemById(String id) {
		// Removes by id without loading the document, then drops links carrying that item id.
		if (!StringUtils.isEmpty(id)) {
			this.documentDao.removeByParam(id);
			// 移除对应的关联
			this.categoryLinkDao.removeList(DocumentListHelperImpl.filterLinksByItemId(
					this.categoryLinkDao.queryAll(), id));
		}
	}

	@Override
	public void updateItem(DocumentItem documentItem) {
		this.documentDao.update(documentItem);
	}

	@Override
	public List<DocumentItem> queryAllItems() {
		// The raw table list is passed through ArticleDataHelper.sortArticles before being
		// returned.
		List<DocumentItem> itemList = this.documentDao.queryAll();
		return ArticleDataHelper.sortArticles(itemList);
	}

	@Override
	public DocumentItem queryItemById(String id) {
		return this.documentDao.findFirst(id);
	}

	@Override
	public void saveSet(DocumentSet documentSet) {
		this.categoryDao.add(documentSet);
	}

	@Override
	public void updateSets(List<DocumentSet> documentSets) {
		// Updates go through insertList, the same call saveItems uses for documents.
		this.categoryDao.insertList(documentSets);
	}

	@Override
	public void deleteBySets(List<DocumentSet> documentSets) {
		// Sets are removed first, then links whose set id matches each removed set's id.
		if (!CollectionUtils.isEmpty(documentSets)) {
			this.categoryDao.removeList(documentSets);
			for (DocumentSet documentSet : documentSets) {
				String id = documentSet.getId();
				this.categoryLinkDao.removeList(DocumentListHelperImpl.filterLinksByCategoryId(
						this.categoryLinkDao.queryAll(), id));
			}
		}
	}

	@Override
	public void removeItemsOfSet(String setId) {
		// 移除对应类别下所有论文
		if (!StringUtils.isEmpty(setId)) {
			// Documents are collected before the set row is deleted, because queryItemsByKeyword
			// returns null once the set can no longer be found.
			List<DocumentItem> removeDocumentList = queryItemsByKeyword(setId);
			this.documentDao.removeList(removeDocumentList);
			//移除类别
			this.categoryDao.removeByParam(setId);
			// 移除对应的关联
			this.categoryLinkDao.removeList(DocumentListHelperImpl.filterLinksByCategoryId(
					this.categoryLinkDao.queryAll(), setId));
		}
	}

	/**
	 * Empties the set table and all links; document rows are left in place.
	 */
	@Override
	public void clearAll() {
		// 清空分类列表
		this.categoryDao.clear();
		// 清空关联
		this.categoryLinkDao.clear();
	}

	/**
	 * Empties the document table and all links; set rows are left in place.
	 */
	@Override
	public void deleteAllSets() {
		// 清空论文列表
		this.documentDao.clear();
		// 清空关联(论文-类别)
		this.categoryLinkDao.clear();
	}

	@Override
	public void deleteSetById(String setId) {
		if (!StringUtils.isEmpty(setId)) {
			List<DocumentCategoryLink> pageRelations = DocumentListHelperImpl.filterLinksByItemId(
					this.categoryLinkDao.queryAll(), setId);
			this.categoryLinkDao.removeList(pageRelations);
		}
	}

	@Override
	public void updateSet(DocumentSet documentSet) {
		this.categoryDao.update(documentSet);
	}

	@Override
	public List<DocumentSet> querySets() {
		// Sets are returned in the order produced by ArticleDataHelper.sortCategories.
		List<DocumentSet> documentCategoryList = this.categoryDao.queryAll();
		return ArticleDataHelper.sortCategories(documentCategoryList);
	}

	@Override
	public List<DocumentSet> querySetsByKeyword(String documentId) {
		// The argument is a document id. The result is null for an empty id, an unknown document,
		// or a document with no links. Links whose set no longer exists are skipped.
		if (StringUtils.isEmpty(documentId)) {
			return null;
		} else {
			DocumentItem documentItem = this.documentDao.findFirst(documentId);
			if (null == documentItem) {
				Logger.d(TAG, "queryCategoryList()| documentItem is null");
				return null;
			}
			List<DocumentCategoryLink> documentRelations = filterLinksByItemId(
					this.categoryLinkDao.queryAll(), documentId);
			if (CollectionUtils.isEmpty(documentRelations)) {
				return null;
			} else {
				List<DocumentSet> matchedCategories = new ArrayList<>();
				for (DocumentCategoryLink tempDocumentRelation : documentRelations) {
					DocumentSet relatedCategory = this.categoryDao.findFirst(tempDocumentRelation.getSetId());
					if (null != relatedCategory) {
						matchedCategories.add(relatedCategory);
					}
				}
				ArticleDataHelper.sortCategories(matchedCategories);
				return matchedCategories;
			}
		}
	}

	@Override
	public DocumentSet querySetById(String categoryId) {
		return this.categoryDao.findFirst(categoryId);
	}

	@Override
	public DocumentSet querySetByName(String categoryName) {
		// Linear scan that returns the first set whose name equals the argument; null for an empty
		// name or no match.
		if (StringUtils.isEmpty(categoryName)) {
			return null;
		}
		List<DocumentSet> documentCategoryList = this.categoryDao.queryAll();
		if (!CollectionUtils.isEmpty(documentCategoryList)) {
			for (DocumentSet documentCategory : documentCategoryList) {
				if (StringUtils.isEqual(
						documentCategory.getName(), categoryName)) {
					return documentCategory;
				}
			}
		}
		return null;
	}

	@Override
	public void renameSet(String documentId, String categoryId) {

		// Takes a document id and a category id; both must be non-empty and the document must
		// exist, or nothing changes.
		if (!StringUtils.isEmpty(documentId) && !TextUtils.isEmpty(categoryId)) {
			DocumentItem documentItem = this.documentDao.findFirst(documentId);
			if (null == documentItem) {
				Logger.d(TAG, "addCategory()| documentItem is null");
				return;
			}
			// Every existing link of the document is removed first, so afterwards the document is
			// linked to at most this one category.
			this.categoryLinkDao.removeList(filterLinksByItemId(this.categoryLinkDao
					.queryAll(), documentId));
			DocumentCategoryLink oriRelation = DocumentListHelperImpl.findCategoryLink(
					this.categoryLinkDao.queryAll(), documentId, categoryId);
			if (null != oriRelation) {
				Logger.d(TAG, "addCategory()| documentItem has this category, return");
				return;
			}
			// 获取当前最大order
			List<DocumentCategoryLink> relations = DocumentListHelperImpl.filterLinksByItemId(
					this.categoryLinkDao.queryAll(), documentId);

			// The new link's order is the number of links the document still has, for example 0
			// when it has none.
			int maxOrder = 0;
			if (!CollectionUtils.isEmpty(relations)) {
				maxOrder = relations.size();
			}
			// 最后一个为新的大的order数字，保持显示最新的在最下面
			DocumentCategoryLink tempRelation = new DocumentCategoryLink();
			// Link ids are random UUIDs, so link identity never depends on the item or set ids.
			tempRelation.setId(UUID.randomUUID().toString());
			tempRelation.setSetId(categoryId);
			tempRelation.setItemId(documentItem.getOriginId());
			tempRelation.setOrder(maxOrder);
			this.categoryLinkDao.add(tempRelation);
		}
	}

	@Override
	public void moveItem(String documentId, DocumentSet documentSet) {
		// A null set gives a null category id, which renameSet rejects, so the call changes
		// nothing.
		String categoryId = null == documentSet ? null : documentSet.getId();
		renameSet(documentId, categoryId);
	}

	@Override
	public void moveItems(List<DocumentItem> documentList, DocumentSet documentSet) {
		// An empty or null list or a null set only logs; otherwise each document goes through
		// moveItem in list order.
		if (CollectionUtils.isEmpty(documentList)
				|| null == documentSet) {
			Logger.d(TAG, "addToCategory()| param is empty");
			return;
		}
		for (DocumentItem documentItem : documentList) {
			moveItem(documentItem.getOriginId(), documentSet);
		}
	}

	@Override
	public void attachItem(String documentId, DocumentSet documentSet) {

		// Removes the link between the given document and set, found by matching both ids in the
		// full link list.
		if (!StringUtils.isEmpty(documentId) && null != documentSet) {
			String categoryId = documentSet.getId();
			if (!StringUtils.isEmpty(documentId)
					&& !StringUtils.isEmpty(categoryId)) {
				DocumentCategoryLink oriRelation = DocumentListHelperImpl.findCategoryLink(
						this.categoryLinkDao.queryAll(), documentId, categoryId);
				this.categoryLinkDao.remove(oriRelation);
			}
		}
	}

	@Override
	public void assignSets(String itemId, List<DocumentSet> targetCategories) {
		// Nothing happens when the item id is empty or the set list is empty or null.
		if (!StringUtils.isEmpty(itemId)
				&& !CollectionUtils.isEmpty(targetCategories)) {
			for (DocumentSet eachCategory : targetCategories) {
				moveItem(itemId, eachCategory);
			}
		}
	}

	@Override
	public List<DocumentItem> queryItemsBySet(DocumentSet documentSet) {
		// A null set yields null; otherwise this is a lookup by the set's id.
		return null == documentSet ? null : queryItemsByKeyword(
				documentSet.getId());
	}

	@Override
	public List<DocumentItem> queryItemsByKeyword(String categoryId) {
		// The result is null for an empty id, an unknown set, or a set with no links. Links that
		// point to documents no longer stored are skipped.
		if (StringUtils.isEmpty(categoryId)) {
			return null;
		}
		DocumentSet documentCategory = this.categoryDao.findFirst(categoryId);
		if (null == documentCategory) {
			Logger.d(TAG, "queryItemListByCategoryId()| category is null");
			return null;
		}
		// 所有存在categoryid的关联
		List<DocumentCategoryLink> matchedDocuments = DocumentListHelperImpl.filterLinksByCategoryId(
				this.categoryLinkDao.queryAll(), categoryId);
		if (CollectionUtils.isEmpty(matchedDocuments)) {
			return null;
		}
		List<DocumentItem> result = new ArrayList<>();
		for (DocumentCategoryLink tempRelation : matchedDocuments) {
			DocumentItem documentItem = this.documentDao.findFirst(
					tempRelation.getItemId());
			if (null != documentItem) {
				result.add(documentItem);
			}
		}
		ArticleDataHelper.sortArticles(result);
		return result;
	}

	@Override
	public List<DocumentCategoryLink> queryDocumentInfos() {
		// Returns the full link list from the link table, unfiltered.
		return this.categoryLinkDao.queryAll();
	}

	@Override
	public List<DocumentItem> queryDirtyItems() {
		// With no documents at all the result is null, not an empty list.
		List<DocumentItem> documentItemList = this.documentDao.queryAll();
		if (CollectionUtils.isEmpty(documentItemList)) {
			Logger.d(TAG, "queryItemListNoCategory()| documentItemList is empty");
			return null;
		}
		// 查询没有类别的文档；没有任何关联时返回全部文档
		List<DocumentItem> noCategoryItemsList = new ArrayList<>();
		List<DocumentCategoryLink> relationList = this.categoryLinkDao.queryAll();
		// With no links at all, every document counts as unlinked and the full list is returned.
		// Example: documents A, B and C with one link for B give A and C.
		if (!CollectionUtils.isEmpty(relationList)) {
			for (DocumentItem tempItem : documentItemList) {
				boolean noCategory = true;
				for (DocumentCategoryLink tempRelation : relationList) {
					if (StringUtils.isEqual(tempRelation.getItemId(),
							tempItem.getOriginId())) {
						noCategory = false;
						break;
					}
				}
				if (noCategory) {
					noCategoryItemsList.add(tempItem);
				}
			}
			documentItemList = noCategoryItemsList;
		}
		ArticleDataHelper.sortArticles(documentItemList);
		return documentItemList;
	}

	/**
	 * 根据项目id查询对应的关联
	 *
	 * @param source 论文-类别关联列表
	 * @param id     项目id
	 * @return 关联列表
	 */
	private static List<DocumentCategoryLink> filterLinksByItemId(
			List<DocumentCategoryLink> source, String id) {
		// CategoryIdMatcher compares each link's item id with id.
		return CollectionUtils.filter(source, id,
				new CategoryIdMatcher());
	}

	/**
	 * 根据类别id查询对应的关联
	 *
	 * @param source 论文-类别关联列表
	 * @param id     类别id
	 * @return 关联列表
	 */
	private static List<DocumentCategoryLink> filterLinksByCategoryId(
			List<DocumentCategoryLink> source, String id) {
		// CategoryNameMatcher compares each link's set id with id.
		return CollectionUtils.filter(source, id,
				new CategoryNameMatcher());
	}

	/**
	 * 查找指定项目id和类别id的关联
	 *
	 * @param source 关联列表
	 * @param projectId  项目id
	 * @param categoryId 类别id
	 * @return 关联
	 */
	private static DocumentCategoryLink findCategoryLink(
			List<DocumentCategoryLink> source, String projectId, String categoryId) {
		// Returns the first link matching both ids; null for an empty or null list or when nothing
		// matches.
		if (!CollectionUtils.isEmpty(source)) {
			for (DocumentCategoryLink tempRelation : source) {
				if (StringUtils.isEqual(tempRelation.getItemId(), projectId)
						&& StringUtils.isEqual(tempRelation.getSetId(), categoryId)) {
					return tempRelation;
				}
			}
		}
		return null;
	}

	/**
	 * Package-private because InitCountdownCallback reads it to query the document list once all
	 * loads finish.
	 */
	DocumentItemCacheDbHelper documentDao;                  //论文文档数据访问

	private DocumentSetCacheDbHelper categoryDao;           //论文类别数据访问

	private DocumentRelationCacheDbHelper categoryLinkDao;  //论文-类别 访问
}
