/*
 * Shows a full-width share sheet at the bottom of the screen and sends each button to a channel:
 * QQ, Qzone, WeChat chat and timeline, Weibo, the system chooser or the clipboard; the report and
 * close buttons only close it. The constructor stores the share text, starts fetching the share
 * image and wires one listener per button, and each listener calls back into this dialog's
 * package-private share methods. The fetched image arrives asynchronously in shareBitmap and in a
 * temp file, which Weibo and the file-based channels read. When Weibo is not ready, an auth screen
 * runs and its result comes back as a bus event handled here, so the dialog must stay registered
 * until that event arrives.
 */
package com.garvinex.deer.custom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.otto.Subscribe;
import com.garvinex.deer.util.StorageUtils;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.util.ToastUtils;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.Platform;
import com.drarivo.share.bus.BusProvider;
import com.drarivo.share.bus.event.ShareOption;
import com.drarivo.share.manager.ShareCallback;
import com.drarivo.share.manager.ShareManager;

import java.io.File;

/**
 * Bottom-anchored share sheet. It registers on the share bus when shown and unregisters in
 * dismiss, so every way out should go through dismiss.
 */
public class ShareDialog extends Dialog {

    /**
     * One callback instance is passed to every ShareManager call, and it shows toasts only for
     * Weibo results.
     */
    private ShareCallback callback = new ShareDialogCallback(this);

    /**
     * These defaults are always replaced by the constructor's arguments; an empty title falls back
     * to the app name for QQ and Qzone, and to desc for the timeline.
     */
    private String title = "title";
    String desc = "desc";
    String url = "http://share.example/collections/1";
    private String imageUrl = "http://static.example/weixin/icon_for_qzone_webpage.jpg";

    /**
     * Filled asynchronously by ShareImageCallback with the fetched image or, if the fetch fails,
     * the launcher icon; it stays null until then, and shareWeibo refuses to share while it is
     * null.
     */
    Bitmap shareBitmap;

    /**
     * Field initializers run after the Dialog constructor, so getContext already works here;
     * ShareImageCallback writes the fetched image to this file, and the QQ, Qzone and WeChat calls
     * pass this path.
     */
    String tempImagePath = StorageUtils.getCacheDirectory(getContext()) + File.separator + "share.temp";


    public ShareDialog(Activity context, final String title, final String desc, final String url, final String imageUrl) {
        super(context, R.style.ShareDialogTheme);

        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;

        setContentView(R.layout.dialog_share);

        // Edits the window's own attributes so the sheet fills the width and is anchored at the
        // bottom, then applies them.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.FILL_PARENT;
        attrs.x = 0;
        attrs.y = -1000;
        attrs.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attrs);
        setCanceledOnTouchOutside(true);

        // Started during construction so the image can arrive before any share button is tapped.
        fetchShareImage();

        View shareToWeixin = findViewById(R.id.share_weixin);
        View shareToWeixinCircle = findViewById(R.id.share_weixin_time_line);
        View shareToWeibo = findViewById(R.id.share_sina_weibo);
        View shareToQQ = findViewById(R.id.share_qq);
        View shareToQzone = findViewById(R.id.share_qq_zone);
        View dismiss = findViewById(R.id.close_dialog);

        View share_more = findViewById(R.id.share_more);
        View copy_link = findViewById(R.id.copy_link);
        View report = findViewById(R.id.report);

        // Unlike the other share listeners, the Weibo listener does not dismiss, because the auth
        // flow's result must still reach this dialog over the bus.
        shareToWeibo.setOnClickListener(new WeiboClickListener(this));
        shareToQzone.setOnClickListener(new QzoneClickListener(this, context));
        shareToQQ.setOnClickListener(new QqClickListener(this, context));
        shareToWeixinCircle.setOnClickListener(new WeixinCircleClickListener(this));
        shareToWeixin.setOnClickListener(new WeixinClickListener(this));
        dismiss.setOnClickListener(new CloseClickListener(this));

        share_more.setOnClickListener(new SystemShareClickListener(this));
        copy_link.setOnClickListener(new CopyLinkClickListener(this, title, url));
        report.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * CallerThreadExecutor runs ShareImageCallback on the thread that delivers the Fresco result,
     * so shareBitmap and the temp file are written there, not necessarily on the main thread.
     */
    private void fetchShareImage(){
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .setProgressiveRenderingEnabled(true)
                .build();

        Fresco.getImagePipeline().fetchDecodedImage(imageRequest, ShareDialog.this.getContext())
                .subscribe(new ShareImageCallback(this), CallerThreadExecutor.getInstance());
    }

    /**
     * Tags the link by appending to url; for example, url "U" becomes "U&utm_medium=qq".
     */
    final void shareToQq(Activity activity) {
        ShareManager.getInstance(getContext()).shareToQq(activity,
                TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title,
                desc, url + "&utm_medium=qq", imageUrl, tempImagePath, callback);
    }

    /**
     * When ShareManager reports Weibo as unsupported, AuthActivity runs instead, and its outcome
     * returns as a ShareOption bus event that onSinaWeiboAuthEvent turns into shareWeibo or a
     * failure toast.
     */
    final void shareToWeibo() {
        if (!ShareManager.getInstance(getContext()).isWeiboSupported()) {
            Intent intent = new Intent(getContext(), AuthActivity.class);
            intent.putExtra("extra_platform", Platform.Weibo);
            intent.putExtra("extra_is_attention_official_weibo", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getContext().startActivity(intent);
        } else {
            shareWeibo();
        }
    }

    final void shareToQzone(Activity activity) {
        ShareManager.getInstance(getContext()).shareToQzone(activity,
                TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title,
                desc, url + "&utm_medium=qqzone", imageUrl, tempImagePath, callback);
    }

    private void shareWeibo() {
        dismiss();
        if (shareBitmap == null) {
            ToastUtils.showToast(getContext(), R.string.errcode_fail);
        } else {
            ToastUtils.showToast(getContext(), R.string.shareing);

            String content = "#" + getContext().getString(R.string.app_name) +"#"+title + desc;
            if (content.length() > 120) {
                content = content.substring(0, 120) + " @SampleAccount" + url;
            } else {
                content = content + " @SampleAccount" + url;
            }
            content += "&utm_medium=weibo";
            ShareManager.getInstance(getContext()).shareToWeibo(content, shareBitmap, callback);
        }
    }

    final void shareToWeixin() {
        ShareManager.getInstance(getContext()).shareToWeixin(tempImagePath, title, desc,
                url + "&utm_medium=weixin", callback);
    }

    /**
     * The timeline share uses desc as the title when title is empty.
     */
    final void shareToWeixinCircle() {
        ShareManager.getInstance(getContext()).shareToWeixinTimeline(tempImagePath, TextUtils.isEmpty(title) ? desc : title, desc,
                url + "&utm_medium=weixin_pengyouquan", callback);
    }

    @Override
    public void show() {
        super.show();
        // Registered on every show, as callers keep the dialog and show it again after dismiss,
        // so the ShareOption event that follows Weibo authorization can reach
        // onSinaWeiboAuthEvent.
        BusProvider.register(this);
    }

    @Override
    public void dismiss() {
        // Unregistering here pairs with the registration in show, so each show and dismiss cycle
        // leaves the bus as it found it.
        super.dismiss();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onSinaWeiboAuthEvent(ShareOption shareOption) {
        LogUtil.d("ShareDialog", "onSinaWeiboAuthEvent");
        if (shareOption.isEnabled()) {
            shareWeibo();
        } else {
            ToastUtils.showToast(getContext(), R.string.errcode_fail);
        }
    }
}
