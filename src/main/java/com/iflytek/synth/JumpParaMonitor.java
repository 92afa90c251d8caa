/*
 * Tracks one synthesis at a time. startTracking2 records the id and the byte length, onProgress
 * keeps the largest position reported for that id, and endTracking2 compares the two and forgets
 * the id. Calls carrying any other id are ignored, so startTracking2 must come before the other
 * calls for a synthesis.
 */
package com.iflytek.synth;

import com.iflytek.common.core.util.Logger;
import com.iflytek.synth.callback.SpeakListener;

import java.nio.charset.Charset;

/**
 * Follows the text position (ced) the engine reports while it synthesizes one text. When the
 * synthesis ends without error and the last position falls short of the text's end, the engine
 * jumped over the rest; the gap in bytes goes to onAudioCedOffsetCaptured.
 */
final class JumpParaMonitor {
    private long speakId = -1;
    private int textLength;
    private int lastPos;

    /**
     * The length is counted in the bytes the engine is given (GB2312).
     */
    void startTracking2(long id, String text) {
        speakId = id;
        textLength = text == null ? 0 : text.getBytes(Charset.forName("GB2312")).length;
        lastPos = 0;
    }

    void onProgress(long id, int pos) {
        // Only forward moves count, so a late or repeated smaller position cannot shrink lastPos.
        if (id == speakId && pos > lastPos) {
            lastPos = pos;
        }
    }

    void endTracking2(long id, int ret, SpeakListener listener) {
        if (id != speakId) {
            return;
        }
        // Example: a 100-byte text last reported at 80 gives offset 20 and a callback; a last
        // position of 100 or more gives no callback.
        int offset = textLength - lastPos;
        Logger.debug("SPEECH_SynthesizerImpl", "endTracking id = " + id + " ret = " + ret + " offset = " + offset);
        // Cleared before the callback, so a second end for the same id is ignored.
        speakId = -1;
        if (ret == 0 && offset > 0 && listener != null) {
            listener.onAudioCedOffsetCaptured(id, offset);
        }
    }

    void reset() {
        speakId = -1;
        textLength = 0;
        lastPos = 0;
    }
}
