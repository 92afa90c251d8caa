/*
 * Persists novel list entries (NovelItem) in the novel list table of the shared document database,
 * keyed by novel id. Besides the sync base-class hooks it holds a symmetric pair of converters:
 * toDbItem writes novel fields, several as JSON, into table columns, and toDataItem reads the same
 * columns back into a NovelItem. Many columns hold a field other than their name suggests, so the
 * two converters must change together. The source-site list is rebuilt on read with
 * NovelListItemIdMatcher to pick the current site.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.data.db.NovelListDbInfo;
import com.iflytek.readassistant.business.data.db.NovelListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 小说列表数据DB更新访问类
 */
public final class NovelListDbHelper extends AbstractSyncDbHelper {

	@Override
    public final Object toDbKey(Object key) {
        return queryDbItem((NovelItem) key);
    }

	@Override
	protected final AbstractDao<NovelListDbInfo, String> createDao() {
		// Also stores the DAO in the inherited dao field, so queryDbItem's dao is set as soon as
		// this has run.
		dao = DocumentDbSession.getDocumentDao(context).getNovelListDbInfoDao();
		return dao;
	}

	/**
	 * Looks up the stored row by novel id; unique() returns null for no match and throws if
	 * several rows share the id.
	 */
	private NovelListDbInfo queryDbItem(NovelItem novelItem) {
		String novelId = novelItem.getNovelId();
		return (NovelListDbInfo) QueryBuilder.internalCreate(dao)
                .where(NovelListDbInfoDao.Properties.NovelId.eq(novelId), new WhereCondition[0]).unique();
	}

    @Override
    protected final void applyKeyQuery(QueryBuilder queryBuilder, Object key) {
        final String novelId = (String) key;
        queryBuilder.where(NovelListDbInfoDao.Properties.NovelId.eq(novelId), new WhereCondition[0]).build();
    }

	NovelListDbHelper(Context context) {
		super(context);
	}

    @Override
    protected final boolean matchesKey(Object item, Object key) {
		final NovelListDbInfo novelItemDbInfo = (NovelListDbInfo) item;
		final String novelId = (String) key;
		// A null row never matches; otherwise the row's book id is compared with the key.
		return novelItemDbInfo == null ? false : StringUtils.equals(
				novelItemDbInfo.getBookId(), novelId);
	}

    @Override
    protected final Object toDbEntity(Object item) {
        return toDbItem((NovelItem) item);
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
        queryBuilder.where(NovelListDbInfoDao.Properties.NovelId.in(keyList), new WhereCondition[0]).build();
    }

    @Override
    protected final Object toDataEntity(Object dbItem) {
        return toDataItem((NovelListDbInfo) dbItem);
    }

    /**
	 * 将内存内小说数据转换成DB存储格式
	 * 
	 * @param novel
	 *            内存中小说数据
	 * @return 小说DB存储格式
	 */
	private static NovelListDbInfo toDbItem(NovelItem novel) {

		// Null in, null out, so callers get no row for a missing novel.
		if (novel == null) {
			return null;
		}
		NovelListDbInfo novelDbInfo = new NovelListDbInfo();
		// Column pairing from here on is reused as-is by toDataItem: cover holds desc, intro holds
		// the cover URL, category the source code, status the file path.
		novelDbInfo.setBookId(novel.getNovelId());
		novelDbInfo.setTitle(novel.getTitle());
		novelDbInfo.setAuthor(novel.getAuthor());
		novelDbInfo.setCover(novel.getDesc());
		novelDbInfo.setIntro(novel.getCoverUrl());
		// A novel with no source stores a null category code.
		novelDbInfo.setCategory(novel.getSource() != null ? 
				novel.getSource().getCode() : null);
		novelDbInfo.setStatus(novel.getFilePath());// 占用
		// Chapter list is stored as a JSON array in the source column; a serialization failure is
		// logged and leaves that column unset while the rest is still filled.
		try {
			String json = JsonUtils.listToJsonString(novel.getChapterList());
			novelDbInfo.setSource(json);
		} catch (Exception e) {
			Logger.error(TAG, "parseFromDBData()| error happened", e);
		}

		novelDbInfo.setUpdateTime(novel.getUpdateTime());
		try {
			// Speaker info is serialized into the lastChapter column.
			String json = JsonUtils.toJsonString(novel.getSpeaker());
			novelDbInfo.setLastChapter(json);
		} catch (Exception e) {
			Logger.error(TAG, "parseFromDBData()| error happened", e);
		}

		try {
			// Broadcast progress is serialized into the lastReadChapter column.
			String json = JsonUtils.toJsonString(novel.getBroadcastProgressInfo());
			novelDbInfo.setLastReadChapter(json);
		} catch (Exception e) {
			Logger.error(TAG, "parseFromDBData()| error happened", e);
		}
        // Raw origin data goes in readProgress; readPosition gets the current site id plus the
        // whole site list, which toDataItem reads back through its "curr_id" and "list" fields.
        novelDbInfo.setReadProgress(novel.getOriginData());
        NovelSourceSite curSourceSite = novel.getCurrentSourceSite();
        String position = NovelUtils.buildPlaylistOriginData(curSourceSite != null ? curSourceSite.getSiteId() : null, novel.getNovelSourceSiteList());
		novelDbInfo.setReadPosition(position);
		// The novel's order is kept in the lastReadTime column.
		novelDbInfo.setLastReadTime(novel.getOrder());
		novelDbInfo.setExtra("");
		return novelDbInfo;
	}

