/*
 * Serializable title and URL pair, filled through setters and offering no getters.
 */
package com.iflytek.readassistant.business.data.content.common;

import java.io.Serializable;

public final class HtEntry implements Serializable {
    private String title;
    private String url;


    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }


}
