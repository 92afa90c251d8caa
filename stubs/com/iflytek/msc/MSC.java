package com.iflytek.msc;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech engine (MSC, a native text-to-speech library that can't be had here).
 * It keeps the engine's calls and their order: login or QTTSInit, then per text a session
 * (QTTSSessionBegin, QTTSTextPut, QTTSAudioGet until the status is SYNTH_DONE, QTTSSessionEnd),
 * with QTTSGetParam for the text position ("ced"), session id ("sid") and traffic ("upflow",
 * "downflow").
 * <p>
 * The audio is 16-bit mono PCM at the rate of the "auf" parameter: a quiet tone for each
 * character of the text, whose length follows the character's bytes and the "speed" parameter,
 * and whose loudness follows "volume". A control tag such as "[si1]" gives no sound, "[p500]"
 * gives 500 ms of silence. Each QTTSAudioGet hands out the audio of the next character, and
 * "ced" is then the byte offset in the text just past that character. The "local" engine type
 * needs the voice resources named in "tts_res_path" ("fo|path|offset|length" joined by ';') to
 * exist; a missing one fails the session with ERROR_RES_NOT_FOUND.
 */
public final class MSC {
    public static final int SYNTH_CONTINUE = 1;
    public static final int SYNTH_DONE = 2;

    public static final int ERROR_NOT_INIT = 21001;
    public static final int ERROR_INVALID_HANDLE = 21002;
    public static final int ERROR_INVALID_PARAM = 21003;
    public static final int ERROR_RES_NOT_FOUND = 21004;
    public static final int ERROR_NO_TEXT = 21005;

    private static final Charset TEXT_CHARSET = Charset.forName("GB2312");

    private static boolean initialized;
    private static int sessionCount;
    private static final Map<String, Session> sessions = new HashMap<String, Session>();

    private static final class Session {
        final String sid;
        final int sampleRate;
        final int msPerByte;
        final int amplitude;
        byte[] text;
        int ced;
        int upflow;
        int downflow;

        Session(String sid, Map<String, String> params) {
            this.sid = sid;
            String auf = params.get("auf");
            int rate = 16000;
            if (auf != null && auf.contains("rate=")) {
                rate = Integer.parseInt(auf.substring(auf.indexOf("rate=") + 5));
            }
            sampleRate = rate;
            // speed 0..100, 50 normal: 80 ms a byte, so 160 ms for a two-byte character
            msPerByte = 8000 / (50 + clamp(intParam(params, "speed", 50)));
            amplitude = 30 * clamp(intParam(params, "volume", 50));
        }
    }

    private MSC() {
    }

    public static synchronized int login(byte[] params, Context context, boolean debug) {
        return QTTSInit(params);
    }

    public static synchronized int QTTSInit(byte[] params) {
        if (params == null || params.length == 0) {
            return ERROR_INVALID_PARAM;
        }
        initialized = true;
        return 0;
    }

    public static synchronized int QTTSFini() {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        initialized = false;
        sessions.clear();
        return 0;
    }

    public static synchronized char[] QTTSSessionBegin(byte[] params, MSCSessionInfo info) {
        if (!initialized) {
            info.setErrorCode(ERROR_NOT_INIT);
            return null;
        }
        Map<String, String> map = parse(params);
        if ("local".equals(map.get("engine_type")) && !resourcesExist(map.get("tts_res_path"))) {
            info.setErrorCode(ERROR_RES_NOT_FOUND);
            return null;
        }
        String sid = "sid" + (++sessionCount) + "@" + System.currentTimeMillis();
        sessions.put(sid, new Session(sid, map));
        info.setErrorCode(0);
        info.setQttsSynthStatus(0);
        return sid.toCharArray();
    }

    public static synchronized int QTTSTextPut(char[] handle, byte[] text) {
        Session session = session(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        if (text == null || text.length == 0) {
            return ERROR_NO_TEXT;
        }
        session.text = text;
        session.upflow += text.length;
        return 0;
    }

    public static synchronized byte[] QTTSAudioGet(char[] handle, MSCSessionInfo info) {
        Session session = session(handle);
        if (session == null || session.text == null) {
            info.setErrorCode(session == null ? ERROR_INVALID_HANDLE : ERROR_NO_TEXT);
            return null;
        }
        byte[] text = session.text;
        int silenceMs = 0;
        // control tags before the next character
        while (session.ced < text.length && text[session.ced] == '[') {
            int end = indexOf(text, (byte) ']', session.ced);
            if (end < 0) {
                break;
            }
            String tag = new String(text, session.ced + 1, end - session.ced - 1, TEXT_CHARSET);
            if (tag.matches("p\\d{1,6}")) {
                silenceMs += Integer.parseInt(tag.substring(1));
            }
            session.ced = end + 1;
        }
        int start = session.ced;
        if (start < text.length) {
            session.ced += (text[start] & 0x80) != 0 && start + 1 < text.length ? 2 : 1;
        }
        int silence = samples(session, silenceMs);
        int tone = samples(session, (session.ced - start) * session.msPerByte);
        byte[] audio = new byte[(silence + tone) * 2];
        // one pitch per character, from its bytes
        double hz = 200 + ((start < text.length ? text[start] & 0x3f : 0) * 8);
        for (int i = 0; i < tone; i++) {
            short sample = (short) (session.amplitude * Math.sin(2 * Math.PI * hz * i / session.sampleRate));
            audio[(silence + i) * 2] = (byte) sample;
            audio[(silence + i) * 2 + 1] = (byte) (sample >> 8);
        }
        session.downflow += audio.length;
        info.setErrorCode(0);
        info.setQttsSynthStatus(session.ced >= text.length ? SYNTH_DONE : SYNTH_CONTINUE);
        return audio.length > 0 ? audio : null;
    }

    public static synchronized int QTTSSessionEnd(char[] handle, byte[] hints) {
        if (handle == null || sessions.remove(new String(handle)) == null) {
            return ERROR_INVALID_HANDLE;
        }
        return 0;
    }

    public static synchronized int QTTSGetParam(char[] handle, byte[] key, MSCSessionInfo info) {
        Session session = session(handle);
        if (session == null) {
            return ERROR_INVALID_HANDLE;
        }
        String name = new String(key).replace("\0", "");
        String value;
        if ("ced".equals(name)) {
            value = String.valueOf(session.ced);
        } else if ("sid".equals(name)) {
            value = session.sid;
        } else if ("upflow".equals(name)) {
            value = String.valueOf(session.upflow);
        } else if ("downflow".equals(name)) {
            value = String.valueOf(session.downflow);
        } else {
            return ERROR_INVALID_PARAM;
        }
        info.buffer = value.getBytes();
        return 0;
    }

    private static Session session(char[] handle) {
        return handle == null ? null : sessions.get(new String(handle));
    }

    /**
     * "key=value" pairs joined by commas; a value may hold '=' (auf=audio/L16;rate=16000).
     */
    private static Map<String, String> parse(byte[] params) {
        Map<String, String> map = new HashMap<String, String>();
        if (params != null) {
            for (String pair : new String(params).split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    private static boolean resourcesExist(String resPath) {
        if (resPath == null || resPath.length() == 0) {
            return false;
        }
        for (String part : resPath.split(";")) {
            String[] fields = part.split("\\|");
            if (fields.length < 2 || !"fo".equals(fields[0]) || !new File(fields[1]).isFile()) {
                return false;
            }
            if (fields.length >= 4 && new File(fields[1]).length()
                    < Long.parseLong(fields[2]) + Long.parseLong(fields[3])) {
                return false;
            }
        }
        return true;
    }

    private static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    private static int samples(Session session, int ms) {
        return (int) ((long) session.sampleRate * ms / 1000);
    }

    private static int indexOf(byte[] data, byte b, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == b) {
                return i;
            }
        }
        return -1;
    }
}
