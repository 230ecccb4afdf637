/*
 * Receives WeChat's callback intents, turns share and login responses into bus events, and then
 * closes. onCreate registers the app with the API and hands the launching intent to handleIntent,
 * which calls onReq or onResp on this activity.
 */
package com.garvinex.deer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.FlagNameHolder;
import com.garvinex.deer.model.FlagNamePair;
import com.garvinex.deer.util.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 要传递给调起微信终端和从微信终端返回的内容
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        api.handleIntent(this.getIntent(), this);
    }

    /**
     * Incoming requests from WeChat are ignored and do not finish the activity.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success; every other code takes the failure branch.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A successful share logs an analytics event, shows a toast and posts FlagNamePair
            // with the response's transaction.
            if (resp instanceof SendMessageToWX.Resp) {
                MobclickAgent.onEvent(getApplicationContext(), "share_via_weixin_succ");
                ToastUtils.showToast(this, R.string.errcode_success);
                // 分享成功通知
                BusProvider.getBus().post(new FlagNamePair(true, resp.transaction));

            } else if (resp instanceof SendAuth.Resp) {
                LogUtil.log("WXEntryActivity", "微信 授权成功");
                // A successful login posts FlagNameHolder carrying the returned token.
                SendAuth.Resp sendAuthResp = ((SendAuth.Resp) resp);
                // 微信授权
                BusProvider.getBus().post(new FlagNameHolder(true, sendAuthResp.token));
            }
        } else {
            // A failed share posts nothing, while a failed login posts FlagNameHolder(false, "").
            if (resp instanceof SendAuth.Resp) {
                LogUtil.log("WXEntryActivity", "微信 授权失败");
                BusProvider.getBus().post(new FlagNameHolder(false, ""));
            }
        }
        // Reached for every response type and error code.
        WXEntryActivity.this.finish();
    }
}
