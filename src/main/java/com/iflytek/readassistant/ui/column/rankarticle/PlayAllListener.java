/*
 * Callback a guide row invokes when its play-all button is pressed.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

/**
 * 播放全部按钮监听器
 * 
 */
public interface PlayAllListener {
	void playAll();
}
