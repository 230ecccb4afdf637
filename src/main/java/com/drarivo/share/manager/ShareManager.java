/*
 * Singleton entry point that sends share requests to WeChat (chat or timeline), QQ/QZone and
 * Weibo, and a WeChat login request. Each share is handed to the vendor SDK together with a
 * listener. The QQ and Weibo listeners post notifier runnables to the main-looper handler, and
 * those call the caller's ShareCallback with the matching ShareChannel. The WeChat paths only
 * issue the request, and call onStart when it cannot be sent. The singleton keeps only the
 * application context.
 */
package com.drarivo.share.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.StatusesAPI;
import com.tencent.tauth.Tencent;
import com.drarivo.share.AccessTokenKeeper;
import com.drarivo.share.ShareResourceIds;
import com.drarivo.share.util.ScreenUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分享
 */
public class ShareManager {

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static ShareManager instance;
    private Context             appContext;
    private ExecutorService     executor;
    /**
     * Package-private so that the listeners and notifiers in this package can post to it; because
     * it is bound to the main looper, every ShareCallback result from QQ and Weibo arrives on the
     * main thread.
     */
    Handler handler;

    private ShareManager(Context context) {
        // The application context is kept instead of the argument, so the long-lived singleton
        // never holds on to an Activity that was passed in.
        appContext = context.getApplicationContext();
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    public static ShareManager getInstance(Context context) {
        // Only the first call's context is used; the context argument of later calls is ignored.
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /**
     * Returns the transaction id of the sent request, or null when WeChat is not installed or its
     * supported API value is below TIMELINE_SUPPORTED_VERSION. In that case the only callback made
     * is onStart; the result of sendReq is not checked.
     */
    private String sendWechatWebpage(int targetScene, Bitmap thumb, String title, String description, String webpageUrl, final ShareCallback callback) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(appContext, appContext.getResources()
                .getString(ShareResourceIds.drarivo_sdk_share_weixin_appid));
        int wxSdkVersion = wxAPI.getWXAppSupportAPI();
        String transaction = null;
        // This gate applies to both the chat and the timeline scene, since both share methods
        // route through here.
        if (wxAPI.isWXAppInstalled() && wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
            wxAPI.registerApp(appContext.getResources().getString(ShareResourceIds.drarivo_sdk_share_weixin_appid));
            WXMediaMessage msg = new WXMediaMessage();
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = description;
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // For example, at a millisecond clock of 1234 this yields "webpage1234".
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            req.scene = targetScene;
            wxAPI.sendReq(req);
            transaction = req.transaction;
        } else {
            if (callback != null) {
                callback.onStart();
            }
        }
        return transaction;
    }

    /**
     * A null type gives the bare millisecond count; any other type is prefixed to it.
     */
    private String buildTransactionId(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis());
    }

    private void sendWechatWebpageWithThumb(int scene, String imagePath, String title, String description, String webpageUrl, ShareCallback callback) {
        Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath);
        // The thumbnail is 100 px wide and 100 × aspect ratio px high. For example, a 1080×1920
        // screen gives a ratio of 1920/1080 ≈ 1.78, so the image is center-cropped to 100×177.
        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, (int) (100 * ScreenUtils.getScreenAspectRatio(appContext)));
        sendWechatWebpage(scene, scaledBitmap, title, description, webpageUrl, callback);
    }

    /**
     * Sends a WeChat login request with the userinfo scope and a fixed state; it returns nothing
     * and takes no callback.
     */
    public void authorizeWechat() {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(appContext, appContext.getResources()
                .getString(ShareResourceIds.drarivo_sdk_share_weixin_appid));
        wxAPI.registerApp(appContext.getResources().getString(ShareResourceIds.drarivo_sdk_share_weixin_appid));
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_auth";
        wxAPI.sendReq(req);
    }

    public void shareToQzone(Activity activity, String title, String summary, String clickUrl, String imageURL, String localImgUrl, final ShareCallback callback) {
        shareQZone(activity, title, summary, clickUrl, imageURL, localImgUrl, true, callback);
    }

    public void shareToQq(Activity activity, String title, String summary, String clickUrl, String imageURL, String localImgUrl, final ShareCallback callback) {
        shareQZone(activity, title, summary, clickUrl, imageURL, localImgUrl, false, callback);
    }

    /**
     * Empty or null title, summary and URL values are left out of the bundle. isPublish picks
     * shareToQzone or shareToQQ, and the result comes back through QZoneUiListener.
     */
    public void shareQZone(Activity activity, String title, String summary, String clickUrl, String imageURL, String localImgUrl, boolean isPublish, final ShareCallback callback) {
        try {
            Tencent tencent = Tencent.createInstance(appContext.getResources().getString(ShareResourceIds.drarivo_sdk_share_qq_openid), appContext);

            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }
            if (!TextUtils.isEmpty(summary)) {
                bundle.putString("summary", summary);
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                bundle.putString("targetUrl", clickUrl);
            }
            // Exactly one entry is added, picked by tencent.isSupportSSOLogin(activity), even when
            // that particular URL is the empty one.
            if (!TextUtils.isEmpty(imageURL) || !TextUtils.isEmpty(localImgUrl)) {
                ArrayList<String> list = new ArrayList<>();
                if (tencent.isSupportSSOLogin(activity)) {
                    list.add(localImgUrl);
                }
                else
                {
                    list.add(imageURL);
                }
                bundle.putStringArrayList("imageUrl", list);
            }
            // Bridges the SDK's listener calls to the caller's callback on the main thread.
            QZoneUiListener listener = new QZoneUiListener(this, callback);
            if (isPublish) {
                tencent.shareToQzone(activity, bundle, listener);
            } else {
                tencent.shareToQQ(activity, bundle, listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            handler.post(new QZoneFailureNotifier(this, callback));
        }
    }

    /**
     * Uploads text and a bitmap using the stored access token; the two remaining upload arguments
     * are empty strings. This method does not check the token itself, while isWeiboSupported
     * reports whether that same token is session-valid.
     */
    public void shareToWeibo(String text, Bitmap imageToShare, final ShareCallback callback) {
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(appContext);
        String appKey = appContext.getResources().getString(ShareResourceIds.drarivo_sdk_share_weibo_appkey);
        StatusesAPI statusesApi = new StatusesAPI(appContext, appKey, accessToken);
        statusesApi.upload(text, imageToShare, "", "", new WeiboCallback(this, callback));
    }

    public void shareToWeixin(String imagePath, String title, String description, String webpageUrl, final ShareCallback callback) {
        // WXSceneSession targets a single chat, while shareToWeixinTimeline passes
        // WXSceneTimeline; the rest of the path is the same.
        sendWechatWebpageWithThumb(SendMessageToWX.Req.WXSceneSession, imagePath, title, description, webpageUrl, callback);
    }

    public void shareToWeixinTimeline(String imagePath, final String title, final String description, final String webpageUrl, final ShareCallback callback) {
        sendWechatWebpageWithThumb(SendMessageToWX.Req.WXSceneTimeline, imagePath, title, description, webpageUrl, callback);
    }

    public boolean isWeiboSupported() {
        return AccessTokenKeeper.readAccessToken(appContext).isSessionValid();
    }

    /**
     * Minimum value of getWXAppSupportAPI that sendWechatWebpage requires before it sends, for
     * both scenes.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
}
