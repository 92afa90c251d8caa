/*
 * Runnable that MetaDataUpdateHelper posts to its background handler. It loads the record for a
 * key through the owner's metaDataDao and, if one is found, sets edit-favorite to the flag, which
 * the only constructor fixes to true, then saves it with updateItem2.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.readassistant.business.data.content.MetaData;

/**
 * 元数据的更新线程：布尔类型数据的更新器；
 */
final class MetaDataBooleanUpdater implements Runnable {

    final MetaDataUpdateHelper owner;
    final String key;
    final boolean flag;

    MetaDataBooleanUpdater(MetaDataUpdateHelper owner, String key){
        this.owner = owner;
        this.key = key;
        this.flag = true;
    }

    @Override
    public final void run() {
        MetaData metaData = (MetaData) this.owner.metaDataDao.getByKey(this.key);
        if (metaData != null) {
            metaData.setEditFavorite(this.flag);
            owner.metaDataDao.updateItem2(metaData);
        }
    }
}
