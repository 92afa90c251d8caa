/*
 * Keeps the status-bar notifications for downloads in step with download state. Incoming
 * DownloadInfo updates are sorted into an active map (waiting, pending or running) and a finished
 * map (success or error, with the view flag unset). refreshActiveNotifications and
 * refreshFinishedNotifications rebuild from those maps a progress notification under id 1012 and a
 * summary under id 1010. Each is built as a NotificationItem, and postNotification turns it into a
 * Notification posted under the tag DownloadNotification. add and addAll are synchronized, while
 * removeById and clear are not.
 */
package com.iflytek.readassistant.ui.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.download.DownloadController;
import com.iflytek.readassistant.base.download.DownloadManager;
import com.iflytek.readassistant.base.download.DownloadQueue;
import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;
import com.iflytek.readassistant.base.notification.NotificationHelper;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载的通知消息栏监听器
 */
public final class DownloadNotificationManager implements DownloadQueue {
    private Context context;
    private NotificationHelper notificationHelper;
    /**
     * Holds the item built for the active-download notification; each rebuild clears it and
     * refills it with a single entry under 1012.
     */
    private ConcurrentHashMap<Long, NotificationItem> notificationItems;
    /**
     * Downloads keyed by download id that were last seen active and visible; entries leave when a
     * download finishes, stops or is removed, and refreshActiveNotifications also filters out any
     * that are no longer active.
     */
    private ConcurrentHashMap<Long, DownloadInfo> activeDownloads;
    /**
     * Finished or failed visible downloads whose view flag is unset, keyed by download id and
     * rebuilt wholesale by loadFinishedDownloads.
     */
    private ConcurrentHashMap<Long, DownloadInfo> finishedDownloads;

    public DownloadNotificationManager(Context context) {
        this.context = context;
        // This NotificationHelper from base.notification posts and cancels notifications; the
        // same-named class in this package is used only to build the Notification objects.
        this.notificationHelper = NotificationHelper.getInstance(context);
        this.notificationItems = new ConcurrentHashMap();
        this.activeDownloads = new ConcurrentHashMap();
        this.finishedDownloads = new ConcurrentHashMap();
    }

    /**
     * 通过下载Id取消通知。
     * @param id 下载Id
     */
    @Override
    public final void removeById(long id) {
        Logger.d("DownloadNotification", "cancelNotification id = " + id);
        // These three values are notification ids, not download ids, so they are cancelled
        // directly. 1012 must stay in this list, because refreshFinishedNotifications calls
        // removeById(1012) whenever no download is active, and the other branch would call
        // refreshFinishedNotifications again without end.
        if(id == 1012 || id == 1010 || id == 1011){
            this.notificationHelper.cancelNotification("DownloadNotification", id);
        } else {
            // The finished entry is dropped only when the DownloadManager record still counts as
            // finished or failed and visible; a missing record, or one whose view flag is set,
            // leaves the finished map as it is.
            DownloadInfo info = DownloadManager.getInstance(this.context.getApplicationContext()).getDownloadById(id);
            this.activeDownloads.remove(id);
            if (info != null && isFinishOrErrorAndVisible(info)) {
                this.finishedDownloads.remove(id);
            }
            // Both notifications are rebuilt from what remains; an empty active map makes
            // refreshFinishedNotifications cancel the 1012 notification.
            refreshActiveNotifications();
            refreshFinishedNotifications();
        }
    }

    /**
     * 取消所有的下载通知。
     */
    @Override
    public final void clear() {
        // Only the finished map is emptied; activeDownloads keeps its entries, so the next refresh
        // can post the active notification again.
        Logger.d("DownloadNotification", "cancelAllNotification");
        this.notificationHelper.cancelAllNotifications();
        this.finishedDownloads.clear();
    }

