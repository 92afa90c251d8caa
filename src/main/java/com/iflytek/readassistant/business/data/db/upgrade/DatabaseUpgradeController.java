/*
 * Coordinates the data migrations that follow a database version change. onUpgrade records the
 * database and the old and new version numbers and marks work as pending; doUpgrade then runs the
 * migration on a separate UpgradeThread, and callers that must wait for it register through
 * addListener. Steps are grouped in stepsByVersion by the target version they belong to, and the
 * thread walks those groups in ascending order. The single shared instance holds this state, and
 * lock guards the flags and listener list that caller threads and the upgrade thread both touch.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.db.upgrade2.ColumnUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentCategoryRelationUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentSetItemRelationUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentUpgradeHelperV4;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentUpgradeHelperV5;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentUpgradeHelperV7;
import com.iflytek.readassistant.business.data.db.upgrade2.DocumentUpgradeHelperV9;
import com.iflytek.readassistant.business.data.db.upgrade2.HistoryListUpgradeV9;
import com.iflytek.readassistant.business.data.db.upgrade2.HistoryUpgradeV4;
import com.iflytek.readassistant.business.data.db.upgrade2.NovelListUpgradeV7;
import com.iflytek.readassistant.business.data.db.upgrade2.PlayListUpgradeHelperV4;
import com.iflytek.readassistant.business.data.db.upgrade2.PlayListUpgradeHelperV9;
import com.iflytek.readassistant.business.data.db.upgrade2.ReloadUpgradeStep;
import com.iflytek.readassistant.business.data.db.upgrade2.SubscribeArticleUpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade2.SubscribeArticleUpgradeHelperV4;
import com.iflytek.readassistant.business.document.CrashReporter;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;

/**
 * 数据库升级控制器（单例）
 */
public class DatabaseUpgradeController {
	/**
	 * Declared volatile so the double-checked locking in getInstance never hands out a reference
	 * to a partly constructed controller.
	 */
	private static volatile DatabaseUpgradeController instance;

	/**
	 * 版本4的数据库数据升级
	 */
	private ArrayList<UpgradeStep> v4Steps = new ArrayList<UpgradeStep>();
	{
		// Steps of one version run in list order, so DocumentUpgradeHelperV4 runs before the play
		// list, history and subscribe article steps.
		v4Steps.add(new DocumentUpgradeHelperV4());
		v4Steps.add(new PlayListUpgradeHelperV4());
        v4Steps.add(new HistoryUpgradeV4());
        v4Steps.add(new SubscribeArticleUpgradeHelperV4());
	}
	
	/**
	 * 版本5的数据库数据升级
	 */
	private ArrayList<UpgradeStep> v5Steps = new ArrayList<UpgradeStep>();
	{
	    v5Steps.add(new DocumentUpgradeHelperV5());
	}
	
	/**
	 * 版本6数据库数据升级
	 */
	private ArrayList<UpgradeStep> v6Steps = new ArrayList<UpgradeStep>();
	{
	    v6Steps.add(new ReloadUpgradeStep());
	}
	
	/**
	 * 版本7数据库数据升级
	 */
	private ArrayList<UpgradeStep> v7Steps = new ArrayList<UpgradeStep>();
	{
	    v7Steps.add(new DocumentUpgradeHelperV7());
	    v7Steps.add(new NovelListUpgradeV7());
	}
    
    /**
     * 版本8数据库新增内容
     */
    private ArrayList<UpgradeStep> v8Steps = new ArrayList<UpgradeStep>();
    {
        v8Steps.add(new DocumentSetItemRelationUpgradeHelper());
    }
    
    /**
     * 版本9数据库升级
     */
    private ArrayList<UpgradeStep> v9Steps = new ArrayList<UpgradeStep>();
    {
        v9Steps.add(new PlayListUpgradeHelperV9());
        v9Steps.add(new DocumentUpgradeHelperV9());
        v9Steps.add(new DocumentCategoryRelationUpgradeHelper());
        v9Steps.add(new HistoryListUpgradeV9());
        v9Steps.add(new ColumnUpgradeHelper());
        v9Steps.add(new SubscribeArticleUpgradeHelper());
    }
	
