/*
 * Holds the settings of one speak request: fixed defaults, overlaid by six Bundle keys
 * (tts_engine_type, tts_res_path, cloud_tts_engine_type, role, speed and tts_id). Volume, rdn,
 * ttp, sample rate, stream type, timeout, logging and playability are never read from the Bundle
 * and always keep their defaults. init resets every field before applying a Bundle, while
 * setParams only overlays current values, so a reused instance must go through init to drop an
 * earlier request's values.
 */
package com.iflytek.synth.tts.msc;

import android.media.AudioManager;
import android.os.Bundle;

/**
 * Parameters of one speak request, read from the Bundle handed to speak(). Values the Bundle
 * lacks keep their defaults.
 */
public final class SpeakParams {
    private String engineType;
    private String ent;
    private String resPath;
    private String voiceName;
    private int speed;
    private int volume;
    private long speakId;
    private String rdn;
    private String ttp;
    /**
     * The engine is asked for audio/L16;rate=16000.
     */
    private int sampleRate;
    /**
     * Defaults to the music stream.
     */
    private int streamType;
    private int timeout;
    /**
     * Keeps the audio of each text in WavFileLog; no caller turns it on.
     */
    private boolean logEnabled;
    private boolean playable;

    public SpeakParams() {
        init(null);
    }

    /**
     * Back to the defaults, then the values of the bundle.
     */
    public void init(Bundle params) {
        // Every field is reset here, including ones setParams never touches, so no value survives
        // from a previous request.
        engineType = "cloud";
        ent = null;
        resPath = null;
        voiceName = null;
        speed = 50;
        volume = 50;
        // Stays -1 unless the Bundle carries tts_id.
        speakId = -1;
        rdn = null;
        ttp = null;
        sampleRate = 16000;
        streamType = AudioManager.STREAM_MUSIC;
        timeout = 10000;
        logEnabled = false;
        playable = true;
        setParams(params);
    }

    public void setParams(Bundle params) {
        if (params == null) {
            return;
        }
        // Bundle getters return the current value when a key is missing or, for strings, mapped to
        // null. Each absent key therefore leaves the earlier value in place.
        engineType = params.getString("tts_engine_type", engineType);
        resPath = params.getString("tts_res_path", resPath);
        ent = params.getString("cloud_tts_engine_type", ent);
        voiceName = params.getString("role", voiceName);
        speed = params.getInt("speed", speed);
        speakId = params.getLong("tts_id", speakId);
    }

    public String getEngineType() {
        return engineType;
    }

    public String getEnt() {
        return ent;
    }

    public String getResPath() {
        return resPath;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public int getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    public long getSpeakId() {
        return speakId;
    }

    public String getRdn() {
        return rdn;
    }

    public String getTtp() {
        return ttp;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Reads the same flag as isLogEnabled.
     */
    public boolean isSaveAudio() {
        return logEnabled;
    }

    public boolean isPlayable() {
        return playable;
    }
}
