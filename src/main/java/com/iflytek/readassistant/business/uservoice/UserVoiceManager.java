/*
 * Keeps the app-wide list of the user's speakers in one lazily created instance. On creation it
 * loads the list saved in settings, falls back to the built-in defaults, and posts a
 * UserVoiceEvent whenever the list is replaced. requestUserVoices2 starts a uid check followed by
 * a server query; UserVoiceManagerListener gets the outcome, clears the requesting flag and passes
 * the list to updateSpeakers, which saves it and replaces the list in memory. A user state change
 * resets the list to the defaults and requests it again. Methods that touch the list synchronize
 * on the instance.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.ui.feature.FeatureSwitchManager;
import com.iflytek.readassistant.ui.feature.GuideScene;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 发音人管理器，维护用户发音人列表
 */
public class UserVoiceManager {
    private static volatile UserVoiceManager instance;
    /**
     * Never left empty: reload fills it with saved or default entries, updateSpeakers replaces it
     * only with a non-empty list, and a state change refills the defaults, so get(0) below always
     * finds an element.
     */
    private ArrayList<UserVoice> speakers = new ArrayList();
    /**
     * Volatile and package-private so UserVoiceManagerListener can clear it from the result thread
     * and the next request sees the change.
     */
    volatile boolean requesting = false;
    /**
     * One listener is created here and reused for every request.
     */
    private Callback<List<UserVoice>> resultCallback = new UserVoiceManagerListener(this);

    /**
     * Loads the cached list (or the defaults) and registers for user state changes, which
     * onEventMainThread handles.
     */
    private UserVoiceManager() {
        reload();
        EventBusRegistry.registerIfAbsent(this, EventChannel.USER_STATE);
    }

