/*
 * Copies each row of the old document_set_item_relation table into a new DocumentCategoryLink
 * record through the helper obtained in prepare; the base class then drops the old table only if
 * every row was copied without an exception.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentSetItemRelationDbHelper;

import java.util.UUID;

/**
 * 将合集关系表的数据从老表拷贝到新的合集文章关联表（主要是文章多分类）
 *
 */
public final class DocumentSetItemRelationUpgradeHelper extends BaseTableUpgradeHelper {

    private DocumentSetItemRelationDbHelper documentService;

    @Override
    protected String getTag() {
        return "DocumentRelationUpgradeHelperV8";
    }

    @Override
    protected String getTableName() {
        return "document_set_item_relation";
    }

    @Override
    protected void processRow(Cursor rawData) {
        // Columns are read by position: 0 is read and discarded, and 1 to 4 supply the set id,
        // item id, used item id and sort order.
        rawData.getLong(0);
        String documentSetId = rawData.getString(1);
        String itemId = rawData.getString(2);
        String usedItemId = rawData.getString(3);
        long sort = rawData.getLong(4);
        DocumentCategoryLink documentcategorylink = new DocumentCategoryLink();
        // Each copy gets a fresh random UUID as its id, not one derived from the old row.
        documentcategorylink.setId(UUID.randomUUID().toString());
        documentcategorylink.setSetId(documentSetId);
        documentcategorylink.setItemId(itemId);
        documentcategorylink.setServerId(usedItemId);
        documentcategorylink.setOrder(sort);
        documentService.insertItem(documentcategorylink);
    }

    @Override
    public void prepare() {
        documentService = DbHelperFactory.getDownloadHelper(ReadAssistantApp.getAppContext());
    }

}
