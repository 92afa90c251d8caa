/*
 * Callback for the create-set flow. onSelected receives the created set, and onCancel is called
 * when the create dialog's negative button is pressed.
 */
package com.iflytek.readassistant.ui.document;

import com.iflytek.readassistant.business.data.content.DocumentSet;

public interface DocumentSetCreateCallback {

    /**
     * 确定
     */
    void onSelected(DocumentSet category);

    /**
     * 取消
     */
    void onCancel();
}
