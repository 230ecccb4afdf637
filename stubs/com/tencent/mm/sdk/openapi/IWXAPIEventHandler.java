package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's (libammsdk) com.tencent.mm.sdk.openapi.IWXAPIEventHandler.
 */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
