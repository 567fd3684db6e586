/*
 * X509TrustManager that passes client and server certificate checks to the platform's default
 * trust manager, built from the system key store. That default manager is looked up again on every
 * check call. Lookup failures surface as CertificateException.
 */
package com.brabelio.lib.loader;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllCertManager implements X509TrustManager {

	final SslHelper helper;

	TrustAllCertManager(SslHelper helper) {
		this.helper = helper;
	}

	// 使用系统默认的证书库校验证书
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			// Returns the first X509TrustManager the factory offers; if there is none, a
			// CertificateException is thrown below.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wrapping keeps the checks within their declared CertificateException contract.
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		defaultTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0]; 
	}

}
