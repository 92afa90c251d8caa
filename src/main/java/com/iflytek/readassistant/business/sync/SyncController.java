/*
 * Schedules document synchronisation with the server on a single background HandlerThread. Public
 * calls wrap their arguments in small Runnables and hand them to postTask; those build SyncTask
 * objects and pass them to addTask, which queues them and runs ExecuteNextTask. The queue,
 * currentTask and syncing flag are read and written by these Runnables, which postTask always
 * executes on the sync thread. Outcome callbacks reset syncing and choose what runs next, while a
 * stored clean/dirty string and a force-upload flag decide at startup and login whether to upload
 * or pull.
 */
package com.iflytek.readassistant.business.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.sync.task.SyncTask;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 同步控制器，负责同步操作的调度
 */
public class SyncController {
    /**
     * Shared log tag, also used by the package's task Runnables.
     */
    public static final String TAG = "SyncController";

    /**
     * 存放待执行的任务
     */
    Queue<SyncTask> taskQueue = new LinkedList<SyncTask>();

    /**
     * 当前正在执行的任务
     */
    SyncTask currentTask;

    /***
     * 当前的同步状态
     */
    boolean syncing;

    /**
     * 双重检查锁实现懒加载单例
     */
    private static volatile SyncController instance;

    public static SyncController getInstance() {
        if (instance == null) {
            synchronized (SyncController.class) {
                if (instance == null) {
                    instance = new SyncController();
                }
            }
        }
        return instance;
    }

    private SyncController() {
        // Only the USER channel is registered here; the DOCUMENT channel is added by InitTask
        // while the database is still loading.
        EventBusRegistry.register(this, EventChannel.USER);
    }

    private Handler handler;

