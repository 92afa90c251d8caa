/*
 * Maps document-set-to-item links (DocumentCategoryLink) to and from rows of the set-item relation
 * table, keyed by a string id. The overridden hooks give the inherited sync base class its DAO,
 * the id-based query conditions, key matching and the two-way entity conversion. Writing a link
 * that has no id gives it a fresh UUID first, so it always carries a key. The optional extra
 * server id is packed into a small JSON string in the extra column and unpacked on read.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfoDao;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <p>
 * 文档集与文档关系实体的数据库访问类
 * </p>
 *
 */
public final class DocumentSetItemRelationDbHelper extends AbstractSyncDbHelper {

    DocumentSetItemRelationDbHelper(Context context) {
		super(context);
	}
	
    /**
     * Uses the shared session from DocumentDbSession, so this table lives in the same database as
     * the other document helpers.
     */
    @Override
    protected final AbstractDao<DocumentSetItemRelationDbInfo, String> createDao() {
        return DocumentDbSession.getDocumentDao(context).getDocumentSetItemRelationDbInfoDao();
    }

    @Override
    protected final void applyKeyQuery(QueryBuilder queryBuilder, Object key) {
        addIdCondition(queryBuilder, (String) key);
    }

    /**
     * Shared by applyKeyQuery and queryDbItem so single-key lookups always filter on the same id
     * column.
     */
    private static void addIdCondition(QueryBuilder<DocumentSetItemRelationDbInfo> queryBuilder,
            String key) {
        queryBuilder.where(DocumentSetItemRelationDbInfoDao.Properties.id.eq(key), new WhereCondition[0]).build();
    }
	
    /**
     * Turns a link into its stored row by looking it up by id; yields null when the link is null,
     * not found or the query fails.
     */
    @Override
    public final Object toDbKey(Object key) {
        return queryDbItem((DocumentCategoryLink) key);
    }

	@Override
	protected final boolean matchesKey(Object item, Object key) {
		final DocumentSetItemRelationDbInfo setItemRelationDbInfo = (DocumentSetItemRelationDbInfo) item;
		final String relationId = (String) key;
		// A null row or null key never matches; otherwise the relation id must equal the row id
		// exactly.
		return (setItemRelationDbInfo == null || relationId == null) ? false : relationId
				.equals(setItemRelationDbInfo.getId());
	}

    @Override
    protected final Object toDbEntity(Object item) {
        return transferToDbData((DocumentCategoryLink) item);
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
        // Batch form of the id filter: one IN clause over all keys, so rows whose ids are absent
        // are simply not returned.
        queryBuilder.where(DocumentSetItemRelationDbInfoDao.Properties.id.in(keyList), new WhereCondition[0]).build();
    }

    @Override
    protected final Object toDataEntity(Object dbItem) {
        return parseFromDBData((DocumentSetItemRelationDbInfo) dbItem);
    }
	
	/**
	 * 转换成DB存储格式
	 * 
	 * */
	private static DocumentSetItemRelationDbInfo transferToDbData(
			DocumentCategoryLink relation) {
		if (relation == null) {
			return null;
		}
		DocumentSetItemRelationDbInfo dbInfo = new DocumentSetItemRelationDbInfo();
		// Mutates the caller's link, so after a write the in-memory object and the stored row
		// share the same generated id.
		if (relation.getId() == null) {
			relation.setId(UUID.randomUUID().toString());
		}
		dbInfo.setId(relation.getId());
		dbInfo.setSetId(relation.getSetId());
		dbInfo.setItemId(relation.getItemId());
		dbInfo.setServerId(relation.getServerId());
		dbInfo.setOrder(relation.getOrder());
        // The extra column is set only for a non-empty extra server id, e.g. "s1" is stored as
        // {"extraServerId":"s1"}; otherwise it stays unset.
        final String extraServerId = relation.getExtraServerId();
        if (!TextUtils.isEmpty(extraServerId)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("extraServerId", extraServerId);
                dbInfo.setExtra(jsonObject.toString());
            } catch (Exception e) {
                // A JSON failure is logged and the row is still returned, just without the extra
                // column.
                Logger.error(TAG, "transferToDbData()", e);
            }
        }
		return dbInfo;
	}

    private DocumentSetItemRelationDbInfo queryDbItem(DocumentCategoryLink item) {
        // Without a link or a DAO there is nothing to query, so null is returned.
        if (item != null && dao != null) {
            try {
                final QueryBuilder queryBuilder = QueryBuilder.internalCreate(dao);
                addIdCondition(queryBuilder, item.getId());
                // greenDAO's unique() gives null for no match and throws for several; that
                // exception is caught below and also yields null.
                return (DocumentSetItemRelationDbInfo) queryBuilder.unique();
            } catch (Exception e) {
                Logger.warn(TAG, "queryDbItem()| error happened", e);
            }
        }
        return null;
    }

	/**
	 *   转换成内存存储格式
	 * 
	 * */
	private static DocumentCategoryLink parseFromDBData(
			DocumentSetItemRelationDbInfo dbInfo) {
		if (dbInfo == null) {
			return null;
		}
		DocumentCategoryLink setItemRelation = new DocumentCategoryLink();
		setItemRelation.setId(dbInfo.getId());
		setItemRelation.setSetId(dbInfo.getSetId());
		setItemRelation.setItemId(dbInfo.getItemId());
		setItemRelation.setServerId(dbInfo.getServerId());
		// A null stored order is read back as 0.
		setItemRelation.setOrder(dbInfo.getOrder() == null ? 0 : dbInfo.getOrder());
        final String extra = dbInfo.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                final JSONObject extraObj = new JSONObject(extra);
                Logger.debug(TAG, "parseExtra() extraObj = " + extraObj + ", setItemRelation = "
                        + setItemRelation);
                // optString returns an empty string when the key is missing, so the link then gets
                // "" rather than null.
                final String extraServerId = extraObj.optString("extraServerId");
                Logger.debug(TAG, "parseExtra() extraServerId = " + extraServerId);
                setItemRelation.setExtraServerId(extraServerId);
            } catch (Exception e) {
                // Malformed extra JSON is logged and the link is returned without an extra server
                // id.
                Logger.error(TAG, "parseFromDBData()", e);
            }
        }
		return setItemRelation;
	}
	
	private static final String TAG = "DocumentSetItemRelationDbHelper";
}
