package com.drarivo.share.manager;

/**
 * 分享回调
 */
public abstract class ShareCallback {

    /**
     * 开始
     */
    public void onStart() {

    }

    /**
     * 完成
     *
     * @param channel {@link ShareChannel}
     */
    public abstract void onComplete(ShareChannel channel);

    /**
     * 失败
     */
    public abstract void onFailure(ShareChannel channel);
}
