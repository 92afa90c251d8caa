/*
 * Carries one playback-progress snapshot from the worker's progress handling (107) to the UI
 * dispatcher, which copies every field into a SynthesizeProgress for the progress event.
 */
package com.iflytek.readassistant.business.speech.synthesis;

final class ProgressMessage {
    public String currentContent;
    public int currentTxtPos;
    public String prevContent;
    public int lastTxtPos;
    public int originalPos;
    /**
     * True only when the text position helper resolved the engine position; otherwise the text
     * fields stay null and both text positions stay 0, leaving just originalPos.
     */
    public boolean progressResolved;
    final SynthesizerController controller;

    private ProgressMessage(SynthesizerController controller) {
        this.controller = controller;
    }

    ProgressMessage(SynthesizerController controller, byte unused) {
        this(controller);
    }

    @Override
    public final String toString() {
        return "ProgressMsg{prevContent='" + this.prevContent + '\'' + ", currentContent='" + this.currentContent + '\'' + ", lastTxtPos=" + this.lastTxtPos + ", currentTxtPos=" + this.currentTxtPos + ", originalPos=" + this.originalPos + ", progressResolved=" + this.progressResolved + '}';
    }
}
