/*
 * Measures how long each stretch of playback lasts, driven by playback events handled on the main
 * thread. A stretch opens in startStat on ReadBeginEvent (unless an introduction is still pending)
 * or ReadResumeEvent, which captures start time, speaker, type code and article id. It closes at
 * the next begin, pause, complete or finish event. Closing records FT06019 with start and end
 * times, type, the speaker's offline key, status and error code, and passes the same span to
 * UserActionManager. resetState clears the fields after each close so the next stretch starts
 * clean. A begin event also records FT11004 for the content being started.
 */
package com.iflytek.readassistant.business.speech.document.stats;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.business.speech.document.event.ReadBeginEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadCompleteEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadFinishEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadPauseEvent;
import com.iflytek.readassistant.business.speech.document.event.ReadResumeEvent;
import com.iflytek.readassistant.business.speech.document.readable.ArticleReadable;
import com.iflytek.readassistant.business.speech.document.readable.CommonReadable;
import com.iflytek.readassistant.business.speech.document.readable.Readable;
import com.iflytek.readassistant.business.statisitics.ArticleStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.ui.offline.OfflineResUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放行为统计日志辅助类，统计播放时长等信息
 */
public class BroadcastStatHelper {

    private static final String TAG = "BroadcastStatHelper";

    /**
     * 单例对象
     */
    private static volatile BroadcastStatHelper instance = null;

    /**
     * Registration happens here, so no events are counted until getInstance has been called once.
     */
    private BroadcastStatHelper() {
        EventBusRegistry.register(this, EventChannel.PLAYBACK_EVENTS);
    }

