package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the WeChat SDK's IWXAPI implementation, with the WeChat client's part played here.
 * sendReq answers as WeChat would for the account signed in to it, which the system property
 * deer.wechat.code names by the authorisation code WeChat hands out for it: a sign-in answers that
 * code, a share succeeds; with the property not set the user is taken to have cancelled. The
 * answer comes back as WeChat's does, by starting the app's &lt;package&gt;.wxapi.WXEntryActivity,
 * whose handleIntent call turns it into onResp.
 */
final class WXApiImplV10 implements IWXAPI {

    /** The API level the stand-in client reports (above the 0x21020001 the timeline needs). */
    private static final int SUPPORT_API = 0x22000001;

    private final Context context;
    private String appId;

    WXApiImplV10(Context context, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        // This only keeps the id, whereas the SDK also registers it with the WeChat client.
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // This is always true here, while the SDK checks whether the WeChat client is installed.
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            return false;
        }
        String code = System.getProperty("deer.wechat.code");
        BaseResp resp;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.state = ((SendAuth.Req) req).state;
            authResp.token = TextUtils.isEmpty(code) ? null : code;
            resp = authResp;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.transaction = req.transaction;
        resp.errCode = TextUtils.isEmpty(code) ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;

        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("_mmessage_appPackage", "com.tencent.mm");
        bundle.putString("_wxapi_app_id", appId);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !"com.tencent.mm".equals(intent.getStringExtra("_mmessage_appPackage"))) {
            return false;
        }
        Bundle extras = intent.getExtras();
        BaseResp resp;
        switch (extras.getInt("_wxapi_command_type", 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        handler.onResp(resp);
        return true;
    }
}
