/*
 * Supplies the play-list DAO; each call returns a new database-backed PlayListDbImpl.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

import com.iflytek.readassistant.business.speech.document.playlist.dao.PlayListDao;

/**
 * @description 播放列表解析工厂
 */
public final class PlayListDaoFactory {

    public static PlayListDao create() {
        return new PlayListDbImpl();
    }

}
