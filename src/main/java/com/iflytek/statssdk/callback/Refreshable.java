/*
 * Single-method contract for objects whose state can be refreshed.
 */
package com.iflytek.statssdk.callback;

public interface Refreshable {

    public void refresh();
}
