// Part of the replacement server (stand-in for the app's servers, which can't be had here).
package com.iflytek.stubserver;

/**
 * The commands of one area. Each class of package com.iflytek.stubserver.handler that implements
 * this, with a public no-argument constructor, is created and registered when the server starts:
 * adding an area is adding one such class.
 */
public interface Handler {

    /**
     * Registers this area's routes with {@link ReplacementServer#on}.
     */
    void register(ReplacementServer server);

    /**
     * Answers one decoded request through the Call's reply methods.
     */
    interface Route {
        void answer(Call call) throws Exception;
    }
}
