/*
 * Hostname check for an ApiClient: the result comes entirely from the platform's default HTTPS
 * hostname verifier for the same host and session.
 */
package com.brabelio.lib.loader;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
	final ApiClient owner;

	ApiHostnameVerifier(ApiClient client) {
		this.owner = client;
	}

	@Override
	public boolean verify(String host, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
	}
}
