/*
 * Holds either the params for a start (3) or prepare (105) message, or the text carried by a
 * finish (106) message and a complete (200) notice.
 */
package com.iflytek.readassistant.business.speech.synthesis;

final class SynthesizeRequest {
    public String text;
    public SynthesizeParams params;
    final  SynthesizerController controller;

    private SynthesizeRequest(SynthesizerController controller) {
        this.controller = controller;
    }

    SynthesizeRequest(SynthesizerController controller, byte unused) {
        this(controller);
    }
}