    /**
     * Branches are tried in order and the first match wins: the 1013 reminder, then active, then
     * finished or failed, then invisible or not stopped, and last visible and stopped.
     */
    @Override
    public final synchronized void add(DownloadInfo info) {
        if (info != null) {
            if (info.getId() == 1013) {
                Logger.d("DownloadNotification", "updateNotification | updateUnFinishNotification");
                // Id 1013 is not treated as a download: a fixed unfinished-downloads reminder is
                // posted under id 1013, with no click intent because buildContentIntent(null)
                // returns null.
                NotificationItem item = new NotificationItem();
                Intent intent = buildContentIntent(null);
                item.icon = R.drawable.ra_ic_app_logo;
                item.text = "您有未完成下载任务";
                item.contentIntent = intent;
                item.secondaryIntent = null;
                item.ongoing = false;
                item.id = 1013;
                item.addLine("内容提示：", 0, 0);
                postNotification(item);
            } else if (isActiveAndVisible(info)) {
                Logger.d("DownloadNotification", "updateNotification | isActiveAndVisible infoId = " + info.getId() + " info visibility = " + info.getVisibility());
                this.activeDownloads.put(info.getId(), info);
                refreshActiveNotifications();
            } else if (isFinishOrErrorAndVisible(info)) {
                Logger.d("DownloadNotification", "updateNotification | isFinishOrErrorAndVisible infoId = " + info.getId());
                // The finished map is reloaded from DownloadController instead of just adding
                // info, so it also picks up other finished downloads and drops any whose view flag
                // was set since.
                loadFinishedDownloads();
                this.activeDownloads.remove(info.getId());
                refreshActiveNotifications();
                refreshFinishedNotifications();
            } else if (!info.isVisible() || info.getStatus() != DownloadStatus.stopped) {
                // An invisible download has its entries removed. A visible one that reaches this
                // point is neither active nor stopped, for example a success whose view flag is
                // set; buildDownloadItem returns null for that status, so postNotification skips
                // it.
                if (!info.isVisible()) {
                    removeById(info.getId());
                } else if (info.isVisible()) {
                    refreshActiveNotifications();
                    postNotification(buildDownloadItem(null, info));
                }
            } else {
                Logger.d("DownloadNotification", "updateNotification | isStoppedAndVisible infoId = " + info.getId());
                // A stopped, visible download leaves the active set; if none are left the 1012
                // progress notification is cancelled, otherwise both notifications are rebuilt for
                // the rest.
                this.activeDownloads.remove(info.getId());
                if (this.activeDownloads.size() == 0) {
                    removeById(1012);
                } else {
                    refreshActiveNotifications();
                    refreshFinishedNotifications();
                }
            }
        }
    }

    @Override
    public final synchronized void addAll(Collection downloadInfos) {
        // Entries must be DownloadInfo objects, since the raw collection is iterated as
        // DownloadInfo; a null or empty collection does nothing.
        if ((downloadInfos != null) && !downloadInfos.isEmpty()) {
            ArrayList list = new ArrayList();
            Collection<DownloadInfo> infos = downloadInfos;
            for (DownloadInfo info : infos) {
                // Unlike add, this never touches the finished map: finished downloads fall into
                // the list posted below.
                if (isActiveAndVisible(info)) {
                    this.activeDownloads.put(info.getId(), info);
                }else if (!info.isVisible()) {
                    removeById(info.getId());
                } else {
                    list.add(info);
                }
            }
            refreshActiveNotifications();
            // Visible but inactive downloads are posted one by one after the active refresh. Every
            // item from buildDownloadItem uses id 1012, so each post replaces the one before it,
            // and downloads that are neither active nor stopped give null and are skipped.
            for (DownloadInfo info : (ArrayList<DownloadInfo>)list) {
                postNotification(buildDownloadItem(null, info));
            }
        }
    }

