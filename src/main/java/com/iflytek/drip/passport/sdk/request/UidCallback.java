/*
 * Resumes a BaseRequest that performRequest held back until UidCache finishes. Success and failure
 * both start the same request, so a failed lookup still sends it, with the uid field holding
 * whatever UidCache then returns.
 */
package com.iflytek.drip.passport.sdk.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.util.UidListener;

final class UidCallback implements UidListener {

  final BaseRequest request;

  UidCallback(BaseRequest request) {
    this.request = request;
  }

  @Override
  public final void onSuccess() {
    Logger.debug(request.getLogTag(), "onGetUid() request uid success");
    request.startRequest2(request.getLogTag().hashCode(), request.url, request.params);
  }

  @Override
  public final void onFailure() {
    Logger.debug(request.getLogTag(), "onError() request uid fail");
    request.startRequest2(request.getLogTag().hashCode(), request.url, request.params);
  }
}
