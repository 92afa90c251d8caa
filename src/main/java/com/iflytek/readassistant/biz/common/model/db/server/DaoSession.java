package com.iflytek.readassistant.biz.common.model.db.server;

import java.util.Map;

import org.a.a.c_2;

public final class DaoSession extends c_2 {

    private final org.a.a.c.a_2 newsCardsDaoConfig;
    private final org.a.a.c.a_2 metaArticleDaoConfig;
    private final org.a.a.c.a_2 bannerDaoConfig;

    private final NewsCardsDbInfoDao newsCardsDao;
    private final MetaArticleDbInfoDao metaArticleDao;
    private final BannerDbInfoDao bannerDao;

    public DaoSession(org.a.a.a.a_2 db, org.a.a.b.d identityScopeType, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2> daoConfigMap) {
        super(db);

        // Each DAO class needs an entry in daoConfigMap; without one, get returns null and this
        // call throws NullPointerException.
        newsCardsDaoConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).a();
        newsCardsDaoConfig.a(identityScopeType);
        metaArticleDaoConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).a();
        metaArticleDaoConfig.a(identityScopeType);
        bannerDaoConfig = daoConfigMap.get(BannerDbInfoDao.class).a();
        bannerDaoConfig.a(identityScopeType);

        // Each DAO is built only after its config has the identity scope set, and each receives
        // this session.
        newsCardsDao = new NewsCardsDbInfoDao(newsCardsDaoConfig, this);
        metaArticleDao = new MetaArticleDbInfoDao(metaArticleDaoConfig, this);
        bannerDao = new BannerDbInfoDao(bannerDaoConfig, this);

        a(NewsCardsDbInfo.class, newsCardsDao);
        a(MetaArticleDbInfo.class, metaArticleDao);
        a(BannerDbInfo.class, bannerDao);
    }

    public final NewsCardsDbInfoDao getNewsCardsDbInfoDao() {
        return newsCardsDao;
    }

    public final MetaArticleDbInfoDao getMetaArticleDbInfoDao() {
        return metaArticleDao;
    }

    public final BannerDbInfoDao getBannerDbInfoDao() {
        return bannerDao;
    }
}