    /**
     * 重新写下载的通知栏
     */
    private void createMultiActiveNotification(List<DownloadInfo> infoList) {
        NotificationItem notificationItem = null;
        // An empty list does nothing, so any existing 1012 notification stays as it was.
        if (!infoList.isEmpty()) {
            this.notificationItems.clear();
            if (infoList.size() > 1) {
                if (infoList.size() <= 0) {
                    Logger.d("DownloadNotification", "createMutiActiveNotification | download info is null or size less 1");
                    notificationItem = null;
                } else {
                    long infoId = 0;
                    DownloadInfo latestInfo = null;
                    if (infoList.size() != 0) {
                        long minId = 0;
                        DownloadInfo minInfo = null;
                        // Picks the entry with the largest id and shows it as the one being
                        // downloaded: ids 5, 9, 7 give 9, and if no id is above zero nothing is
                        // picked.
                        for (DownloadInfo target : infoList) {
                            DownloadInfo downloadInfo;;
                            if (target.getId() > minId) {
                                infoId = target.getId();
                                downloadInfo = target;
                            } else {
                                infoId = minId;
                                downloadInfo = minInfo;
                            }
                            minInfo = downloadInfo;
                            minId = infoId;
                        }
                        latestInfo = minInfo;
                    }
                    if (latestInfo == null) {
                        notificationItem = null;
                    } else {
                        // With ids 5, 9, 7 the title is 共3项下载任务, 正在下载 followed by the title of
                        // download 9, and buildDownloadItem uses it in place of the download's own
                        // title.
                        String title = infoList.size() == 1 ? "正在下载" + latestInfo.getTitle() : "共" + infoList.size() + "项下载任务, 正在下载" + latestInfo.getTitle();
                        notificationItem = buildDownloadItem(title, latestInfo);
                    }
                }
            } else {
                // A single active download keeps its own title, because null is passed as the
                // content.
                DownloadInfo downloadInfo = infoList.iterator().next();
                Logger.d("DownloadNotification", "DownloadInfo type : " + downloadInfo.getType() + " , visibility : " + downloadInfo.isVisible() + " , status : " + downloadInfo.getStatus());
                notificationItem = buildDownloadItem(null, downloadInfo);
            }
            this.notificationItems.put((long) 1012, notificationItem);
            for (NotificationItem item : this.notificationItems.values()) {
                Logger.e("DownloadNotification", "update download item id : " + item.id);
                postNotification(item);
            }
        }
    }

    private void createFinishedNotification(List<DownloadInfo> downloads) {
        int i = 0;
        int error = 0;
        int success = 0;
        NotificationItem notificationItem = null;
        if (!downloads.isEmpty()) {
            if (downloads.size() <= 0) {
                Logger.d("DownloadNotification", "createMutiActiveNotification | download info is null or size less 1");
            } else {
                long [] ids = new long[downloads.size()];
                i = 0;
                // Counts successes and errors across the list, then builds the summary once the
                // index reaches the end and breaks out of the loop.
                while (true) {
                    if (i < downloads.size()) {
                        ids[i] = downloads.get(i).getId();
                        if (downloads.get(i).getStatus() == DownloadStatus.error) {
                            error++;
                        } else if (downloads.get(i).getStatus() == DownloadStatus.success) {
                            success++;
                        }
                        i++;
                    } else {
                        String title = this.context.getResources().getString(R.string.readassistant_app);
                        String text = "";
                        // The text depends on the counts: 2 successes and 1 error give 下载成功2项 ,
                        // 失败1项, a single success gives 下载成功, and 3 errors give 下载失败3项.
                        if (success > 0 && error > 0) {
                            text = "下载成功" + success + "项 , 失败" + error + "项";
                        } else if (success > 0 && error == 0) {
                            if (success == 1) {
                                text = "下载成功";
                            } else {
                                text = "下载成功" + success + "项";
                            }
                        } else if (success == 0 && error > 0) {
                            if (error == 1) {
                                text = "下载失败";
                            } else {
                                text = "下载失败" + error + "项";
                            }
                        }

                        // A lone download of type 0 gets 点击查看 appended; this matches
                        // buildContentIntent, which gives a click intent only to such a download.
                        if (!CollectionUtils.isEmpty(downloads) && downloads.size() <= 1) {
                            DownloadInfo info = downloads.get(0);
                            if (info != null) {
                                switch (info.getType()) {
                                    case 0:
                                        text = text + " , 点击查看";
                                        break;
                                }
                            }
                        }
                        Intent intent = buildContentIntent(downloads);
                        notificationItem = new NotificationItem();
                        // The summary always uses id 1010 with the app name as its line, so each
                        // rebuild replaces the previous summary.
                        notificationItem.id = 1010;
                        notificationItem.icon = R.drawable.ra_ic_app_logo;
                        notificationItem.text = text;
                        notificationItem.contentIntent = intent;
                        notificationItem.secondaryIntent = null;
                        notificationItem.ongoing = false;
                        notificationItem.addLine(title, 0, 0);
                        break;
                    }
                }
            }
            // An empty list posts nothing, leaving any earlier summary on screen.
            postNotification(notificationItem);
        }
    }


