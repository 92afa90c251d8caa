/*
 * Declares the document repository behind the sync code: create, read, update and delete for
 * document sets and document items, moving or attaching items to sets, keyword search over both,
 * and bulk clearing. LogoutTask wipes a user's local data by calling clearAll and then
 * deleteAllSets on it.
 */
package com.iflytek.readassistant.business.store;

import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.query.DataCallback;

import java.util.List;

/**
 * 资源库，用于资源增删改查服务
 *
 */
public interface DocumentStore {

    void saveSet(DocumentSet set);

    void saveItem(DocumentItem item);

    void deleteBySets(List<DocumentSet> sets);

    void deleteItems(List<DocumentItem> items);

    void updateSets(List<DocumentSet> sets);

    void attachItem(String itemId, DocumentSet set);

    void assignSets(String itemId, List<DocumentSet> sets);

    /**
     * Unlike the other queries this one returns nothing; results arrive through the DataCallback,
     * so they may not be ready when the call returns.
     */
    void queryAllItemsAsync(DataCallback<DocumentItem> callback);

    void deleteItem(DocumentItem item);

    DocumentSet querySetById(String id);

    void moveItem(String itemId, DocumentSet set);

    DocumentItem queryItemById(String id);

    void moveItems(List<DocumentItem> items, DocumentSet set);

    boolean isEmpty();

    List<DocumentItem> queryAllItems();

    void removeItemById(String id);

    void clearAll();

    void updateItem(DocumentItem item);

    List<DocumentItem> queryItemsBySet(DocumentSet set);

    void updateSet(DocumentSet set);

    /**
     * LogoutTask calls this right after clearAll, so clearing items and deleting sets are two
     * separate calls.
     */
    void deleteAllSets();

    DocumentSet querySetByName(String name);

    List<DocumentSet> querySets();

    void saveItems(List<DocumentItem> items);

    void deleteSetById(String setId);

    void renameSet(String id, String name);

    List<DocumentCategoryLink> queryDocumentInfos();

    void removeItemsOfSet(String setId);

    List<DocumentItem> queryDirtyItems();

    List<DocumentSet> querySetsByKeyword(String keyword);

    List<DocumentItem> queryItemsByKeyword(String keyword);
}
