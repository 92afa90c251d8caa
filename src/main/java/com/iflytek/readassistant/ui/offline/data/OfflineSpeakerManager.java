/*
 * Holds the fixed list of speakers that can read offline, built once by the singleton's
 * constructor into a static list. The constructor adds two local-engine speakers, ids "19" and
 * "20", with volume, rate and intonation all at 50. getSpeakers is static and returns a copy, so
 * callers must reach getInstance first or they get an empty list.
 */
package com.iflytek.readassistant.ui.offline.data;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线发音人管理类，用于维护支持离线的发音人列表。
 * 
 */
public class OfflineSpeakerManager {
    private static OfflineSpeakerManager instance;

    /**
     * Static but filled only by the private constructor, so it stays empty until getInstance has
     * run once.
     */
    private static ArrayList<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();

    // 列表在首次创建实例时填充
    private OfflineSpeakerManager() {
        SpeakerInfo s = new SpeakerInfo();
        s.setSpeakerId("19");
        s.setName("xiaoyuan");
        s.setNickName("小媛(离线)");
        s.setVolume(50);
        s.setIntonation("50");
        s.setEngine("local");
        s.setEngineType("local");
        s.setAuditionText("大家好，我是主播小媛，我的声音在不联网的时候也可以使用，快来听听吧。");
        s.setRate(50);
        s.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoyuan);
        speakers.add(s);

        s = new SpeakerInfo();
        s.setSpeakerId("20");
        s.setName("xiaoxi");
        s.setNickName("水哥(离线)");
        s.setVolume(50);
        s.setIntonation("50");
        s.setEngine("local");
        s.setEngineType("local");
        s.setAuditionText("大家好，我是主播水哥，我的声音在不联网的时候也可以使用，快来听听吧。");
        s.setRate(50);
        s.setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        speakers.add(s);
    }

    public static OfflineSpeakerManager getInstance() {
        if (null == instance) {
            synchronized (OfflineSpeakerManager.class) {
                // The second null check inside the lock stops a thread that waited from building
                // another instance and adding both speakers again.
                if (null == instance) {
                    instance = new OfflineSpeakerManager();
                }
            }
        }

        return instance;
    }

    public static List<SpeakerInfo> getSpeakers() {
        // A fresh copy each call, so callers can change their list without touching the shared
        // one.
        return new ArrayList<SpeakerInfo>(speakers);
    }
}
