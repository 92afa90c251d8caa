/*
 * Exercises the banner DAO on a real SQLite file. Rows are inserted, queried by channel in order,
 * reloaded from the database, refreshed after a raw SQL update and deleted by key. setUp opens a
 * new helper and session for each test, and tearDown closes the helper so the connection does not
 * outlive the test.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The banner table through the server schema's open helper, DaoMaster and DaoSession, on greenDAO
 * and Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerDbInfoDaoTest {
    private DbUpgradeHelper helper;
    private BannerDbInfoDao dao;

    @Before
    public void setUp() {
        helper = new DbUpgradeHelper(RuntimeEnvironment.getApplication(), "server_test.db");
        // The session is built on the helper's writable database, so the DAO and the raw execSQL
        // later use the same connection.
        dao = new ServerDaoMaster(helper.getWritableDatabase()).newSession().getBannerDbInfoDao();
    }

    @After
    public void tearDown() {
        helper.close();
    }

    @Test
    public void storesBannersAndReadsThemBackByChannel() {
        // Inserted before its order-1 sibling, so only orderAsc can put "first" ahead of it.
        dao.insert(new BannerDbInfo("c1", "u2", "b2", 2L, "second", null, null, null, null));
        dao.insert(new BannerDbInfo("c1", "u1", "b1", 1L, "first", "desc", "img", "action", "extra"));
        // A row in another channel that the where clause must leave out.
        dao.insert(new BannerDbInfo("c2", "u3", "b3", 3L, "other", null, null, null, null));

        List<BannerDbInfo> channel = dao.queryBuilder()
                .where(BannerDbInfoDao.Properties.channelId.eq("c1"))
                .orderAsc(BannerDbInfoDao.Properties.order).list();
        assertEquals(2, channel.size());
        assertEquals("first", channel.get(0).getName());
        assertEquals("second", channel.get(1).getName());

        // detachAll empties the DAO's identity scope, so load builds a new object from the row;
        // that is what assertNotSame checks.
        dao.detachAll();
        // The key for load is the banner uuid, the second constructor argument.
        BannerDbInfo loaded = dao.load("u1");
        assertNotSame(channel.get(0), loaded);
        assertEquals("c1", loaded.getChannelId());
        assertEquals("b1", loaded.getBannerId());
        assertEquals(Long.valueOf(1L), loaded.getOrder());
        assertEquals("desc", loaded.getDesc());
        assertEquals("img", loaded.getImgData());
        assertEquals("action", loaded.getActionInfo());
        assertEquals("extra", loaded.getExtra());
        // Columns inserted as null come back as null.
        assertNull(dao.load("u2").getDesc());

        // ORDER is quoted because it is an SQL keyword. The update bypasses the DAO, so loaded
        // keeps its old name until refresh rereads the row.
        dao.getDatabase().execSQL("UPDATE banner_list SET NAME = ?, \"ORDER\" = ? WHERE BANNER_UUID = ?",
                new Object[]{"renamed", 7L, "u1"});
        dao.refresh(loaded);
        assertEquals("renamed", loaded.getName());

        dao.deleteByKey("u2");
        assertNull(dao.load("u2"));
        // Three rows inserted minus one deleted leaves 2.
        assertEquals(2, dao.count());
    }
}
