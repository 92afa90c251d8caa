/*
 * Runnable queued by MetaDataUpdateHelper.setDouble that writes a progress value to the stored
 * record for a key. It fetches the record through the owner's metaDataDao, sets progress and saves
 * it via updateItem2, doing nothing if no record exists.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.MetaData;

/**
 * 元数据的更新线程：双精度型数据的更新器；
 */
final class MetaDataDoubleUpdater implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final double value;

    MetaDataDoubleUpdater(MetaDataUpdateHelper owner, String key, double value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        MetaData metaData = (MetaData) this.owner.metaDataDao.getByKey(this.key);
        if (metaData != null) {
            metaData.setProgress(this.value);
            this.owner.metaDataDao.updateItem2(metaData);
        }
	}
}