	/**
	 * 保存了每一个版本会需要做的升级步骤
	 */
    SparseArray<ArrayList<UpgradeStep>> stepsByVersion = new SparseArray<ArrayList<UpgradeStep>>();
    {
    	// Keys are target versions; a version with no entry, such as 1 to 3 or anything above 9,
    	// has no steps and the thread skips it. This block must stay below the list initializers,
    	// because instance initializers run in textual order and the list fields would otherwise
    	// still be null here.
    	stepsByVersion.put(4, v4Steps);
        stepsByVersion.put(5, v5Steps);
        stepsByVersion.put(6, v6Steps);
        stepsByVersion.put(7, v7Steps);
        stepsByVersion.put(8, v8Steps);
        stepsByVersion.put(9, v9Steps);
    }
    
    /**
     * 在onUpgrade的时候，用来暂时保存需要升级的数据库，等待doUpgrade的时候执行
     */
    Database database;
    
    /**
     * 老版本
     */
    int oldVersion;
    
    /**
     * 新版本
     */
    int newVersion;
    
    /**
     * 是否需要升级
     */
    private boolean needUpgrade = false;
    
    /** 是否接受listener */
    boolean acceptingListeners = true;
    
    /**
     * Guards needUpgrade, acceptingListeners and listeners, which are written and read from
     * different threads.
     */
    final Object lock = new Object();
    
    /** 升级完毕之后的监听器 */
    ArrayList<UpgradeListener> listeners = new ArrayList<UpgradeListener>();
    
    private DatabaseUpgradeController() {
    	
    }
    
    public static final DatabaseUpgradeController getInstance() {
        // The unsynchronized first check skips the class lock once the instance exists; the second
        // check inside the lock stops two threads that both saw null from creating two
        // controllers.
        if (null == instance) {
            synchronized (DatabaseUpgradeController.class) {
                if (null == instance) {
                    instance = new DatabaseUpgradeController();
                }
            }
        }
        return instance;
    }
    
    /** 应用上下文 */
    private final Context context;
    {
        // Instance initializers run before the private constructor body, so the application
        // context is set whenever getInstance returns.
        context = ReadAssistantApp.getAppContext();
    }
    
    /**
     * Registers a callback for the end of the upgrade. After the upgrade thread has finished, the
     * listener is not kept but called at once. A null listener is ignored.
     */
    final public void addListener(UpgradeListener listener) {
    	if (null == listener) {
    		return;
    	}
        synchronized (lock) {
	        // After the upgrade thread has notified its listeners and cleared the list, a stored
	        // listener would never be called, so a late one is notified at once on the caller's
	        // thread.
	        if (!acceptingListeners) {
	            Logger.debug("DatabaseUpgradeController", "addListener()| not upgrading, can not add listener");
	            listener.onUpgradeFinished();
	            return;
	        }
	    	listeners.add(listener);
        }
    }
    
    final public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.debug("DatabaseUpgradeController", "onUpgrade()| db oldVersion= " + oldVersion + " newVersion= " 
        		+ newVersion + " db= " + db);
        // 暂时保存好数据库和新老版本号，等待异步执行
        this.database = db;
        // These plain writes come before the synchronized write of needUpgrade, so a later
        // doUpgrade that sees needUpgrade true under the same lock, and the thread it starts, also
        // see these values.
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        synchronized (lock) {
        	needUpgrade = true;
        }
        
        CrashReporter.logVersionChange(this.oldVersion, this.newVersion);
    }
    
	final public void doUpgrade() {
        Logger.debug("DatabaseUpgradeController", "doUpgrade()| mNeedUpgrade= " + needUpgrade);
        synchronized (lock) {
	        // Without a prior onUpgrade there is nothing to migrate and no thread is started.
	        if(!needUpgrade) {
	            return;
	        }
        }
        new UpgradeThread(this, "db_upgrade").start();
	}
	
	final public boolean isUpgrading() {
		synchronized(lock) {
			// True only from onUpgrade until the upgrade thread has notified its listeners and set
			// acceptingListeners to false.
			return needUpgrade && acceptingListeners;
		}
	}
    
}
