/*
 * Holds one lazily created instance of each database helper in static fields and hands it out
 * through a getter per helper. Each getter uses double-checked locking on the class monitor, so
 * only the Context passed on the first call for a helper reaches its constructor and later
 * contexts are ignored. Helpers may call back into the factory from their constructors, as
 * SubArticleDbHelper does for the MetaDataDbHelper; because Java monitors are reentrant, that
 * nested lock on the same thread does not block. createGenericHelper is the exception and builds a
 * new DbBackedDataSource on every call.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.common.model.db.DbBackedDataSource;

public class DbHelperFactory {
    /**
     * Each field stays null until its getter first runs and then keeps that one helper; no method
     * here clears it.
     */
    private static MetaDataDbHelper cardHelper;
    private static SubArticleDbHelper subArticleHelper;
    private static PlayListDbHelper listHelper;
    private static PlayHistoryListDbHelper categoryHelper;
    private static ColumnDbHelper asyncHelper;
    private static NovelListDbHelper playlistHelper;
    private static DocumentItemDbHelper historyHelper;
    private static DocumentSetItemRelationDbHelper downloadHelper;
    private static DocumentSetDbHelper syncHelper;

    public static MetaDataDbHelper getCardHelper(Context context) {
        // The unlocked check skips synchronization once the helper exists, and the second check
        // inside the lock stops a thread that waited on the lock from building another instance.
        // Every getter below uses the same pattern.
        if (cardHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (cardHelper == null) {
                    cardHelper = new MetaDataDbHelper(context);
                }
            }
        }
        return cardHelper;
    }

    public static SubArticleDbHelper getSubArticleHelper(Context context) {
        if (subArticleHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (subArticleHelper == null) {
                    subArticleHelper = new SubArticleDbHelper(context);
                }
            }
        }
        return subArticleHelper;
    }

    public static PlayListDbHelper getListHelper(Context context) {
        if (listHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (listHelper == null) {
                    listHelper = new PlayListDbHelper(context);
                }
            }
        }
        return listHelper;
    }

    public static PlayHistoryListDbHelper getCategoryHelper(Context context) {
        if (categoryHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (categoryHelper == null) {
                    categoryHelper = new PlayHistoryListDbHelper(context);
                }
            }
        }
        return categoryHelper;
    }

    public static ColumnDbHelper getAsyncHelper(Context context) {
        if (asyncHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (asyncHelper == null) {
                    asyncHelper = new ColumnDbHelper(context);
                }
            }
        }
        return asyncHelper;
    }

    public static NovelListDbHelper getPlaylistHelper(Context context) {
        if (playlistHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (playlistHelper == null) {
                    playlistHelper = new NovelListDbHelper(context);
                }
            }
        }
        return playlistHelper;
    }

    public static DocumentItemDbHelper getHistoryHelper(Context context) {
        if (historyHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (historyHelper == null) {
                    historyHelper = new DocumentItemDbHelper(context);
                }
            }
        }
        return historyHelper;
    }

    public static DocumentSetItemRelationDbHelper getDownloadHelper(Context context) {
        if (downloadHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (downloadHelper == null) {
                    downloadHelper = new DocumentSetItemRelationDbHelper(context);
                }
            }
        }
        return downloadHelper;
    }

    public static DocumentSetDbHelper getSyncHelper(Context context) {
        if (syncHelper == null) {
            synchronized (DbHelperFactory.class) {
                if (syncHelper == null) {
                    syncHelper = new DocumentSetDbHelper(context);
                }
            }
        }
        return syncHelper;
    }

    /**
     * Unlike the getters, this builds a fresh DbBackedDataSource on every call; the three type
     * parameters come from the caller's target type.
     */
    public static <PARAM, DATA, DBDATA> DbBackedDataSource<PARAM, DATA, DBDATA> createGenericHelper(Context context) {
        return new DbBackedDataSource<>(context);
    }
}
