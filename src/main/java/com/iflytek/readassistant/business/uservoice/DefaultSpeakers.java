/*
 * Builds the built-in speakers used when no saved list exists and after a user state change. A
 * static map from speaker name to audition audio address is filled once when the class loads, and
 * each builder looks up its speaker's address by the name it has just set. getDefaultSpeakers
 * returns five freshly built entries in a fixed order, while getXiaopeiSpeaker builds one more
 * entry on its own that UserVoiceManager may append. Each call creates new objects, so callers can
 * modify the result without affecting later calls.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.lazyreader.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 默认发音人列表
 */
public final class DefaultSpeakers {

    /**
     * Keyed by speaker name, not speaker id; a name missing from the map makes get return null and
     * leaves that speaker's audition URL null.
     */
    private static HashMap<String, String> sSpeakerAudioUrls = new HashMap<>();

    static {
        sSpeakerAudioUrls.put("xiaoxi",
                "http://s1.voice.example/speaker/audio/xiaoxi.mp3");
        sSpeakerAudioUrls.put("Steve_CE",
                "http://s1.voice.example/speaker/audio/Steve_CE.mp3");
        sSpeakerAudioUrls.put("xiaoyuan",
                "http://s1.voice.example/speaker/audio/xiaoyuan.mp3");
        sSpeakerAudioUrls.put("aisxmei",
                "http://s1.voice.example/speaker/audio/xiaomei.mp3");
        sSpeakerAudioUrls.put("xiaozhang",
                "http://s1.voice.example/speaker/audio/xiaozhang.mp3");
        sSpeakerAudioUrls.put("xiaopei",
                "http://test.voice-cdn.example/articledata/tts_s_afa60f2adacc81b0.mp3");
        // Alias entry that reuses the value stored for Steve_CE; it must stay after that put, or
        // get would return null and the alias would map to null.
        sSpeakerAudioUrls.put("Steve", sSpeakerAudioUrls.get("Steve_CE"));
    }

    /**
     * All five entries share volume 50, intonation "50", rate 50 and engine type cloud; they
     * differ in id, name, nickname, description, sample text, amount, engine and images.
     */
    public static List<UserVoice> getDefaultSpeakers() {
        List<UserVoice> defaultSpeakers = new ArrayList<UserVoice>();

        UserVoice speaker1 = new UserVoice();
        SpeakerInfo speakerInfo1 = new SpeakerInfo();
        // Id and name are separate keys: UserVoiceManager.findSpeakerInfoById compares its
        // argument with the name xiaoxi, not with this id.
        speakerInfo1.setSpeakerId("2");
        speakerInfo1.setName("xiaoxi");
        speakerInfo1.setNickName("水哥");
        speakerInfo1.setDesc("知名主播，声音大气稳重");
        speakerInfo1.setVolume(50);
        speakerInfo1.setIntonation("50");
        speakerInfo1.setEngine("x");
        speakerInfo1.setEngineType("cloud");
        speakerInfo1.setAuditionText(
                "大家好，我是主播水哥，我的声音大气稳重，适合朗读各类小说，快来试试吧。");
        speakerInfo1.setRate(50);
        speakerInfo1.setAmount(97566);
        speakerInfo1
                .setSpeakerResId(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        speakerInfo1.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_xiaoxi_detail);
        // The lookup reads the name set a few lines above, so that name must match a key in the
        // map for the audition URL to be non-null.
        speakerInfo1.setAuditionUrl(sSpeakerAudioUrls.get(speakerInfo1.getName()));
        speaker1.setSpeakerInfo(speakerInfo1);
        // Every built-in entry, including the one from getXiaopeiSpeaker, gets this same status
        // value.
        speaker1.setStatus(-1024);

        UserVoice speaker2 = new UserVoice();
        SpeakerInfo speakerInfo2 = new SpeakerInfo();
        speakerInfo2.setSpeakerId("6");
        speakerInfo2.setName("Steve_CE");
        speakerInfo2.setNickName("Steve");
        speakerInfo2.setDesc("英语主播，纯正美式发音");
        speakerInfo2.setVolume(50);
        speakerInfo2.setIntonation("50");
        speakerInfo2.setEngine("x");
        speakerInfo2.setEngineType("cloud");
        speakerInfo2.setAuditionText(
                "Hi,I am Steve,I can speak English fluently,and my"
                        + " pronunciation is quite good.");
        speakerInfo2.setRate(50);
        speakerInfo2.setAmount(51121);
        speakerInfo2.setSpeakerResId(
                R.drawable.ra_ic_state_default_speaker_steve);
        speakerInfo2.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_steve_detail);
        speakerInfo2.setAuditionUrl(
                sSpeakerAudioUrls.get(speakerInfo2.getName()));
        speaker2.setSpeakerInfo(speakerInfo2);
        speaker2.setStatus(-1024);

