/*
 * Receives upload outcomes, either a parsed server result or an error code string.
 */
package com.iflytek.readassistant.business.adapter;

import com.iflytek.readassistant.business.operation.UploadResult;

public interface UploadCallback {

    void onResult(UploadResult result);

    void onError(String errorCode);
}
