/*
 * Only logs the outcome of the background friendships request. Neither success nor error changes
 * the login result or posts to the bus.
 */
package com.drarivo.share;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

class WeiboProfileListener implements RequestListener {
	final WeiboProfileThread thread;

	WeiboProfileListener(WeiboProfileThread thread) {
		this.thread = thread;
	}

	@Override
	public void onComplete(String response) {
		LogUtil.d("AuthActivity", "onComplete s = " + response);
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		LogUtil.e("AuthActivity", "onWeiboException s = "
				+ exception.getMessage());
		exception.printStackTrace();
	}
}
