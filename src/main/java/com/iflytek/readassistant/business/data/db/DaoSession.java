/*
 * Gives callers one DAO per entity table, all bound to the same database. The constructor clones
 * each table's DaoConfig from the map shared by the master and sets an identity scope of the
 * requested type on the clone. It then builds the DAO on that config and registers it under its
 * entity class, so generic session calls such as insert or load can find it. Cloning keeps one
 * session's cached entities apart from other sessions built from the same map. All DAOs are built
 * up front and the getters only hand them out.
 */
package com.iflytek.readassistant.business.data.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table; each one holds this session's identity scope for that table's
     * entities.
     */
    private final DaoConfig metaDataIdentityScope;
    private final DaoConfig novelListIdentityScope;
    private final DaoConfig subCardListIdentityScope;
    private final DaoConfig columnCardListIdentityScope;
    private final DaoConfig documentItemIdentityScope;
    private final DaoConfig historyListIdentityScope;
    private final DaoConfig playListIdentityScope;
    private final DaoConfig documentSetIdentityScope;
    private final DaoConfig documentSetItemRelationIdentityScope;
    private final DaoConfig columnHotArticleListIdentityScope;

    /**
     * Built once in the constructor and never replaced, so every caller of a getter receives the
     * same DAO instance.
     */
    private final MetaDataDbInfoDao metaDataDao;
    private final NovelListDbInfoDao novelListDao;
    private final SubCardListDbInfoDao subCardListDao;
    private final ColumnCardListDbInfoDao columnCardListDao;
    private final DocumentItemDbInfoDao documentItemDao;
    private final HistoryListDbInfoDao historyListDao;
    private final PlayListDbInfoDao playListDao;
    private final DocumentSetDbInfoDao documentSetDao;
    private final DocumentSetItemRelationDbInfoDao documentSetItemRelationDao;
    private final ColumnHotArticleListDbInfoDao columnHotArticleListDao;

    /**
     * type decides how entities are cached: with Session, loading one key twice returns the same
     * object, and with None nothing is cached. If an entry is missing from daoConfigMap, get
     * returns null and clone throws NullPointerException, so every DAO class used here must be
     * registered in DaoMaster.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope; scoping the shared config directly would make
        // every session built from the map share one cache.
        metaDataIdentityScope = daoConfigMap.get(MetaDataDbInfoDao.class).clone();
        metaDataIdentityScope.initIdentityScope(type);

        novelListIdentityScope = daoConfigMap.get(NovelListDbInfoDao.class).clone();
        novelListIdentityScope.initIdentityScope(type);

        subCardListIdentityScope = daoConfigMap.get(SubCardListDbInfoDao.class).clone();
        subCardListIdentityScope.initIdentityScope(type);

        columnCardListIdentityScope = daoConfigMap.get(ColumnCardListDbInfoDao.class).clone();
        columnCardListIdentityScope.initIdentityScope(type);

        documentItemIdentityScope = daoConfigMap.get(DocumentItemDbInfoDao.class).clone();
        documentItemIdentityScope.initIdentityScope(type);

        historyListIdentityScope = daoConfigMap.get(HistoryListDbInfoDao.class).clone();
        historyListIdentityScope.initIdentityScope(type);

        playListIdentityScope = daoConfigMap.get(PlayListDbInfoDao.class).clone();
        playListIdentityScope.initIdentityScope(type);

        documentSetIdentityScope = daoConfigMap.get(DocumentSetDbInfoDao.class).clone();
        documentSetIdentityScope.initIdentityScope(type);

        documentSetItemRelationIdentityScope = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).clone();
        documentSetItemRelationIdentityScope.initIdentityScope(type);

        columnHotArticleListIdentityScope = daoConfigMap.get(ColumnHotArticleListDbInfoDao.class).clone();
        columnHotArticleListIdentityScope.initIdentityScope(type);

        // Each DAO receives the cloned, scoped config, so its entity cache belongs to this session
        // alone.
        metaDataDao = new MetaDataDbInfoDao(metaDataIdentityScope, this);
        novelListDao = new NovelListDbInfoDao(novelListIdentityScope, this);
        subCardListDao = new SubCardListDbInfoDao(subCardListIdentityScope, this);
        columnCardListDao = new ColumnCardListDbInfoDao(columnCardListIdentityScope, this);
        documentItemDao = new DocumentItemDbInfoDao(documentItemIdentityScope, this);
        historyListDao = new HistoryListDbInfoDao(historyListIdentityScope, this);
        playListDao = new PlayListDbInfoDao(playListIdentityScope, this);
        documentSetDao = new DocumentSetDbInfoDao(documentSetIdentityScope, this);
        documentSetItemRelationDao = new DocumentSetItemRelationDbInfoDao(documentSetItemRelationIdentityScope, this);
        columnHotArticleListDao = new ColumnHotArticleListDbInfoDao(columnHotArticleListIdentityScope, this);

        // Keyed by entity class: AbstractDaoSession looks up the DAO from the object's class in
        // calls such as insert(entity), so an entity whose class is not registered here cannot go
        // through those calls.
        registerDao(MetaDataDbInfo.class, metaDataDao);
        registerDao(NovelListDbInfo.class, novelListDao);
        registerDao(SubCardListDbInfo.class, subCardListDao);
        registerDao(ColumnCardListDbInfo.class, columnCardListDao);
        registerDao(DocumentItemDbInfo.class, documentItemDao);
        registerDao(HistoryListDbInfo.class, historyListDao);
        registerDao(PlayListDbInfo.class, playListDao);
        registerDao(DocumentSetDbInfo.class, documentSetDao);
        registerDao(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDao);
        registerDao(ColumnHotArticleListDbInfo.class, columnHotArticleListDao);
    }
    
    /**
     * Returns the instance built in the constructor; repeated calls give the same DAO.
     */
    public MetaDataDbInfoDao getMetaDataDbInfoDao() {
        return metaDataDao;
    }

    public NovelListDbInfoDao getNovelListDbInfoDao() {
        return novelListDao;
    }

    public SubCardListDbInfoDao getSubCardListDbInfoDao() {
        return subCardListDao;
    }

    public ColumnCardListDbInfoDao getColumnCardListDbInfoDao() {
        return columnCardListDao;
    }

	public DocumentItemDbInfoDao getDocumentItemDbInfoDao() {
		return documentItemDao;
	}

	public HistoryListDbInfoDao getHistoryListDbInfoDao() {
		return historyListDao;
	}

	public PlayListDbInfoDao getPlayListDbInfoDao() {
		return playListDao;
	}

	public DocumentSetDbInfoDao getDocumentSetDbInfoDao() {
		return documentSetDao;
	}

	public DocumentSetItemRelationDbInfoDao getDocumentSetItemRelationDbInfoDao() {
		return documentSetItemRelationDao;
	}

}
