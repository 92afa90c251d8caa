/*
 * Runnable run on MetaDataUpdateHelper's handler thread. It reloads the record for a key from the
 * owner's metaDataDao and, when one exists, replaces its content and persists it with updateItem2;
 * keys with no record are skipped.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.MetaData;

/**
 * 元数据的更新线程：正文数据的更新器；
 */
final class MetaDataContentUpdater implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final String content;

    MetaDataContentUpdater(MetaDataUpdateHelper owner, String key, String content) {
        this.owner = owner;
        this.key = key;
        this.content = content;
    }

    @Override
    public final void run() {
        MetaData metaData = (MetaData) this.owner.metaDataDao.getByKey(this.key);
        if (metaData != null) {
            metaData.setContent(this.content);

            owner.metaDataDao.updateItem2(metaData);
        }
    }
}
