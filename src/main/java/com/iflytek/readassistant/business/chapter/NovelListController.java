/*
 * Keeps the saved novel list in a column-cache database and announces changes on the NOVEL_LIST
 * event channel. One lazily created instance owns the database helper. loadNovels initialises the
 * helper, and on completion NovelListInitCallback posts a FlagState with enabled true; add, update
 * and delete post one with false. Deletes also post a BookFilter holding the removed novels and
 * hand a Runnable to EventBus2 that removes their cache folders. getAllNovels sorts by order
 * value, largest first, and searchNovels returns marked-up copies of the novels whose title or
 * author contains the search text.
 */
package com.iflytek.readassistant.business.chapter;

import android.text.TextUtils;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.book.filter.BookFilter;
import com.iflytek.readassistant.business.book.filter.FlagState;
import com.iflytek.readassistant.business.data.cache.document.ColumnCacheDbHelper;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.metadata.NovelUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小说列表管理类
 * 小说数据管理中心，对外提供小说列表数据操作api
 */
public class NovelListController {

    private static final String NOVEL_LIST_CONTROLLER = "NovelListController";

    /**
     * Created in the constructor; lookups and removals use the novel id as the key.
     */
    private ColumnCacheDbHelper database;

    //单例模式
    private static NovelListController instance = null;

    /**
     * 私有初始化函数
     */
    private NovelListController() {
        this.database = new ColumnCacheDbHelper(ReadAssistantApp.getAppContext());
    }

    /**
     * @return 单例对象
     */
    public static NovelListController getInstance() {
        // Check, lock, then check again: only the first caller to take the lock creates the
        // instance, and later calls return it without locking.
        if (instance == null) {
            synchronized (NovelListController.class) {
                if (instance == null) {
                    instance = new NovelListController();
                }
            }
        }
        return instance;
    }

    /**
     * 加载小说列表
     */
    public final void loadNovels() {
        if (database != null) {
            // When the helper reports completion, the callback posts the list-changed event with
            // enabled true; in these files that is the only place true is posted.
            database.init(new NovelListInitCallback(this));
        }
    }

    /**
     * 增加小说列表中的条目
     *
     * @param novelItem 小说条目
     */
    public final void addNovel(NovelItem novelItem) {

        if (novelItem == null) {
            Logger.warn(NOVEL_LIST_CONTROLLER, "insertOrUpdatePlayListInfo but info is empty");
            return;
        }

        // A novel whose id is already stored is dropped silently: no statistics event and no
        // list-changed event.
        NovelItem info = (NovelItem) this.database.findFirst(novelItem.getNovelId());
        if (info != null) {
            Logger.debug(NOVEL_LIST_CONTROLLER, "insertItem()| has item, not exist");
            return;
        }

        // The statistics event is recorded only for novels that are really new, and before the
        // insert.
        DataStatisticsHelper.recordOpEventWithParams(
                "FT11003",
                EventExtraBuilder.create()
                        .setExtra("d_type", "4")
                        .setExtra("d_source", null)
                        .setExtra("d_article_id", null)
                        .setExtra("d_title", novelItem.getTitle())
                        .setExtra("d_url", null)
                        .getExtras()
        );

        // The order value is the insertion time, and getAllNovels sorts it largest first, so the
        // newest novel is listed first. Example: novels added at times 1000 and 2000 list as 2000,
        // then 1000.
        novelItem.setOrder(System.currentTimeMillis());
        database.add(novelItem);

        //通知小说列表变化
        postListChanged(false);
    }

    /**
     * 根据小说Id删除
     *
     * @param novelId 小说Id
     */
    public final void deleteNovel(String novelId) {

        if (TextUtils.isEmpty(novelId)) {
            Logger.warn(NOVEL_LIST_CONTROLLER, "deleteItemByKey but novelId is empty");
            return;
        }

        // The stored item is fetched before removal so that it can still go into the BookFilter
        // and the cache-deletion task.
        NovelItem novelItem = (NovelItem) database.findFirst(novelId);

        if (novelItem == null) {
            Logger.debug(NOVEL_LIST_CONTROLLER, "deleteItemByKey()| novel not exists, return");
            return;
        }

        database.removeByParam(novelId);

        //通知小说列表变化
        postListChanged(false);

        // Events go out in a fixed order: list changed, then the deleted filter, then the task
        // that removes cached files after the database row is gone.
        postNovelsDeleted(novelItem);

        //删除小说的缓存文件
        EventBus2.getDefault().post(new RemoveNovelTask(this, novelItem));
    }

