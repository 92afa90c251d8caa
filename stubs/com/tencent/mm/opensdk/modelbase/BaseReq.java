// Stand-in for the WeChat open SDK's request; WeChat sign-in is an outside service that can't be
// had here.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat; its transaction comes back in the response.
 */
public abstract class BaseReq {
    public String transaction;
}