    /**
     * Creates and starts the HandlerThread on first use; every postTask call goes through it, so
     * all sync Runnables share this one thread.
     */
    private Handler getHandler() {
        if (null == handler) {
            synchronized (this) {
                if (null == handler) {
                    HandlerThread handlerThread = new HandlerThread("SyncController");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    /**
     * 初始化同步器
     */
    public final void init() {
        Logger.debug(TAG, "init()");

        postTask(new InitTask(this));
    }

    /**
     * 客户端与服务端同步状态
     */
    private static final String VALUE_SYNC_STATE_CLEAN = "clean";

    /**
     * 客户端服务端是否同步
     */
    private static final String KEY_SYNC_STATE = "com.iflytek.readassistant.lazyreader.business.document.sync.KEY_SYNC_STATE";

    /**
     * 是否强制把客户端数据上传到服务端的配置项
     */
    private static final String KEY_SYNC_FORCE_UPLOAD = "com.iflytek.readassistant.lazyreader.business.document.sync.KEY_SYNC_FORCE_UPLOAD";

    /**
     * 判断客户端与服务端是否同步
     *
     * @return true:客户端与服务端已经同步
     */
    public static boolean isSyncStateClean() {
        return VALUE_SYNC_STATE_CLEAN.equals(SettingsStore.getSettings("FLYSETTING")
                .getString(KEY_SYNC_STATE, VALUE_SYNC_STATE_CLEAN));
    }

    /**
     * 异步检查同步状态
     */
    final void checkSyncState() {

        // Called from InitTask on the sync thread, where it runs at once, and from the main-thread
        // init event, where it is posted.
        postTask(new CheckStateTask(this));
    }

    /**
     * 在同步线程中执行，已在同步线程时直接执行
     */
    void postTask(Runnable runnable) {
        // On the sync thread the Runnable runs immediately, so nested posts finish in call order
        // before the caller continues; for example AddTaskRunnable runs ExecuteNextTask before it
        // returns. From any other thread it is queued on the handler.
        if (Looper.myLooper() != getHandler().getLooper()) {
            getHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Each branch hands its work to postTask instead of changing the queue or flags here.
     */
    public void onEventMainThread(EventBaseParam eventParam) {
        if (eventParam instanceof DocumentChangeEvent) {
            //只关心初始化事件
            if (((DocumentChangeEvent) eventParam).getInit()) {
                Logger.debug(TAG, "onEventMainThread() receive database init event");
                checkSyncState();
            }
        } else if (eventParam instanceof EventUserStateChange) {
            Logger.debug(TAG, "onEventMainThread() user state changed");

            // The session is read after the change, so anonymous means a logout and anything else
            // a login.
            final boolean isAnonymous = UserSessionProvider.getUserSession().isAnonymous();
            if (isAnonymous) {
                Logger.debug(TAG, "handleUserLogout()");

                postTask(new LogoutTask(this));
            } else {
                Logger.debug(TAG, "handleUserLogin()");

                postTask(new LoginSyncTask(this));
            }
        }
    }

    /**
     * 标记强制将客户端资源上传到服务端
     *
     * @param forceUpload true-强制将客户端资源上传到服务端，false-同步服务端和客户端
     */
    public final void markForceBatchUpload(boolean forceUpload) {

        postTask(new MarkForceUploadTask(this, forceUpload));
    }

    /**
     * 强制将客户端资源上传到服务端开关
     *
     * @return true-强制上传云端
     */
    public static boolean isForceUpload() {
        return SettingsStore.getSettings("FLYSETTING")
                .getBoolean(KEY_SYNC_FORCE_UPLOAD, false);
    }

    /**
     * 清空同步任务队列并取消当前任务
     */
    public final void clearSync() {
        Logger.debug(TAG, "clearSync()");

        postTask(new ClearSyncTask(this));
    }

    /**
     * 新增文件夹后，数据同步
     */
    public final void addDocumentSet(DocumentSet documentSet) {

        postTask(new NewDocumentSetTask(this, documentSet));
    }

    /***
     * 删除文件夹后，数据同步
     */
    public final void syncDocumentSets(List<DocumentSet> documentSets, boolean dirty) {

        postTask(new SyncDeleteTask(this, documentSets, dirty));
    }

    /**
     * A null item is ignored; otherwise it is wrapped in a one-element list and handled like a
     * batch delete.
     */
    public final void deleteDocumentItem(DocumentItem documentItem) {
        if (null != documentItem) {
            List<DocumentItem> documentItemList = new ArrayList<DocumentItem>();
            documentItemList.add(documentItem);
            deleteDocumentItems(documentItemList);
        }
    }

    /**
     * 批量删除文档条目
     */
    public final void deleteDocumentItems(List<DocumentItem> documentItemList) {

        postTask(new DeleteItemsTask(this, documentItemList));
    }

    public final void addDocumentItems(List<DocumentSet> documentSetList, List<DocumentItem> documentItemList) {

        // AddItemsTask takes items before sets, so the arguments are passed in swapped order here.
        postTask(new AddItemsTask(this, documentItemList, documentSetList));
    }

    public final void modifyDocumentSet(DocumentSet documentSet) {

        postTask(new ModifyDocumentSetTask(this, documentSet));
    }

    public final void modifyDocumentItem(DocumentItem oldDocumentItem, DocumentItem newDocumentItem) {

        postTask(new ModifyItemTask(this, oldDocumentItem, newDocumentItem));
    }

    /**
     * 通知有脏数据需要同步
     */
    public final void syncBatch() {

        postTask(new BatchSyncTask(this));
    }

    /**
     * 文档条目重排序
     */
    public final void sortDocumentItems(List<DocumentItem> documentItemList) {

        postTask(new SortItemsTask(this, documentItemList));
    }

    /**
     * With execute true the task is queued and ExecuteNextTask is run; with false it is only
     * queued.
     */
    void addTask(SyncTask syncTask, boolean execute) {

        postTask(new AddTaskRunnable(this, syncTask, execute));
    }

    /**
     * 子任务执行失败
     */
    public final void onTaskExecuteFail(SyncTask syncTask) {
        Logger.debug(TAG, "onTaskExecuteFail() syncTask = " + syncTask);

        // Routing the outcome through postTask keeps queue and flag changes on the sync thread
        // whichever thread reports the result.
        postTask(new TaskFailTask(this, syncTask));
    }

    /**
     * 子任务执行冲突
     */
    public final void onTaskExecuteConflict(final SyncTask syncTask) {
        Logger.debug(TAG, "onTaskExecuteConflict() syncTask = " + syncTask);

        // A conflict discards nothing itself but leads to a full update that replaces the whole
        // queue.
        postTask(new TaskConflictTask(this, syncTask));
    }

    /***
     * 子任务执行成功
     */
    public final void onTaskExecuteSuccess(SyncTask syncTask) {
        Logger.debug(TAG, "onTaskExecuteSuccess() syncTask = " + syncTask);

        postTask(new TaskSuccessTask(this, syncTask));
    }
}
