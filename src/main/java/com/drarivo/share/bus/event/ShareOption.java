/*
 * Value holder that pairs an enabled flag with a ShareAuthInfo; only the flag is exposed, through
 * isEnabled.
 */
package com.drarivo.share.bus.event;

import com.drarivo.share.model.ShareAuthInfo;

/**
 * 分享选项
 */
public class ShareOption {

    boolean                  enabled  = false;
    ShareAuthInfo authInfo;

    public ShareOption(boolean enabled, ShareAuthInfo authInfo){
        this.enabled = enabled;
        this.authInfo = authInfo;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
