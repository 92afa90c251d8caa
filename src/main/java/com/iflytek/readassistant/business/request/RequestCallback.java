/*
 * Holds a back-reference to the owning BaseRequest and its Context as the transport callback
 * object, and declares no methods of its own.
 */
package com.iflytek.readassistant.business.request;

import android.content.Context;

import com.iflytek.common.lib.net.api.CommandCallback;

final class RequestCallback implements CommandCallback {

    final BaseRequest<?> mRequest;

    final Context mContext;

    RequestCallback(BaseRequest<?> request, Context context) {
        mRequest = request;
        mContext = context;
    }
}
