/*
 * Subclasses supply the per-session parameters. This base builds the init string from the engine
 * type, voice, timeout, the app's files directory as work_dir, and any extra pairs. setParams must
 * be called before buildInitParams for its pairs to appear.
 */
package com.iflytek.synth.tts;

import android.content.Context;
import android.text.TextUtils;

/**
 * Builds the parameter strings ("key=value" pairs joined by commas) an engine is started and
 * run with.
 */
public abstract class BaseTtsEngine
{
    protected final Context context;

    /**
     * Pairs added to the init parameters as they are, e.g. "appid=x,server_url=y".
     */
    private String extraParams;

    protected BaseTtsEngine(Context context)
    {
        this.context = context;
    }

    /**
     * Parameters of one synthesis session.
     */
    public abstract String buildParams(String voice, int timeout);

    public final void setParams(String params)
    {
        this.extraParams = params;
    }

    /**
     * Parameters the engine is logged in and initialized with.
     */
    public String buildInitParams(String voiceName, int timeout, String engineType)
    {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(engineType))
        {
            builder.append("engine_type=").append(engineType).append(',');
        }
        if (!TextUtils.isEmpty(voiceName))
        {
            builder.append("vcn=").append(voiceName).append(',');
        }
        // timeout and work_dir are always present; an empty engine type or voice is left out, e.g.
        // (null, 5000, "local") gives engine_type=local,timeout=5000,work_dir=<files dir>.
        builder.append("timeout=").append(timeout);
        builder.append(",work_dir=").append(context.getFilesDir().getAbsolutePath());
        if (!TextUtils.isEmpty(extraParams))
        {
            // Appended as given after work_dir, so an extra pair with an existing key repeats that
            // key instead of replacing it.
            builder.append(',').append(extraParams);
        }
        return builder.toString();
    }
}
