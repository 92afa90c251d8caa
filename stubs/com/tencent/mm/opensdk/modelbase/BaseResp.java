// Stand-in for the WeChat open SDK's response; WeChat sign-in is an outside service that can't be
// had here.
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request: errCode 0 for success, -2 when the user cancelled.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errCode=" + errCode + ", transaction=" + transaction + "}";
    }
}
