/*
 * Finishes a playback whose completion was deferred: run on the worker handler after a delay, it
 * returns the controller to IDLE and, when it carries text, sends the complete notice (200) to the
 * UI dispatcher and queues the per-segment finish (106), the same steps the immediate completion
 * path takes.
 */
package com.iflytek.readassistant.business.speech.synthesis;

final class DelayedCompleteTask implements Runnable {
    final SynthesizerHandler handler;
    final String text;

    DelayedCompleteTask(SynthesizerHandler handler, String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public final void run() {
        this.handler.controller.setState(SynthesizerState.IDLE);
        // A null text still resets the state but sends no notices.
        if (this.text != null) {
            android.os.Message completeNotice = handler.controller.uiHandler.obtainMessage();
            completeNotice.what = 200;
            SynthesizeRequest completeRequest = new SynthesizeRequest(handler.controller, (byte)0);
            completeRequest.text = this.text;
            completeNotice.obj = completeRequest;
            handler.controller.uiHandler.sendMessage(completeNotice);
            SynthesizeRequest finishRequest = new SynthesizeRequest(handler.controller, (byte)0);
            finishRequest.text = this.text;
            this.handler.controller.postMessage(106, finishRequest, 0);
        }

    }
}
