package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's (libammsdk) command types (ConstantsAPI.COMMAND_*).
 */
public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
