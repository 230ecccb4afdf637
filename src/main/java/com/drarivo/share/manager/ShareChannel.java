package com.drarivo.share.manager;

/**
 * 分享渠道
 */
public enum ShareChannel {

    /**
     * 微信
     */
    Wechat,
    /**
     * 朋友圈
     */
    WechatMoments,
    /**
     * 微博
     */
    Weibo,
    /**
     * QZone
     */
    QZONE,
    /**
     * 更多
     */
    More
}
