/*
 * Builds a greenDAO session over an open database with one DAO each for the news-card,
 * meta-article and banner tables. The constructor copies each table's DaoConfig from the supplied
 * map and gives the copy the requested identity scope. It then wraps each copy in its DAO and
 * registers that DAO under its entity class. The getters return those same DAO instances for as
 * long as the session lives.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsCardsDaoConfig;
    private final DaoConfig metaArticleDaoConfig;
    private final DaoConfig bannerDaoConfig;

    private final NewsCardsDbInfoDao newsCardsDao;
    private final MetaArticleDbInfoDao metaArticleDao;
    private final BannerDbInfoDao bannerDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned before its identity scope is set, so the scope belongs to this
        // session and the map's shared configs stay unchanged. A map that lacks a DAO class makes
        // get return null, and the clone call then throws.
        newsCardsDaoConfig = daoConfigMap.get(NewsCardsDbInfoDao.class).clone();
        newsCardsDaoConfig.initIdentityScope(identityScopeType);
        metaArticleDaoConfig = daoConfigMap.get(MetaArticleDbInfoDao.class).clone();
        metaArticleDaoConfig.initIdentityScope(identityScopeType);
        bannerDaoConfig = daoConfigMap.get(BannerDbInfoDao.class).clone();
        bannerDaoConfig.initIdentityScope(identityScopeType);

        newsCardsDao = new NewsCardsDbInfoDao(newsCardsDaoConfig, this);
        metaArticleDao = new MetaArticleDbInfoDao(metaArticleDaoConfig, this);
        bannerDao = new BannerDbInfoDao(bannerDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic calls find
        // the right DAO for an entity object.
        registerDao(NewsCardsDbInfo.class, newsCardsDao);
        registerDao(MetaArticleDbInfo.class, metaArticleDao);
        registerDao(BannerDbInfo.class, bannerDao);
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