    /**
     * Returns null for invisible downloads and for statuses that are neither active nor stopped.
     * Active downloads get the system download icon and an ongoing item; stopped ones get the
     * mapped error text, the app icon and a non-ongoing item. Every item uses id 1012 and carries
     * the byte counts for the progress bar.
     */
    private NotificationItem buildDownloadItem(String content, DownloadInfo download) {
        boolean ongoing = true;
        if (!download.isVisible()) {
            return null;
        }
        Intent intent = buildContentIntent(CommonUtils.asList(new DownloadInfo[]{download}));
        DownloadStatus status = download.getStatus();
        String title = content == null ? download.getTitle() : content;
        int icon;
        String text;
        if (isActiveAndVisible(download)) {
            icon = android.R.drawable.stat_sys_download;
            if (status == DownloadStatus.running) {
                text = this.context.getString(R.string.download_running);
            } else if (status == DownloadStatus.pending) {
                text = this.context.getString(R.string.download_pending);
            }else {
                // Waiting is the only other active status, so it shows the paused text.
                text = this.context.getString(R.string.download_running_paused);
            }
        } else if (status != DownloadStatus.stopped) {
            return null;
        } else {
            // The download's error code string picks the message through HttpErrorMapper; an
            // unknown code gives the generic error text.
            int error_reasonId = HttpErrorMapper.getErrorStringId(download.getErrorCode());
            text = this.context.getString(error_reasonId);
            ongoing = false;
            icon = R.drawable.ra_ic_app_logo;
        }
        NotificationItem notificationItem = new NotificationItem();
        notificationItem.id = 1012;
        notificationItem.icon = icon;
        notificationItem.text = text;
        notificationItem.contentIntent = intent;
        notificationItem.secondaryIntent = null;
        notificationItem.ongoing = ongoing;
        notificationItem.addLine(title, download.getCurrentBytes(), download.getTotalBytes());
        return notificationItem;
    }

    private void postNotification(NotificationItem notificationItem) {
        // Null items and items with no lines are ignored, and so is an item whose first line is
        // empty.
        if ((notificationItem == null || notificationItem.lines == null) || notificationItem.lines.length == 0) {
            return;
        }
        String content = notificationItem.lines[0];
        Notification notification;
        if (!TextUtils.isEmpty(content)) {
            // The title is the first line, plus ", " and the second line when there are two, plus
            // "..." when addLine was called more than twice; every item built in this class adds
            // exactly one line, so the title is that line.
            StringBuilder title = new StringBuilder(content);
            if (notificationItem.lineCount > 1) {
                title.append(", ");
                title.append(notificationItem.lines[1]);
                if (notificationItem.lineCount > 2) {
                    title.append("...");
                }
            }
            // An ongoing item with a total of 0 bytes, meaning an unknown size, shows the paused
            // text whatever its status text was.
            if (notificationItem.ongoing && notificationItem.total <= 0) {
                notificationItem.text = this.context.getString(R.string.download_running_paused);
            }
            Logger.d("DownloadNotification",
                    "NotificationItem title : " + title.toString()
                    + " , description : " + notificationItem.text + " , id : "
                            + notificationItem.id + ", running : " + notificationItem.ongoing);
            // Ongoing items become progress notifications from their progress and total; all
            // others become plain notifications.
            if(notificationItem.ongoing){
                notification = com.iflytek.readassistant.ui.download.NotificationHelper.createProgressNotification(this.context, notificationItem.icon, notificationItem.contentIntent, notificationItem.secondaryIntent, title.toString(), notificationItem.text, notificationItem.progress, notificationItem.total);
            }else{
                // 解析系统版本号，结果未使用
                Integer.parseInt(Build.VERSION.SDK);
                notification = com.iflytek.readassistant.ui.download.NotificationHelper.createNotification(this.context, notificationItem.icon, notificationItem.contentIntent, notificationItem.secondaryIntent, title.toString(), notificationItem.text);
            }
            // The item id is reused under the DownloadNotification tag, so a later post with the
            // same id replaces this one.
            this.notificationHelper.postNotification("DownloadNotification", notificationItem.id, notification);
        }
    }


