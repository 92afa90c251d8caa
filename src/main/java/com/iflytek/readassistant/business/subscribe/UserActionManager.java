/*
 * Builds user behavior reports for the server. Each static record method turns its arguments into
 * UserActionEntry items through createEntry and wraps them in UserAction objects under a fixed or
 * given action name. The list is then sent with UploadUserSubscribeRequestHelper.sendRequest. Only
 * the subscribe methods pass a caller callback; the others pass null. No state is kept between
 * calls. Because the upload drops entries with empty values, a null or empty argument is simply
 * left out of the report rather than failing it.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 封装用户行为相关的请求的类
 */
public class UserActionManager {

    private UploadUserSubscribeRequestHelper requestHelper;
    private static UserActionManager instance;

    private UserActionManager() {
        requestHelper = new UploadUserSubscribeRequestHelper();
    }

    /**
     * Lazily creates the single manager with a check, a class lock and a second check. The record
     * methods are static and do not need this instance.
     */
    public static final UserActionManager getInstance() {
        if (instance == null) {
            synchronized (UserActionManager.class) {
                if (instance == null) {
                    instance = new UserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 记录点击事件
     * 
     * @param articleId 稿件id
     * @param type 稿件类型
     * @param source 来源
     */
    public static void recordClickAction(String articleId, String type, String source) {
        // Builds one "click" action with entries in the order articleId, source, type. For
        // example, ("42", "1", null) uploads articleId=42 and type=1, because the upload helper
        // drops the null source entry.
        Logger.debug("UserActionManager", "recordClickAction()| articleId = " + articleId + ", type = "
                + type + ", source = " + source);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry articleIdEntry = createEntry("articleId", articleId);
        UserActionEntry sourceEntry = createEntry("source", source);
        UserActionEntry typeEntry = createEntry("type", type);
        entryList.add(articleIdEntry);
        entryList.add(sourceEntry);
        entryList.add(typeEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction clickAction = new UserAction();
        clickAction.setAction("click");
        clickAction.setEntries(entryList);
        userActionList.add(clickAction);
        // A null callback is passed, so this void method gives its caller no result.
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 记录播报事件
     * 
     * @param articleId 稿件id
     * @param type 稿件类型
     * @param speakerId 发音人id
     * @param vcn 音色
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static void recordBroadcastAction(String articleId, String type, String speakerId,
            String vcn, String startTime, String endTime) {
        // Builds one "broadcast" action with six entries. The time keys are lowercase starttime
        // and endtime, and the times arrive as strings, so their format is up to the caller. A
        // null or empty argument drops only its own entry.
        Logger.debug(
                "UserActionManager",
                "recordBroadcastAction()| articleId = " + articleId + ", type = " + type
                        + ", speakerId = " + speakerId + ", vcn = " + vcn + ", startTime = "
                        + startTime + ", endTime = " + endTime);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry articleIdEntry = createEntry("articleId", articleId);
        UserActionEntry typeEntry = createEntry("type", type);
        UserActionEntry speakerIdEntry = createEntry("speakerId", speakerId);
        UserActionEntry vcnEntry = createEntry("vcn", vcn);
        UserActionEntry startTimeEntry = createEntry("starttime", startTime);
        UserActionEntry endTimeEntry = createEntry("endtime", endTime);
        entryList.add(articleIdEntry);
        entryList.add(typeEntry);
        entryList.add(speakerIdEntry);
        entryList.add(vcnEntry);
        entryList.add(startTimeEntry);
        entryList.add(endTimeEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction broadcastAction = new UserAction();
        broadcastAction.setAction("broadcast");
        broadcastAction.setEntries(entryList);
        userActionList.add(broadcastAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 稿件动作，如收藏等
     * 
     * @param favoriteAction 动作名称
     * @param articleId 稿件id
     * @param type 稿件类型
     * @param source 来源
     */
    public static void recordFavoriteAction(String favoriteAction, String articleId, String type,
            String source) {
        // Uses the caller's action name as is, with entries articleId, type and source. A null or
        // empty favoriteAction still produces an action object, since neither this method nor the
        // upload helper checks it.
        Logger.debug("UserActionManager", "recordFavoriteAction()| action = " + favoriteAction
                + ", articleId = " + articleId + ", type = " + type + ", source = " + source);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry articleIdEntry = createEntry("articleId", articleId);
        UserActionEntry typeEntry = createEntry("type", type);
        UserActionEntry sourceEntry = createEntry("source", source);
        entryList.add(articleIdEntry);
        entryList.add(typeEntry);
        entryList.add(sourceEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction clickFavoriteAction = new UserAction();
        clickFavoriteAction.setAction(favoriteAction);
        clickFavoriteAction.setEntries(entryList);
        userActionList.add(clickFavoriteAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 稿件动作，多个稿件一起上报
     * 
     * @param action 动作
     * @param userBehaviors key为articleId、type、source
     */
    public static void recordFavoriteMaps(String action,
            List<HashMap<String, String>> userBehaviors) {
        // Sends each map as its own action, all with the same name, in one upload. Only the keys
        // articleId, type and source are read; any other keys in a map are ignored.
        Logger.debug("UserActionManager", "recordFavoriteAction()| action = " + action
                + ", extraMapList = " + userBehaviors);
        // A null or empty list sends nothing at all, unlike the single-item methods, which always
        // upload.
        if (!CommonUtils.isCollectionEmpty(userBehaviors)) {
            List<UserAction> userActionList = new ArrayList<>();
            String articleId;
            String type;
            String source;
            List<UserActionEntry> feedsModelList;
            for (HashMap<String, String> extraMap : userBehaviors) {
                // Null maps are skipped. If every map is null, the empty action list makes
                // sendRequest take its error branch.
                if (extraMap != null) {
                    articleId = extraMap.get("articleId");
                    type = extraMap.get("type");
                    source = extraMap.get("source");
                    // A fresh entry list for each map keeps the actions' entries separate, even
                    // though the variables are reused across iterations.
                    feedsModelList = new ArrayList<>();
                    UserActionEntry articleIdEntry, typeEntry, sourceEntry;
                    articleIdEntry = createEntry("articleId", articleId);
                    typeEntry = createEntry("type", type);
                    sourceEntry = createEntry("source", source);
                    feedsModelList.add(articleIdEntry);
                    feedsModelList.add(typeEntry);
                    feedsModelList.add(sourceEntry);
                    UserAction articleAction = new UserAction();
                    articleAction.setAction(action);
                    articleAction.setEntries(feedsModelList);
                    userActionList.add(articleAction);
                }
            }

            UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
        }
    }

    /**
     * 记录订阅和取消订阅操作
     */
    public static void recordSubscribeAction(String subscribeAction, String subId,
            Callback<Object> subscribeResultCallback) {
        // Sends a single action named by subscribeAction with one subId entry, and passes the
        // caller's callback on to the upload. An empty subId leaves the action with no entries,
        // yet it is still uploaded.
        Logger.debug("UserActionManager", "recordSubscribeAction()| action= " + subscribeAction
                + " subId= " + subId);
        List<UserActionEntry>  listBack = new ArrayList<>();
        UserActionEntry subIdEntry = createEntry("subId", subId);
        listBack.add(subIdEntry);
        List<UserAction> userActionListBack = new ArrayList<>();
        UserAction userAction = new UserAction();
        userAction.setAction(subscribeAction);
        userAction.setEntries(listBack);
        userActionListBack.add(userAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionListBack, subscribeResultCallback);
    }

    /**
     * 记录多个公众号 的 订阅和取消订阅操作
     */
    public static void recordSubscribeActions(String subscribeAction, List<String> subIdList,
            Callback<Object> subscribeResultCallback) {
        // Builds one action per non-empty subId, all with the same action name, and uploads them
        // together with the caller's callback. For example, ["a", "", null, "b"] yields two
        // actions. The list itself is iterated directly, so it must not be null.
        Logger.debug("UserActionManager", "recordSubscribeAction()| action= " + subscribeAction
                + " subIdList= " + subIdList);
        List<UserActionEntry> listBack;
        UserActionEntry subIdEntry;
        List<UserAction> userActionListBack = new ArrayList<>();
        UserAction userAction;
        for (String subId : subIdList) {
            if (!CommonUtils.isCharSequenceEmpty(subId)) {
                // A new entry list and action for each id keep the ids from sharing one action.
                listBack = new ArrayList<>();
                subIdEntry = createEntry("subId", subId);
                listBack.add(subIdEntry);
                userAction = new UserAction();
                userAction.setAction(subscribeAction);
                userAction.setEntries(listBack);
                userActionListBack.add(userAction);
            }
        }

        // If every id was empty, the list is empty and sendRequest passes "300006" to the callback
        // through CallbackUtils instead of sending.
        UploadUserSubscribeRequestHelper.sendRequest(userActionListBack, subscribeResultCallback);
    }

    /**
     * 搜索记录
     * 
     * @param searchWords 搜索词
     * @param stype 搜索结果类型
     * @param sresult 搜索结果
     */
    public static void recordSearchAction(String searchWords, String stype, String sresult) {
        // Builds one "search" action with entries keyed searchwords, stype and sresult. An empty
        // search word drops only that entry, and the other two are still uploaded.
        Logger.debug(
                "UserActionManager",
                "recordSearchAction()| searchwords = " + searchWords + ", stype = " + stype
                        + ", sresult = " + sresult);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry searchWordsEntry = createEntry("searchwords", searchWords);
        UserActionEntry stypeEntry = createEntry("stype", stype);
        UserActionEntry sresultEntry = createEntry("sresult", sresult);
        entryList.add(searchWordsEntry);
        entryList.add(stypeEntry);
        entryList.add(sresultEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction clickAction = new UserAction();
        clickAction.setAction("search");
        clickAction.setEntries(entryList);
        userActionList.add(clickAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 分享行为记录
     * 
     * @param articleId 稿件id
     * @param type 稿件类型
     * @param source 来源
     */
    public static void recordShareAction(String articleId, String type, String source) {
        // Same three entries as recordFavoriteAction (articleId, type, source), under the fixed
        // action name "share".
        Logger.debug("UserActionManager", "recordShareAction()| articleId = " + articleId + ", type = "
                + type + ", source = " + source);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry articleIdEntry = createEntry("articleId", articleId);
        UserActionEntry typeEntry = createEntry("type", type);
        UserActionEntry sourceEntry = createEntry("source", source);
        entryList.add(articleIdEntry);
        entryList.add(typeEntry);
        entryList.add(sourceEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction sourceAction = new UserAction();
        sourceAction.setAction("share");
        sourceAction.setEntries(entryList);
        userActionList.add(sourceAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 活动分享的行为记录
     */
    public static void recordShareEarnRewardAction(String articleId, String shareId,
            String activityStr) {
        // Builds one "activityshare" action with entries articleId, shareId and activityStr.
        // activityStr is sent unchanged as a single value.
        Logger.debug("UserActionManager", "recordShareEarnRewardAction() articleId = " + articleId
                + ", shareId = " + shareId + ", activityStr = " + activityStr);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry articleIdEntry = createEntry("articleId", articleId);
        UserActionEntry shareIdEntry = createEntry("shareId", shareId);
        UserActionEntry activitiyStrEntry = createEntry("activityStr", activityStr);
        entryList.add(articleIdEntry);
        entryList.add(shareIdEntry);
        entryList.add(activitiyStrEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction sourceAction = new UserAction();
        sourceAction.setAction("activityshare");
        sourceAction.setEntries(entryList);
        userActionList.add(sourceAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 点击主题的行为统计
     */
    public static void recordClickThemeAction(String themeId) {
        // Single-entry "clicktheme" action. A null or empty themeId leaves it with no entries, yet
        // the action is still uploaded.
        Logger.debug("UserActionManager", "recordClickThemeAction()| themeId = " + themeId);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry themeIdEntry = createEntry("themeId", themeId);
        entryList.add(themeIdEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction clickAction = new UserAction();
        clickAction.setAction("clicktheme");
        clickAction.setEntries(entryList);
        userActionList.add(clickAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }

    /**
     * 点击小说的行为统计
     */
    public static void recordClickNovelAction(String novelId) {
        // The novel id goes under the key bookId with action "clickbook"; recordFavoriteBook uses
        // the same key.
        Logger.debug("UserActionManager", "recordClickNovelAction()| novelId = " + novelId);
        List<UserActionEntry> entryList = new ArrayList<>();
        UserActionEntry novelIdEntry = createEntry("bookId", novelId);
        entryList.add(novelIdEntry);
        List<UserAction> userActionList = new ArrayList<>();
        UserAction clickAction = new UserAction();
        clickAction.setAction("clickbook");
        clickAction.setEntries(entryList);
        userActionList.add(clickAction);
        UploadUserSubscribeRequestHelper.sendRequest(userActionList, null);
    }


    /**
     * 收藏小说统计
     */
    public static void recordFavoriteBook(String novelId) {
        // Single bookId entry under the action name set below, sent with no callback.
        Logger.debug("UserActionManager", "recordFavoriteBook()| novelId = " + novelId);
        List<UserActionEntry> entryList=new ArrayList<>();
        UserActionEntry novelIdEntry=createEntry("bookId",novelId);
        entryList.add(novelIdEntry);

        List<UserAction> userActionList=new ArrayList<>();
        UserAction favoriteAction=new UserAction();
        favoriteAction.setAction("favoritebook ");
        favoriteAction.setEntries(entryList);
        userActionList.add(favoriteAction);

        UploadUserSubscribeRequestHelper.sendRequest(userActionList,null);
    }

    /**
     * Returns null only for an empty key, and the upload helper skips null entries. Every call
     * here passes a literal key, so a real entry is always made. The value is stored unchecked,
     * even when null, and is filtered later at upload time.
     */
    private static UserActionEntry createEntry(String key, String value) {
        if (CommonUtils.isCharSequenceEmpty(key)) {
            return null;
        }

        UserActionEntry uaEntry = new UserActionEntry();
        uaEntry.setKey(key);
        uaEntry.setValue(value);
        return uaEntry;
    }
}