    public static BroadcastStatHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastStatHelper.class) {
                if (instance == null) {
                    instance = new BroadcastStatHelper();
                }
            }
        }
        return instance;
    }

    // 记录播放类型
    private String broadcastType;

    // 记录播放的发音人信息
    private SpeakerInfo speaker;

    // 记录当前播放是否处于计算统计数据中
    private boolean isRecording = false;

    // 开始播放时间
    private long startTime;

    // 当前播报的文章id
    private String articleId;


    /**
     * Dispatches on the event class: begin, pause, complete or finish, and resume; any other event
     * is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            Logger.info(TAG, "handleSessionBegin()");
            // 结束上一次播报
            if (isRecording && startTime > 0) {
                long endTime = System.currentTimeMillis();
                Map<String, String> extras = new HashMap<>();
                extras.put("d_starttime", "" + startTime);
                extras.put("d_endtime", String.valueOf(endTime));
                extras.put("d_type", "" + broadcastType);
                // With no speaker, both d_speaker and the speaker id passed to UserActionManager
                // are null.
                String extra3 = null,
                        speakerId = null;
                if (speaker != null) {
                    extra3 = OfflineResUtils.getOfflineKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                extras.put("d_speaker", extra3);
                extras.put("d_status", "success");
                extras.put("d_errorcode", "000000");
                DataStatisticsHelper.recordOpEventWithParams("FT06019", extras);
                Logger.info(TAG, "handleSessionBegin() record broadcast info, extra = " + extras);
                UserActionManager.getInstance().recordBroadcastAction(articleId, broadcastType, speakerId,
                        extra3, "" + startTime, String.valueOf(endTime));
            }
            // 如果引导语还没播报完毕，重置此次统计即可
            if (DocumentBroadcastController.getInstance().getIntroduction() != null) {
                resetState();
                return;
            }
            // 记录播放的文章信息
            Readable readable = DocumentBroadcastController.getInstance().getCurrentReadable();
            // Article readables log type "4" with only the title filled; common readables log info
            // taken from their play list item's metadata, together with its source.
            if (readable instanceof ArticleReadable) {
                DataStatisticsHelper.recordOpEventWithParams("FT11004",
                        EventExtraBuilder.create()
                                .setExtra("d_type", "4")
                                // 不统计文章来源
                                .setExtra("d_source", null)
                                // 不统计文章id
                                .setExtra("d_article_id", null)
                                .setExtra("d_title", readable.getTitle())
                                // 不统计文章链接
                                .setExtra("d_url", null)
                                .getExtras());
            } else if (readable instanceof CommonReadable) {
                CommonReadable commonReadable = (CommonReadable) readable;
                ArticleStatisticsHelper.recordArticleAction("FT11004",
                        MetaDataUtils.extractArticleInfo2(commonReadable.getPlayListItem().getMetaData()),
                        commonReadable.getPlayListItem().getSource());
            }
            startStat();
        } else if (event instanceof ReadPauseEvent) {
            ReadPauseEvent pauseEvent = (ReadPauseEvent) event;
            Logger.info(TAG, "handleSessionPause()");
            // 统计文章播放
            if (isRecording && startTime > 0) {
                long endTime = System.currentTimeMillis();
                Map<String, String> extras = new HashMap<>();
                extras.put("d_starttime", "" + startTime);
                extras.put("d_endtime", String.valueOf(endTime));
                extras.put("d_type", "" + broadcastType);
                String extra3 = null,
                        speakerId = null;
                if (speaker != null) {
                    extra3 = OfflineResUtils.getOfflineKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                extras.put("d_speaker", extra3);
                // A pause reported as paused counts as success; otherwise non-empty text marks an
                // error with that text as the code, so paused false with text "E1" gives d_status
                // error and d_errorcode E1; empty text is success.
                if (pauseEvent.getPaused()) {
                    extras.put("d_status", "success");
                    extras.put("d_errorcode", "000000");
                } else if (!TextUtils.isEmpty(pauseEvent.getText())) {
                    extras.put("d_status", "error");
                    extras.put("d_errorcode", pauseEvent.getText());
                } else {
                    extras.put("d_status", "success");
                    extras.put("d_errorcode", "000000");
                }
                DataStatisticsHelper.recordOpEventWithParams("FT06019", extras);
                Logger.info(TAG, "handleSessionPause() record broadcast info, extra = " + extras);
                UserActionManager.getInstance().recordBroadcastAction(articleId, broadcastType, speakerId,
                        extra3, "" + startTime, String.valueOf(endTime));
            }
            // Resets whether or not anything was recorded, so paused time is never counted; a
            // resume opens a new stretch.
            resetState();
        } else if (event instanceof ReadCompleteEvent || event instanceof ReadFinishEvent) {
            Logger.info(TAG, "handleSessionComplete()");
            if (isRecording && startTime > 0) {
                long endTime = System.currentTimeMillis();
                Map<String, String> extras = new HashMap<>();
                extras.put("d_starttime", "" + startTime);
                extras.put("d_endtime", String.valueOf(endTime));
                extras.put("d_type", "" + broadcastType);
                String extra3 = null,
                        speakerId = null;
                if (speaker != null) {
                    extra3 = OfflineResUtils.getOfflineKey(speaker);
                    speakerId = speaker.getSpeakerId();
                }
                extras.put("d_speaker", extra3);
                extras.put("d_status", "success");
                extras.put("d_errorcode", "000000");
                DataStatisticsHelper.recordOpEventWithParams("FT06019", extras);
                Logger.info(TAG, "handleSessionComplete() record broadcast info, extra = " + extras);
                UserActionManager.getInstance().recordBroadcastAction(articleId, broadcastType, speakerId,
                        extra3, "" + startTime, String.valueOf(endTime));
            }
            resetState();
        } else if (event instanceof ReadResumeEvent) {
            Logger.info(TAG, "handleSessionResume()");
            // Each resume opens a separate stretch, so one article paused twice yields several
            // FT06019 records.
            startStat();
        }
    }

    /**
     * 重置内部变量，准备下一轮的统计
     */
    private void resetState() {
        isRecording = false;
        startTime = 0;
        articleId = null;
        broadcastType = "0";
        speaker = null;
    }

    /**
     * Resets first so the article id and speaker of the previous readable never carry over when
     * the new one lacks them.
     */
    private void startStat() {
        Logger.info(TAG, "startStat()");
        resetState();
        isRecording = true;
        startTime = System.currentTimeMillis();
        speaker = SpeakerCache.getInstance().getRecentSpeaker();
        // 记录播放类型
        Readable readable = DocumentBroadcastController.getInstance().getCurrentReadable();
        if (readable instanceof ArticleReadable) {
            broadcastType = "4";
        } else if (readable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) readable;
            broadcastType = ArticleTypeUtil.toTypeCode(commonReadable.getPlayListItem().getSource());
            // Type code "3" drops the speaker, so those stretches log no speaker.
            if ("3".equals(broadcastType)) {
                speaker = null;
            }
            // 记录文章id
            if (ArticleTypeUtil.isServerType(commonReadable.getPlayListItem().getSource())) {
                ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo2(commonReadable.getPlayListItem().getMetaData());
                if (articleInfo != null) {
                    articleId = articleInfo.getArticleId();
                }
            }
        }
    }
}
