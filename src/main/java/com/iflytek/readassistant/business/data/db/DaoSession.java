package com.iflytek.readassistant.business.data.db;

import java.util.Map;

import org.a.a.c_2;

/**
 * Holds one DAO per table registered in DaoMaster, each built from that DAO's entry in
 * daoConfigMap and bound to this session.
 */
public final class DaoSession extends c_2 {

    private final org.a.a.c.a_2 metaDataIdentityScope;
    private final org.a.a.c.a_2 novelListIdentityScope;
    private final org.a.a.c.a_2 subCardListIdentityScope;
    private final org.a.a.c.a_2 columnCardListIdentityScope;
    private final org.a.a.c.a_2 documentItemIdentityScope;
    private final org.a.a.c.a_2 historyListIdentityScope;
    private final org.a.a.c.a_2 playListIdentityScope;
    private final org.a.a.c.a_2 documentSetIdentityScope;
    private final org.a.a.c.a_2 documentSetItemRelationIdentityScope;
    private final org.a.a.c.a_2 columnHotArticleListIdentityScope;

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

    public DaoSession(org.a.a.a.a_2 db, org.a.a.b.d type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2> daoConfigMap) {
        super(db);

        // Each DAO class must be registered in DaoMaster. For an unregistered class, get returns
        // null and this line throws NullPointerException. Adding a table therefore means adding a
        // scope, a DAO and a mapping here, in the same order as the other tables.
        metaDataIdentityScope = daoConfigMap.get(MetaDataDbInfoDao.class).a();
        // Every scope receives the same type passed to the constructor, so all DAOs in one session
        // are configured alike.
        metaDataIdentityScope.a(type);

        novelListIdentityScope = daoConfigMap.get(NovelListDbInfoDao.class).a();
        novelListIdentityScope.a(type);

        subCardListIdentityScope = daoConfigMap.get(SubCardListDbInfoDao.class).a();
        subCardListIdentityScope.a(type);

        columnCardListIdentityScope = daoConfigMap.get(ColumnCardListDbInfoDao.class).a();
        columnCardListIdentityScope.a(type);

        documentItemIdentityScope = daoConfigMap.get(DocumentItemDbInfoDao.class).a();
        documentItemIdentityScope.a(type);

        historyListIdentityScope = daoConfigMap.get(HistoryListDbInfoDao.class).a();
        historyListIdentityScope.a(type);

        playListIdentityScope = daoConfigMap.get(PlayListDbInfoDao.class).a();
        playListIdentityScope.a(type);

        documentSetIdentityScope = daoConfigMap.get(DocumentSetDbInfoDao.class).a();
        documentSetIdentityScope.a(type);

        documentSetItemRelationIdentityScope = daoConfigMap.get(DocumentSetItemRelationDbInfoDao.class).a();
        documentSetItemRelationIdentityScope.a(type);

        columnHotArticleListIdentityScope = daoConfigMap.get(ColumnHotArticleListDbInfoDao.class).a();
        columnHotArticleListIdentityScope.a(type);

        // DAOs are built only after all scopes are set up. Each one is given this session.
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

        // Maps each entity class to its DAO. The pairs must match, because each DAO casts incoming
        // objects to its own entity type; a wrong pairing fails with ClassCastException at the
        // first operation.
        a(MetaDataDbInfo.class, metaDataDao);
        a(NovelListDbInfo.class, novelListDao);
        a(SubCardListDbInfo.class, subCardListDao);
        a(ColumnCardListDbInfo.class, columnCardListDao);
        a(DocumentItemDbInfo.class, documentItemDao);
        a(HistoryListDbInfo.class, historyListDao);
        a(PlayListDbInfo.class, playListDao);
        a(DocumentSetDbInfo.class, documentSetDao);
        a(DocumentSetItemRelationDbInfo.class, documentSetItemRelationDao);
        a(ColumnHotArticleListDbInfo.class, columnHotArticleListDao);
    }
    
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
