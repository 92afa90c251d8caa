/*
 * Pluggable strategy that loads a skin by name and reports through the callback.
 */
package com.iflytek.skin.manager;

import com.iflytek.skin.manager.loader.SkinLoadCallback;

/**
 * 负责具体实现换肤，如果开发者有其他需求可以实现此接口。
 *
 */
public interface SkinLoader {

    void loadSkin(String skinName, SkinLoadCallback callback);
}