    private void refreshActiveNotifications() {
        // With an empty active map nothing is rebuilt or cancelled; entries that are no longer
        // active stay in the map but are left out of the list.
        if (!this.activeDownloads.isEmpty()) {
            ArrayList list = new ArrayList();
            for (DownloadInfo info : this.activeDownloads.values()) {
                if (isActiveAndVisible(info)) {
                    list.add(info);
                }
            }
            Logger.d("DownloadNotification", "active download size : " + list.size());
            createMultiActiveNotification(list);
        }
    }
    private void refreshFinishedNotifications() {
        if (this.activeDownloads.size() == 0) {
            Logger.d("DownloadNotification", "active download task is 0, remove active notification");
            // With no active downloads the progress notification is cancelled before the finished
            // summary is rebuilt.
            removeById(1012);
        }
        if (!this.finishedDownloads.isEmpty()) {
            ArrayList list = new ArrayList();
            for (DownloadInfo info : this.finishedDownloads.values()) {
                if (isFinishOrErrorAndVisible(info)) {
                    list.add(info);
                }
            }
            Logger.d("DownloadNotification", "finish or error download size : " + list.size());
            createFinishedNotification(list);
        }
    }


    /**
     * Active means visible with status waiting, pending or running; this never overlaps the
     * finished check below, which needs success or error.
     */
    private static boolean isActiveAndVisible(DownloadInfo info) {
        boolean isActive = false;
        Logger.d("DownloadNotification", "isActiveAndVisible");
        if (info.isVisible()) {
            DownloadStatus status = info.getStatus();
            if (status == DownloadStatus.waiting || status == DownloadStatus.pending || status == DownloadStatus.running) {
                isActive = true;
            }
        }
        return isActive;
    }

    private static boolean isFinishOrErrorAndVisible(DownloadInfo info) {
        boolean isFinish = false;
        Logger.d("DownloadNotification", "isFinishOrErrorAndVisible info get view = " + info.isViewFlag());
        if (info.isVisible()) {
            DownloadStatus status = info.getStatus();
            // Once a download's view flag is set it no longer counts as finished, even if its
            // status is success or error.
            if (!info.isViewFlag()) {
                if (status == DownloadStatus.success || status == DownloadStatus.error) {
                    isFinish = true;
                }
            }
        }
        return isFinish;
    }


    private void loadFinishedDownloads() {
        if (this.finishedDownloads != null) {
            // The map is emptied first so that downloads that no longer qualify drop out; a null
            // or empty task list leaves it empty.
            this.finishedDownloads.clear();
        }

        DownloadController manager = DownloadController.getInstance();
        ArrayList<DownloadInfo> downloads = manager.getAllTasks();
        if (downloads != null && downloads.size() > 0) {
            for (DownloadInfo info : downloads) {
                if (isFinishOrErrorAndVisible(info)) {
                    this.finishedDownloads.put(info.getId(), info);
                }
            }
        }
    }

    private static Intent buildContentIntent(List<DownloadInfo> downloadInfos) {
        Intent intent = null;

        // A non-null list must hold at least one entry, because get(0) is read whenever the size
        // is at most one; lists of two or more, and any type other than 0, give no intent.
        if ((downloadInfos != null) && (downloadInfos.size() <= 1)) {
            DownloadInfo info = downloadInfos.get(0);
            switch (info.getType()) {
                case 0://离线任务
                    intent = new Intent("com.iflytek.readassistant.lazyreader.ENTER_OFFLINE_SETTING");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
        }
        return intent;
    }
}