    /**
     * 数据转换
     *
     * @param dbInfo DB内小说信息
     * @return 内存中小说信息
     */
    private NovelItem toDataItem(NovelListDbInfo dbInfo) {
        if (dbInfo == null) {
            return null;
        }
        NovelItem result = new NovelItem();
        result.setNovelId(dbInfo.getBookId());
        result.setTitle(dbInfo.getTitle());
        result.setAuthor(dbInfo.getAuthor());
        result.setDesc(dbInfo.getCover());
        result.setCoverUrl(dbInfo.getIntro());
        // Category column holds a storage type code, decoded back to a StorageType.
        result.setSource(StorageType.fromCode(dbInfo.getCategory()));
        result.setFilePath(dbInfo.getStatus());
        // An empty source column leaves the chapter list unset instead of parsing it.
        if (!StringUtils.isEmpty(dbInfo.getSource())) {
            try {
                List<ChapterInfo> chapterInfoList = JsonUtils
                        .parseObjectList(dbInfo.getSource(), ChapterInfo.class);
                result.setChapterList(chapterInfoList);
            } catch (Exception e) {
                Logger.error(TAG, "parseFromDBData()| error happened", e);
            }
        }

        // updateTime and lastReadTime are unboxed directly, so rows written by toDbItem must carry
        // both.
        result.setUpdateTime(dbInfo.getUpdateTime().longValue());
        try {
            SpeakerInfo speakerInfo = JsonUtils.parseObjectFromJson(
                    dbInfo.getLastChapter(), SpeakerInfo.class);
            result.setSpeaker(speakerInfo);
        } catch (Exception e) {
            Logger.error(TAG, "parseFromDBData()| error happened", e);
        }
        try {
            BroadcastProgressInfo broadcastProgressInfo = JsonUtils.parseObjectFromJson(dbInfo.getLastReadChapter(),
                    BroadcastProgressInfo.class);
            result.setBroadcastProgressInfo(broadcastProgressInfo);
        } catch (Exception e) {
            Logger.error(TAG, "parseFromDBData()| error happened", e);
        }
        result.setOriginData(dbInfo.getReadProgress());
        String position = dbInfo.getReadPosition();

        // The current site is found by id inside the parsed list, e.g. curr_id "b" with sites a,
        // b, c selects the list's own "b" object.
        String currSiteId = JsonUtils.getString(position, "curr_id");
        List<NovelSourceSite> novelSourceSiteList = JsonUtils.parseObjectListField(position, "list", NovelSourceSite.class);
        result.setCurrentSourceSite((NovelSourceSite) CollectionUtils.find(novelSourceSiteList, currSiteId, new NovelListItemIdMatcher(this)));
        result.setNovelSourceSiteList(novelSourceSiteList);

        result.setOrder(dbInfo.getLastReadTime().longValue());
        return result;
    }

	/**
	 * 日志标识
	 */
	private static final String TAG = "NovelListDbHelper";
}
