/*
 * Lookup table that turns a PlayStatus value into a small branch code for the broadcast bar and
 * page.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.speech.document.PlayStatus;

/**
 * Maps a PlayStatus value (1-based, read as STATES[state - 1]) to the display branch of the
 * broadcast bar and page: 1 shows the buffering hint, 2 and 3 hide it and reset the play icons,
 * 4 hides it only.
 */
final class PlayStateSwitchMap {

    /**
     * Sized for six statuses, so a status outside 1..6 throws ArrayIndexOutOfBoundsException. For
     * example, STATES[PlayStatus.LOADING - 1] is 1, the buffering branch.
     */
    static final int[] STATES = new int[6];

    static {
        STATES[PlayStatus.IDLE - 1] = 2;
        STATES[PlayStatus.PREPARING - 1] = 1;
        STATES[PlayStatus.NOT_PREPARED - 1] = 3;
        STATES[PlayStatus.FAILED - 1] = 3;
        STATES[PlayStatus.LOADING - 1] = 1;
        STATES[PlayStatus.READY - 1] = 4;
    }

    private PlayStateSwitchMap() {
    }
}