    public static UserVoiceManager getInstance() {
        // Double-checked locking: the volatile field lets threads see a fully built instance
        // without taking the lock once it exists.
        if (instance == null) {
            synchronized (UserVoiceManager.class) {
                if (instance == null) {
                    instance = new UserVoiceManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void reload() {
        String cachedUserVoiceList = SettingsStore.getInstance("FLYSETTING").getString("SETTING_USER_VOICE_LIST");
        List userVoiceList = JsonUtils.parseObjectListSafe(cachedUserVoiceList, UserVoice.class);
        // A saved value that parses to an empty list is treated as no saved list, and the five
        // defaults are used instead.
        if (CollectionUtils.isEmpty(userVoiceList)) {
            userVoiceList = DefaultSpeakers.getDefaultSpeakers();
        }
        speakers.clear();
        speakers.addAll(userVoiceList);
        String recentSpeakerName = SettingsStore.getInstance("FLYSETTING")
                .getString("com.iflytek.readassistant.lazyreader.business.speech.document.RECENT_SPEAKER_CACHE_KEY");
        // Only when the stored recent-speaker value is exactly "18" does it look for an entry with
        // that name, appending the entry from getXiaopeiSpeaker if none is found.
        if ("18".equals(recentSpeakerName)) {
            boolean isAdd = true;
            Iterator i$ = speakers.iterator();

            while (i$.hasNext()) {
                UserVoice userVoice = (UserVoice) i$.next();
                if (StringUtils
                        .isEqual((CharSequence) (userVoice.getSpeakerInfo().getName()), (CharSequence) (recentSpeakerName))) {
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                UserVoice userVoice = DefaultSpeakers.getXiaopeiSpeaker();
                speakers.add(userVoice);
            }
        }
        // Posted on every reload, even when the resulting list matches the old one.
        postUserVoiceChanged();
    }

    /**
     * 更新发音人列表缓存
     *
     * @param userVoices 新发音人列表
     */
    public final synchronized void updateSpeakers(List<UserVoice> userVoices) {
        // Null entries are dropped first; if nothing remains, the list in memory, the saved copy
        // and listeners are all left untouched.
        List validList = CollectionUtils.filterNull(userVoices);
        if (!CollectionUtils.isEmpty(validList)) {
            // With the SHARE feature enabled, entries of type "2" are changed to "1" before
            // saving, e.g. types ["2","3"] become ["1","3"], so the saved copy also holds "1".
            if (FeatureSwitchManager.getInstance().isEnabled(GuideScene.SHARE)) {
                Iterator i$ = ((List) validList).iterator();

                while (i$.hasNext()) {
                    UserVoice userVoice = (UserVoice) i$.next();
                    if (userVoice != null && "2".equals(userVoice.getType())) {
                        userVoice.setType("1");
                    }
                }
            }

            speakers.clear();
            speakers.addAll(validList);
            // Saving the JSON here is what lets reload restore this list on the next start.
            SettingsStore.getInstance("FLYSETTING").setString("SETTING_USER_VOICE_LIST",
                    JsonUtils.listToJsonStringSafe(validList));
            postUserVoiceChanged();
        }
    }

    public final synchronized List<UserVoice> getSpeakers() {
        // Returns a new list so callers cannot change the internal one; the UserVoice objects
        // inside are still shared.
        return new ArrayList(speakers);
    }

    public final synchronized List<SpeakerInfo> getSpeakerInfos() {
        List speakerInfos = new ArrayList();
        Iterator i$ = speakers.iterator();

        while (i$.hasNext()) {
            UserVoice userVoice = (UserVoice) i$.next();
            speakerInfos.add(userVoice.getSpeakerInfo());
        }

        return speakerInfos;
    }

    /**
     * Matches with SpeakerInfo.equals and returns the first hit; null input or no match gives
     * null.
     */
    public final synchronized UserVoice findSpeakerByInfo(SpeakerInfo speakerInfo) {
        if (speakerInfo != null) {
            Iterator i$ = speakers.iterator();

            while (i$.hasNext()) {
                UserVoice userVoice = (UserVoice) i$.next();
                if (speakerInfo.equals(userVoice.getSpeakerInfo())) {
                    return userVoice;
                }
            }
        }

        return null;
    }

    /**
     * The first entry counts as current; with the defaults that is id 8, xiaoyuan.
     */
    public final synchronized SpeakerInfo getCurrentSpeakerInfo() {
        return speakers.get(0).getSpeakerInfo();
    }

    /**
     * Despite the parameter name, it matches against the speaker name; empty input or no match
     * returns the first entry's info instead of null, e.g. "Steve_CE" finds that speaker, while an
     * unknown name falls back to the first.
     */
    public final synchronized SpeakerInfo findSpeakerInfoById(String speakerId) {
        if (!CommonUtils.isCharSequenceEmpty(speakerId)) {
            Iterator i$ = speakers.iterator();

            while (i$.hasNext()) {
                UserVoice userVoice = (UserVoice) i$.next();
                if (speakerId.equals(userVoice.getSpeakerInfo().getName())) {
                    return userVoice.getSpeakerInfo();
                }
            }
        }

        return speakers.get(0).getSpeakerInfo();
    }

    /**
     * 请求发音人列表，请求进行中时直接返回
     */
    public void requestUserVoices2() {
        // A call made while a request is in flight is dropped and only logged, not queued.
        if (requesting) {
            Logger.log("UserVoiceManager",
                    "requestUserVoices()| requesting, return");
        } else {
            requesting = true;
            // A new state object is made for each request.
            UserVoiceRequestState requestState = new UserVoiceRequestState();
            Callback<List<UserVoice>> callback = resultCallback;
            // 发送请求
            Logger.log("QueryUserVoiceRequestHelper", "sendRequest()");
            // The server query is sent only after the uid check succeeds, from
            // QueryUserVoiceCallback.onSuccess.
            JudgeUidRequestHelper.judge(new QueryUserVoiceCallback(requestState, callback));
        }
    }

    /**
     * Receives user state changes through the USER_STATE registration in the constructor. The list
     * is reset under the lock and the change is posted, so listeners show the defaults at once;
     * the saved copy is replaced only when the new reply reaches updateSpeakers.
     */
    public void onEventMainThread(EventUserStateChange event) {
        synchronized (this) {
            speakers.clear();
            speakers.addAll(DefaultSpeakers.getDefaultSpeakers());
        }

        postUserVoiceChanged();
        requestUserVoices2();
    }

    /**
     * Posts on the USER_VOICE channel; reload and updateSpeakers call it while still holding the
     * instance lock.
     */
    private static void postUserVoiceChanged() {
        UserVoiceEvent event = new UserVoiceEvent();
        EventBusRegistry.getEventBus(EventChannel.USER_VOICE).post(event);
    }
}
