/*
 * Declares persistence operations for document items: inserting, saving and updating single items,
 * deleting by item list or by owning sets, refreshing by sets, and looking items up by id, by set
 * or by parent id.
 */
package com.iflytek.readassistant.business.store;

import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;

import java.util.List;

public interface DocumentItemDao {
    void insert(DocumentItem item);

    void update(DocumentItem documentItem, DocumentItem item);

    void deleteDocuments(List<DocumentItem> arrayList);

    DocumentItem getItemById(String id);

    void deleteBySets(List<DocumentSet> documentSets);

    void save(DocumentItem item);

    void refreshBySets(List<DocumentSet> documentSets);

    List<DocumentItem> queryBySet(DocumentSet documentSet);

    List<DocumentItem> queryByParentId(String id);
}
