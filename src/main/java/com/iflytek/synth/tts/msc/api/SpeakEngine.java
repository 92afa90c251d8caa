/*
 * Engine lifecycle of login, blocking synthesize calls, stop and destroy, with getCed and
 * getSessionId reporting on the current synthesis.
 */
package com.iflytek.synth.tts.msc.api;

/**
 * A text-to-speech engine that SynthesizerImpl drives.
 */
public interface SpeakEngine {
    void login();

    /**
     * Synthesizes the text, handing its audio to the callback; blocks until done.
     *
     * @return 0, or the engine's error code
     */
    int synthesize(String text, TtsCallback callback);

    void stop();

    void destroy();

    /**
     * Text position the current synthesis has reached.
     */
    int getCed();

    String getSessionId();
}
