package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.data.content.DocumentItem;

/**
 * DocumentHandler skips the call when no callback is given. Otherwise it passes null when no
 * document was created.
 */
public interface DocumentCallback {

    /**
     * Called back when {@link DocumentHandler} has handled a document.
     *
     * @param documentItem the handled document, or null if it could not be created.
     */
    void onDocumentSelected(DocumentItem documentItem);

}
