/*
 * Selects the login provider; it is passed serialized under the extra_platform extra.
 */
package com.drarivo.share;

public enum Platform {
	Weibo,
	QQ
}
