/*
 * Bridges the audition presenter back to its speaker grid: when a sample ends, the owning view
 * redraws its list. Toast, error and loading callbacks do nothing, so the presenter's messages
 * produce nothing visible.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

final class AuditionCallback implements AuditionView {
    final SpeakerChooseView owner;

    AuditionCallback(SpeakerChooseView speakerChooseView) {
        this.owner = speakerChooseView;
    }

    @Override
    public final void showToast(String mes) {
    }

    @Override
    public final void showError(String mes) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void onAuditionEnd() {
        owner.refreshList();
    }
}
