/*
 * Holds the speaker settings for the MSC engine and turns them into comma-separated key=value
 * parameter strings. One builder is made through create and reached through getInstance. The
 * settings live in the static engineConfig, which setEngineConfig replaces to switch speaker, so
 * each later buildParams call reflects the newest config. appendParam does the formatting and
 * drops, with a log entry, any pair it cannot encode.
 */
package com.iflytek.synth.tts.msc;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.synth.tts.BaseTtsEngine;

/**
 * 发音人参数配置实现
 */
public final class TtsParamsBuilder extends BaseTtsEngine
{
    private static TtsParamsBuilder instance;

    private static SpeakParams engineConfig;

    private String appId;

    /**
     * Only the first call builds the instance; later calls return it unchanged and their context
     * and appId are not used.
     */
    public static TtsParamsBuilder create(Context context, String appId)
    {
        if (instance == null)
        {
            instance = new TtsParamsBuilder(context.getApplicationContext(), appId);
        }
        return instance;
    }

    public static TtsParamsBuilder getInstance()
    {
        return instance;
    }

    private TtsParamsBuilder(Context context, String appId)
    {
        super(context);
        // The constructor overwrites any config already set through setEngineConfig with a fresh
        // one initialized from null.
        engineConfig = new SpeakParams();
        engineConfig.init(null);
        this.appId = appId;
    }

    @Override
    public final String buildParams(String voice, int timeout)
    {
        StringBuilder builder = new StringBuilder();

        // All values come from the shared engineConfig; the voice and timeout arguments are not
        // read here.
        String voiceName = engineConfig.getVoiceName();
        String ent = engineConfig.getEnt();
        String engineType = engineConfig.getEngineType();

        // An engine type other than cloud or local takes neither branch, leaving only the common
        // keys.
        if (engineType.equals("cloud"))
        {
            // 云端：intent参数
            appendParam(builder, "ent", ent);
            appendParam(builder, "engine_type", "cloud");
        }
        else if (engineType.equals("local"))
        {
            // 本地：资源路径
            appendParam(builder, "engine_type", "local");
            appendParam(builder, "tts_res_path", engineConfig.getResPath());
        }

        appendParam(builder, "vcn", voiceName);
        appendParam(builder, "speed", engineConfig.getSpeed() + "");
        appendParam(builder, "volume", engineConfig.getVolume() + "");

        // 音频格式
        appendParam(builder, "auf", "audio/L16;rate=16000");

        appendParam(builder, "rdn", engineConfig.getRdn());

        appendParam(builder, "ttp", engineConfig.getTtp());

        // For a cloud config the result starts
        // ent=<ent>,engine_type=cloud,vcn=<voice>,speed=<speed>, and any key whose value is empty
        // is left out.
        return builder.toString();
    }

    /**
     * 切换发音人参数
     * 
     * @param speakParams
     */
    public static void setEngineConfig(SpeakParams speakParams)
    {
        engineConfig = speakParams;
    }

    private static void appendParam(StringBuilder sb, String key, String value)
    {
        // Null or empty keys and values are skipped without a log entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
        {
            return;
        }

        String localKey = key.trim();
        // Spaces are removed from the value, so "a b" is written as ab.
        String localValue = value.replace(" ", "");
        if (localKey.length() == 0)
        {
            Logger.error("SPEECH", "appendParams empty KEY");
        }
        else if (localValue.length() == 0)
        {
            Logger.error("SPEECH", "appendParams empty Value key=" + localKey);
        }
        else
        {
            // A comma would split the pair in the joined string, so such a value is logged and
            // left out.
            if (localValue.indexOf(',') >= 0)
            {
                Logger.error("SPEECH", "erroe value:" + localValue + " key=" + localKey);
            }
            else
            {
                // A separator is added only before the second and later pairs.
                if (sb.length() > 0)
                {
                    sb.append(',');
                }
                sb.append(localKey);
                sb.append('=');
                sb.append(localValue);
            }
        }
    }
}
