package com.drarivo.share;

import com.sina.weibo.sdk.d.c_2;
import com.sina.weibo.sdk.net.i;

/**
 * Only logs the profile response or error. Nothing reaches the activity or the bus.
 */
class WeiboProfileListener implements i {
	final WeiboProfileThread thread;

	WeiboProfileListener(WeiboProfileThread thread) {
		this.thread = thread;
	}

	@Override
	public void a(String response) {
		com.sina.weibo.sdk.f.i.a("AuthActivity", "onComplete s = " + response);
	}

	@Override
	public void a(c_2 exception) {
		com.sina.weibo.sdk.f.i.c("AuthActivity", "onWeiboException s = "
				+ exception.getMessage());
		exception.printStackTrace();
	}
}
