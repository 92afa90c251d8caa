/*
 * Ensures the default document set exists and, only when it has to create it, links document items
 * to it. upgrade2 looks the set up by its fixed key and does nothing if it is found. Otherwise it
 * inserts the set, then lists items highest order first through DocumentQueryOrderer. It then
 * inserts one DocumentCategoryLink per returned item, with a random UUID id and the item's list
 * position as order. prepare must run first to fill the helper fields; finish does nothing.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DocumentSetItemRelationDbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;

/**
 * 创建默认听单，并将已有的文档条目关联到默认听单
 */
public final class DocumentUpgradeHelperV5 implements UpgradeStep {

    private Context context;
    private DocumentItemDbHelper documentItemDao;
    private DocumentSetDbHelper documentSetDao;
    private DocumentSetItemRelationDbHelper relationDao;

    /** 准备数据 */
    @Override
    public final void prepare() {
        context = ReadAssistantApp.getAppContext();
        documentItemDao = DbHelperFactory.getHistoryHelper(context);
        documentSetDao = DbHelperFactory.getSyncHelper(context);
        relationDao = DbHelperFactory.getDownloadHelper(context);
    }


    @Override
    public final boolean shouldUpgrade(Database database, int oldVersion) {
        // Runs for any database whose old version is 5 or above.
        return 5 <= oldVersion;
    }

    @Override
    public final void upgrade2(Database database) {
        DocumentSet set = documentSetDao.getByKey("1620F99D1181B863141EAC3B13FFC464");
        // When the set already exists no links are added, so running the step again does not
        // duplicate relations.
        if(set != null){
            Logger.debug("DocumentUpgradeHelperV5", "execUpgrade()| defaultSet is not null, not need update");
        }else {
            DocumentSet defaultSet = new DocumentSet();
            defaultSet.setId("1620F99D1181B863141EAC3B13FFC464");
            defaultSet.setOrder(0L);
            defaultSet.setServerId("");
            defaultSet.setImageUrl("");
            defaultSet.setName("默认听单");
            defaultSet.setImageUrl("android.resource://com.iflytek.readassistant.lazyreader/drawable/ra_view_fg_default_document_set");
            defaultSet.setUpdateTime(System.currentTimeMillis());
            documentSetDao.insertItem(defaultSet);
            // Because of the descending sort, the highest-ordered item gets link order 0. Example:
            // items with orders 30, 20 and 10 get link orders 0, 1 and 2.
            List<DocumentItem> documentItems = documentItemDao.queryList(0, new DocumentQueryOrderer(this));
            if(!CollectionUtils.isEmpty(documentItems)){
                ArrayList<DocumentCategoryLink> relationList = new ArrayList<>();
                for(int i=0 ;i<documentItems.size();i++){
                    DocumentItem item = documentItems.get(i);
                    DocumentCategoryLink link = new DocumentCategoryLink();
                    link.setId(UUID.randomUUID().toString());
                    link.setSetId("1620F99D1181B863141EAC3B13FFC464");
                    link.setItemId(item.getOriginId());
                    link.setOrder(i);
                    relationList.add(link);
                }
                // All links go in through one call, and only when the query returned at least one
                // item.
                relationDao.insertList(relationList);
            }
        }
    }

    @Override
    public final void finish(Database database) {

    }



}
