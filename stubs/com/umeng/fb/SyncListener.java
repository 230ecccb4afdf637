package com.umeng.fb;

import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.SyncListener.
 */
public interface SyncListener {

    void onReceiveDevReply(List<DevReply> replies);

    void onSendUserReply(List<Reply> replies);
}
