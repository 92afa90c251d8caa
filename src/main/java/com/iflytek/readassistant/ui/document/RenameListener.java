package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.content.DocumentSet;

/**
 * 重命名的回调
 */
public interface RenameListener {

    /**
     * 重命名之后的回调
     *
     * @param documentSet 变更名称后的新书单
     */
    void onRenamed(DocumentSet documentSet);

}