    /**
     * 删除列表条目
     *
     * @param itemList 待删除的小说列表
     */
    public final void deleteNovels(List<NovelItem> itemList) {
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            Logger.debug(NOVEL_LIST_CONTROLLER, "deleteList()| param is empty");
            return;
        }

        // Nothing checks whether the given novels exist, so the events and the file deletion cover
        // every item passed in.
        database.removeList(itemList);
        NovelItem[] delList = new NovelItem[itemList.size()];
        itemList.toArray(delList);

        //通知小说列表变化
        postListChanged(false);

        // The deletion task gets its own copy of the list, so later changes to the caller's list
        // do not affect which folders are removed.
        postNovelsDeleted(delList);

        //删除小说的缓存文件
        EventBus2.getDefault().post(new RemoveNovelsTask(this, new ArrayList<>(itemList)));
    }

    /**
     * 更新小说列表中的条目
     *
     * @param novelItem 小说条目
     */
    public final void updateNovel(NovelItem novelItem) {
        if (novelItem == null) {
            Logger.warn(NOVEL_LIST_CONTROLLER, "updateItem item is empty");
            return;
        }

        if (database != null) {
            // The list-changed event is posted whether or not anything was stored.
            database.update(novelItem);
        }
        postListChanged(false);
    }

    /**
     * 根据小说主键查找小说
     *
     * @param novelKey 小说主键
     * @return 小说，不存在时为null
     */
    public final NovelItem getNovel(String novelKey) {
        return (NovelItem) database.findFirst(novelKey);
    }

    /**
     * 获取全部小说
     *
     * @return 小说列表
     */
    public final List<NovelItem> getAllNovels() {

        // The list returned by queryAll is sorted in place; null is passed back unchanged.
        List<NovelItem> infoList = database.queryAll();

        //按照排序时间从大到小排序
        if (infoList != null) {
            Collections.sort(infoList, new NovelUpdateTimeComparator(this));
        }
        return infoList;
    }

    /**
     * 清除指定小说的更新状态
     *
     * @param novelItem 小说
     */
    public static void clearUpdateFlag(NovelItem novelItem) {
        Logger.debug(NOVEL_LIST_CONTROLLER, "setUpdate() novelItem = " + novelItem + ", hasUpdate = false");

        if (novelItem != null) {
            // Nothing happens unless a current source site exists. In that case its flag is
            // cleared, along with every site in the list that has the same site id, and then
            // updateNovel saves the change and posts a list-changed event.
            NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
            if (novelSourceSite != null) {
                novelSourceSite.clearHasUpdate();
                //同时清除列表中同一源站的状态
                List<NovelSourceSite> novelSourceSiteList = novelItem.getNovelSourceSiteList();
                if (!CollectionUtils.isCollectionEmpty(novelSourceSiteList)) {
                    for (NovelSourceSite novelSourceSiteItem : novelSourceSiteList) {
                        if (StringUtils.isEqual(novelSourceSiteItem.getSiteId(), novelSourceSite.getSiteId())) {
                            novelSourceSiteItem.clearHasUpdate();
                        }
                    }
                }

                getInstance().updateNovel(novelItem);
            }
        }
    }

    /**
     * 判断小说是否有更新
     *
     * @param novelItem 检验对象
     * @return true 有更新
     */
    public static boolean hasUpdate(NovelItem novelItem) {
        // Only the current source site's flag is checked; other sites in the list are ignored.
        boolean hasUpdate = false;
        if (novelItem != null) {
            NovelSourceSite novelSourceSite = novelItem.getCurrentSourceSite();
            if (novelSourceSite != null) {
                hasUpdate = novelSourceSite.isHasUpdate();
            }
        }
        return hasUpdate;
    }

    /**
     * 根据书名或者作者名字进行过滤
     *
     * @param text 过滤关键字
     * @return 过滤结果
     */
    public final List<NovelItem> searchNovels(String text) {
        // Returns null for null or blank text, or when there are no novels; otherwise it returns a
        // list, possibly empty. Matching uses case-sensitive contains on the trimmed text, so " 三
        // " searches for "三".
        List<NovelItem> result = null;
        if (text != null) {
            text = text.trim();
        }
        if (!StringUtils.isEmpty(text)) {
            List<NovelItem> novelItemList = getAllNovels();
            if (!CollectionUtils.isCollectionEmpty(novelItemList)) {
                result = new ArrayList<>();
                //查询关键字高亮显示
                String highlightColorStr = UiUtils.colorToHex(
                        SkinManager.getInstance().getResources().getColor(R.color.ra_color_main));
                for (NovelItem novelItem : novelItemList) {
                    String novelTitle = novelItem.getTitle();
                    String novelAuthor = null;
                    // The author comes from the server info derived from the item and may be null,
                    // in which case only the title is matched.
                    ServerNovelInfo novelInfo = NovelUtils.toNovelInfo(novelItem);
                    if (novelInfo != null) {
                        novelAuthor = novelInfo.getAuthor();
                    }
                    //根据关键字匹配小说书名或者作者刷选
                    boolean matched = false;
                    if (!StringUtils.isEmpty(novelTitle)) {
                        matched = novelTitle.contains(text);
                    }
                    if (!matched && !StringUtils.isEmpty(novelAuthor)) {
                        matched = novelAuthor.contains(text);
                    }

                    if (matched) {
                        // Markup goes on a copy so that the stored novel is left unchanged.
                        NovelItem copyItem = novelItem.copy();
                        if (!StringUtils.isEmpty(novelTitle)) {
                            // replace wraps every occurrence: for title "ab-ab" and text "ab",
                            // both are wrapped in a colored font tag for display and in hl tags
                            // for the origin form. When the match came from the author only, the
                            // title has nothing to replace and is copied as it is.
                            copyItem.setHighLightTitle(novelTitle.replace(text, ""
                                    + "<font color=\"" + highlightColorStr + "\">"
                                    + text
                                    + "</font>"));
                            copyItem.setOriginTitle(novelTitle.replace(text, ""
                                    + "<hl>"
                                    + text
                                    + "</hl>"));
                        }
                        // The author gets the same two forms of markup, built the same way as the
                        // title's.
                        if (!StringUtils.isEmpty(novelAuthor)) {
                            copyItem.setHighLightAuthor(novelAuthor.replace(text, ""
                                    + "<font color=\"" + highlightColorStr + "\">"
                                    + text
                                    + "</font>"));
                            copyItem.setOriginAuthor(novelAuthor.replace(text, ""
                                    + "<hl>"
                                    + text
                                    + "</hl>"));
                        }

                        result.add(copyItem);
                    }
                }
            }
        }

        return result;
    }


    /**
     * 通知小说列表变化
     *
     * @param isInitFinished 是否初始化完成
     */
    public static void postListChanged(boolean isInitFinished) {
        // The enabled flag tells listeners whether this is the notice that initial loading has
        // finished (true) or a later edit (false).
        FlagState flagState = new FlagState();
        flagState.setEnabled(isInitFinished);
        EventBusRegistry.getEventBus(EventChannel.NOVEL_LIST).post(flagState);
    }

    /**
     * 通知广播有小说被删除
     *
     * @param novelItems 小说列表
     */
    private static void postNovelsDeleted(NovelItem... novelItems) {
        // The BookFilter carries the removed novels, so listeners on the same channel can tell
        // which novels were deleted.
        BookFilter filter = new BookFilter(novelItems);
        EventBusRegistry.getEventBus(EventChannel.NOVEL_LIST).post(filter);
    }

}
