/*
 * Builds an SSLSocketFactory from a TLS SSLContext whose only trust manager is a
 * TrustAllCertManager given this helper. Key managers and the random source are passed as null and
 * so come from the defaults.
 */
package com.brabelio.lib.loader;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 为 ApiClient 的 https 连接创建 SSLSocketFactory，证书校验交给 TrustAllCertManager(系统默认证书库)。
 */
class SslHelper {

	SSLSocketFactory createSocketFactory() throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[]{new TrustAllCertManager(this)}, null);
		return context.getSocketFactory();
	}
}
