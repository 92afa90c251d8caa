/*
 * Presenter view contract that adds one callback, fired when a speaker sample stops playing.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.base.view.PresenterView;

interface AuditionView extends PresenterView {
	void onAuditionEnd();
}
