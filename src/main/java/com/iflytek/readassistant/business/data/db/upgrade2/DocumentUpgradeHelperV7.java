/*
 * Rebuilds document set relations and item metadata from the existing relation table. upgrade2
 * loads the items and reads the old relation rows into the relations field. It then visits the
 * sets in descending order, sorts each set's relations by ascending order and matches them to
 * items by origin id. Each matched item is copied with the relation's title, or its own title, and
 * keeps a link only to the first non-default set that reaches it. The relation table is then
 * rewritten and matched items get fresh descending orders. The default set is deleted on every
 * path except an empty set list. finish flags a full batch upload.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.utils.Matcher;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.db.DbUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.business.sync.SyncController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

public final class DocumentUpgradeHelperV7 implements UpgradeStep {

    /**
     * 历史列表DAO
     */
    private DocumentItemDbHelper documentItemDao;
    /**
     * 文件夹列表dao
     */
    private DocumentSetDbHelper documentSetDao;

    /**
     * 关系列表
     */
    private List<DocumentCategoryLink> relations = new ArrayList<>();

    /**
     * 按 OriginId 匹配条目
     */
    private Matcher<DocumentItem, String> itemIdMatcher = new ItemIdPredicate(this);

    /**
     * 准备数据
     */
    @Override
    public final void prepare() {
        // upgrade2 uses both helpers set here, so prepare has to run before it.
        Context context = ReadAssistantApp.getAppContext();
        documentItemDao = DbHelperFactory.getHistoryHelper(context);
        documentSetDao = DbHelperFactory.getSyncHelper(context);
    }

    @Override
    public final boolean shouldUpgrade(Database database, int oldVersion) {
        // Applies when the old version is 7 or higher.
        return 7 <= oldVersion;
    }

    @Override
    public final void upgrade2(Database database) {
        long beginTime = System.currentTimeMillis();
        // 查询历史列表
        List<DocumentItem> itemList = documentItemDao.queryList(0, null);
        int itemCount = itemList != null ? itemList.size() : 0;
        // With no items there is nothing to link, so every old relation is dropped and the default
        // set is deleted.
        if (CollectionUtils.isEmpty(itemList)) {
            Logger.debug("DocumentUpgradeHelperV7", "execUpgrade()| document item list is empty, do nothing");
            DbUtils.clearTable(database, "document_set_item_relation");
            documentSetDao.deleteByKey2("1620F99D1181B863141EAC3B13FFC464");
            printWasteTimeLog2(beginTime, itemCount);
        } else {
            // Must run before the set loop, because it fills the relations field that
            // currentOldRelations reads.
            initOldRelations(database);
            List<DocumentSet> documentSetList = documentSetDao.queryList(0, new DocumentSetQueryModifier(this));
            // With no sets, the relation table is cleared and the items are left unchanged. The
            // default set is not deleted on this path.
            if (CollectionUtils.isEmpty(documentSetList)) {
                Logger.debug("DocumentUpgradeHelperV7", "execUpgrade()| document set list is empty");
                DbUtils.clearTable(database, "document_set_item_relation");
                printWasteTimeLog2(beginTime, itemCount);
            } else {
                List<DocumentCategoryLink> currentOldRelations = relations;
                ArrayList<DocumentItem> itemResultList = new ArrayList<DocumentItem>();
                ArrayList<DocumentCategoryLink> itemRelations = new ArrayList<>();
                for (DocumentSet set : documentSetList) {
                    List<DocumentCategoryLink> filterRelations = null;
                    // Keeps the relations whose set id equals this set's id and sorts them by
                    // ascending order. An empty filter result becomes null, so the inner loop is
                    // skipped.
                    if (!CollectionUtils.isEmpty(currentOldRelations)) {
                        filterRelations = CollectionUtils.filterList(currentOldRelations, set,
                                new RelationMatchPredicate(this));
                        if (!CollectionUtils.isEmpty(filterRelations)) {
                            Collections.sort(filterRelations, new RelationOrderComparator(this));
                        }else {
                            filterRelations = null;
                        }
                    }
                    if (!CollectionUtils.isEmpty(filterRelations)) {
                        for (DocumentCategoryLink relation : filterRelations) {
                            final String oldRelationItemId = relation.getItemId();
                            // A relation whose item id matches no loaded item adds nothing, so it
                            // disappears once the table is cleared.
                            DocumentItem item = CollectionUtils.findFirst(itemList, oldRelationItemId, itemIdMatcher);
                            if (item != null) {
                                // 查询结果集中是否已经有了
                                DocumentItem finalDbItem = CollectionUtils.findFirst(itemResultList, item.getOriginId(), itemIdMatcher);
                                String newTitle = relation.getTitle();
                                if(StringUtils.isEmpty(newTitle)){
                                    newTitle = item.getTitle();
                                }
                                // The first relation to reach an item adds a copy, titled from
                                // that relation or else from the item itself. Later relations for
                                // the same item only fill an empty title.
                                if (finalDbItem == null) {
                                    finalDbItem = item.copy();
                                    finalDbItem.getMetaData().setTitle(newTitle);
                                    itemResultList.add(finalDbItem);
                                } else {
                                    if (StringUtils.isEmpty(finalDbItem.getTitle())) {
                                        finalDbItem.getMetaData().setTitle(newTitle);
                                    }
                                }
                                // Called for every matched relation, including items already seen;
                                // addUniqueRelation drops the repeats.
                                addUniqueRelation(itemRelations, item, set);
                            }
                        }
                    }
                }

                // 更新relation列表
                DbUtils.clearTable(database, "document_set_item_relation");
                // The table is cleared and refilled from itemRelations before any item update, so
                // all old rows, including every default set link, are gone whatever follows.
                insertRelations(database, itemRelations);

                // 结果为空时无需更新条目，但仍需删除默认听单
                if (CollectionUtils.isEmpty(itemResultList)) {
                    Logger.debug("DocumentUpgradeHelperV7", "execUpgrade()| item result list is empty");
                    documentSetDao.deleteByKey2("1620F99D1181B863141EAC3B13FFC464");
                    printWasteTimeLog2(beginTime, itemCount);
                } else {
                    // 重新设置结果列表的排序值
                    int nameIndex = 0;
                    final int N = itemResultList.size();
                    final long currTime = System.currentTimeMillis();
                    // Orders count down from the current time in result order. Example: currTime
                    // 1000 and three items give 1000, 999 and 998, so the first item reached sorts
                    // highest.
                    for (nameIndex = 0; nameIndex < N; nameIndex++) {
                        DocumentItem changeItem = itemResultList.get(nameIndex);
                        changeItem.setOrder(currTime - nameIndex);
                    }

                    // 更新条目列表
                    documentItemDao.updateList2(itemResultList);
                    // 删除默认听单
                    documentSetDao.deleteByKey2("1620F99D1181B863141EAC3B13FFC464");
                    printWasteTimeLog2(beginTime, itemCount);
                }
            }
        }
    }

    @Override
    public final void finish(Database database) {
        // 标记为全量上传
        SyncController.getInstance().markForceBatchUpload(true);
    }


    /**
     * Reads every row of document_set_item_relation into the relations field by column position.
     * Column 0 is the id, 1 the set id, 2 the item id, 3 the title and 4 the order. Column 5 is
     * extra JSON, from which extraServerId is kept.
     */
    private void initOldRelations(Database database) {
        // 原始relation关系
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * from document_set_item_relation", null);
            if (cursor.moveToFirst()) {
                do {
                    DocumentCategoryLink relation = new DocumentCategoryLink();
                    relation.setId(cursor.getLong(0) + "");
                    relation.setSetId(cursor.getString(1));
                    relation.setItemId(cursor.getString(2));
                    relation.setTitle(cursor.getString(3));
                    relation.setOrder(cursor.getLong(4));
                    String relationExtra = cursor.getString(5);
                    if (!TextUtils.isEmpty(relationExtra)) {
                        // Malformed extra JSON is logged, and the relation is still added, without
                        // a server id.
                        try {
                            JSONObject jsonObject = new JSONObject(relationExtra);
                            relation.setExtraServerId(jsonObject.optString("extraServerId"));
                        } catch (Exception e) {
                            Logger.error("DocumentUpgradeHelperV7", "initOldRelations()", e);
                        }
                    }
                    relations.add(relation);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failing query or read is logged and not rethrown. Rows read before the failure
            // stay in relations, and the cursor is closed in finally.
            Logger.error("DocumentUpgradeHelperV7", "initOldRelations() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds a link from the item to the set unless the set is the default set or itemRelations
     * already holds a link for this origin id in any set. Since sets are visited in descending
     * order, an item in several sets keeps only its highest-ordered non-default set.
     */
    private void addUniqueRelation(List<DocumentCategoryLink> itemRelations, DocumentItem item,
                                   DocumentSet set) {
        // 当前关系是否存在
        final String originId = item.getOriginId();
        String setId = set.getId();
        if ("1620F99D1181B863141EAC3B13FFC464".equals(setId)) {
            return;
        }

        DocumentCategoryLink existRelation = CollectionUtils.findFirst(itemRelations, originId,
                new RelationUniquePredicate(this));

        if (existRelation != null) {
            Logger.debug("DocumentUpgradeHelperV7", "addUniqueRelation()| has relation, not need add");
            return;
        }
        addRelation(itemRelations, originId, setId);
    }


    /**
     * The new link's order is the number of links already present for the same item id. When
     * called from addUniqueRelation no such link exists, so the value there is 0.
     */
    private static void addRelation(List<DocumentCategoryLink> resultRelations, String originId,
                                    String setId) {
        DocumentCategoryLink someRelation = null;
        someRelation = new DocumentCategoryLink();
        someRelation.setSetId(setId);
        someRelation.setItemId(originId);
        // 同一条目已有的关系数作为排序值
        int order = 0;
        for (DocumentCategoryLink relation : resultRelations) {
            if (StringUtils.isEqual(relation.getItemId(), originId)) {
                order++;
            }
        }
        someRelation.setOrder(order);
        resultRelations.add(someRelation);
    }


    private static void printWasteTimeLog2(long beginTime, int itemCount) {
        Logger.debug("DocumentUpgradeHelperV7", "printWasteTimeLog()| update " + itemCount + " records, waste time= "
                + (System.currentTimeMillis() - beginTime));
    }

    /**
     * Inserts each link with its own INSERT statement inside one transaction, escaping both ids
     * with sqlEscapeString. A statement that throws is logged and the loop goes on, and the
     * transaction is still marked successful.
     */
    private static void insertRelations(Database database, ArrayList<DocumentCategoryLink> itemResultList) {
        String ITEM_INSERT_SQL = "INSERT INTO document_set_item_relation ('SET_ID', 'ITEM_ID', 'ORDER') VALUES ";
        StringBuilder sb = null;
        database.beginTransaction();
        for (DocumentCategoryLink item : itemResultList) {
            try {
                sb = new StringBuilder();
                sb.append(ITEM_INSERT_SQL).append("(")
                        .append(DatabaseUtils.sqlEscapeString(String.valueOf(item.getSetId()))).append(", ")
                        .append(DatabaseUtils.sqlEscapeString(String.valueOf(item.getItemId()))).append(",")
                        .append(item.getOrder()).append(")");
                database.execSQL(sb.toString());
            } catch (Exception e) {
                Logger.error("DocumentUpgradeHelperV7", "insertList()| error happened", e);
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }

}