        UserVoice speaker3 = new UserVoice();
        SpeakerInfo speakerInfo3 = new SpeakerInfo();
        speakerInfo3.setSpeakerId("8");
        speakerInfo3.setName("xiaoyuan");
        speakerInfo3.setNickName("小媛");
        speakerInfo3.setDesc("知名主播，声音自然流畅");
        speakerInfo3.setVolume(50);
        speakerInfo3.setIntonation("50");
        speakerInfo3.setEngine("x");
        speakerInfo3.setEngineType("cloud");
        speakerInfo3.setAuditionText(
                "大家好，我是主播小媛，我的声音自然流畅，适合朗读各类文章，"
                        + "中英文混读的效果也非常好，快来试试吧。");
        speakerInfo3.setRate(50);
        speakerInfo3.setAmount(88184);
        speakerInfo3.setSpeakerResId(
                R.drawable.ra_ic_state_default_speaker_xiaoyuan);
        speakerInfo3.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_xiaoyuan_detail);
        speakerInfo3.setAuditionUrl(
                sSpeakerAudioUrls.get(speakerInfo3.getName()));
        speaker3.setSpeakerInfo(speakerInfo3);
        speaker3.setStatus(-1024);

        UserVoice speaker4 = new UserVoice();
        SpeakerInfo speakerInfo4 = new SpeakerInfo();
        speakerInfo4.setSpeakerId("16");
        speakerInfo4.setName("aisxmei");
        speakerInfo4.setNickName("孙萌(粤语)");
        speakerInfo4.setDesc("粤语主播");
        speakerInfo4.setVolume(50);
        speakerInfo4.setIntonation("50");
        // The only built-in entry whose engine is aisound rather than x.
        speakerInfo4.setEngine("aisound");
        speakerInfo4.setEngineType("cloud");
        speakerInfo4.setAuditionText(
                "大家好，我系主播孙萌，快啲畀我用广东话嚟畀大家朗读好听嘅文章啦。");
        speakerInfo4.setRate(50);
        speakerInfo4.setAmount(55143);
        speakerInfo4.setSpeakerResId(
                R.drawable.ra_ic_state_default_speaker_sunmeng);
        speakerInfo4.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_sunmeng_detail);
        speakerInfo4.setAuditionUrl(
                sSpeakerAudioUrls.get(speakerInfo4.getName()));
        speaker4.setSpeakerInfo(speakerInfo4);
        speaker4.setStatus(-1024);

        UserVoice speaker5 = new UserVoice();
        SpeakerInfo speakerInfo5 = new SpeakerInfo();
        speakerInfo5.setSpeakerId("17");
        speakerInfo5.setName("xiaozhang");
        speakerInfo5.setNickName("刚哥");
        speakerInfo5.setDesc("知名主播，声音自然亲切");
        speakerInfo5.setVolume(50);
        speakerInfo5.setIntonation("50");
        speakerInfo5.setEngine("x");
        speakerInfo5.setEngineType("cloud");
        speakerInfo5.setAuditionText(
                "大家好，我是主播刚哥，我的声音自然亲切，适合朗读各类文章，快来试试吧。");
        speakerInfo5.setRate(50);
        speakerInfo5.setAmount(34143);
        speakerInfo5.setSpeakerResId(
                R.drawable.ra_ic_state_default_speaker_xiaozhang);
        speakerInfo5.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
        speakerInfo5.setAuditionUrl(
                sSpeakerAudioUrls.get(speakerInfo5.getName()));
        speaker5.setSpeakerInfo(speakerInfo5);
        speaker5.setStatus(-1024);

        // Entries are added in a different order from how they were built: ids 8, 2, 17, 6, 16.
        // The first one added becomes what UserVoiceManager.getCurrentSpeakerInfo returns while
        // the defaults are in use, so reordering these lines changes the default current speaker.
        defaultSpeakers.add(speaker3);
        defaultSpeakers.add(speaker1);
        defaultSpeakers.add(speaker5);
        defaultSpeakers.add(speaker2);
        defaultSpeakers.add(speaker4);

        return defaultSpeakers;
    }

    /**
     * 小佩发音人
     */
    public static UserVoice getXiaopeiSpeaker() {
        // Built only on request and never part of getDefaultSpeakers; it carries id 18.
        UserVoice speaker = new UserVoice();
        SpeakerInfo speakerInfo = new SpeakerInfo();
        speakerInfo.setSpeakerId("18");
        speakerInfo.setName("xiaopei");
        speakerInfo.setNickName("小佩(中英)");
        speakerInfo.setDesc("中英主播");
        speakerInfo.setVolume(50);
        speakerInfo.setIntonation("50");
        speakerInfo.setEngine("x");
        speakerInfo.setEngineType("cloud");
        speakerInfo.setAuditionText(
                "大家好，我是主播小佩，我的声音最适合中英文混读，快来试试吧。");
        speakerInfo.setRate(50);
        speakerInfo.setAmount(34143);
        speakerInfo.setSpeakerResId(
                R.drawable.ra_ic_state_default_speaker_xiaopei);
        speakerInfo.setSpeakerDetailResId(
                R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
        // The map has an xiaopei key, so this entry gets an audition URL like the five defaults.
        speakerInfo.setAuditionUrl(
                sSpeakerAudioUrls.get(speakerInfo.getName()));
        speaker.setSpeakerInfo(speakerInfo);
        speaker.setStatus(-1024);
        return speaker;

    }
}
