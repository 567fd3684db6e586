/*
 * Sends a form-encoded POST to a fixed gateway address, with urlParams in the query string and
 * postParams as the body, and returns the response body as one string. A single lazily created
 * instance is shared. Any failure returns a fixed JSON error text in the server's error/content
 * shape instead of throwing, so callers can parse the result either way.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.net.ParamUtils;
import com.brabelio.lib.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * 备用线路(api-gate)的请求：url 参数拼在网关地址后，postParams 以表单方式 POST，返回服务器文本。
 */
public class ApiClient {
	static final String GATE_URL = "http://api-gate.exam-service.example";

	private static ApiClient instance;

	private ApiClient() {
	}

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public String post(HashMap<String, String> urlParams, HashMap<String, String> postParams) {
		String result = "";
		HttpURLConnection conn = null;
		try {
			String url = GATE_URL + "/?" + ParamUtils.buildQueryString(urlParams, true);
			LogUtil.error("api-gate post=" + url);
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn instanceof HttpsURLConnection) {
				((HttpsURLConnection) conn).setSSLSocketFactory(new SslHelper().createSocketFactory());
				((HttpsURLConnection) conn).setHostnameVerifier(new ApiHostnameVerifier(this));
			}
			// The connect timeout is 120 seconds and the read timeout is 60 minutes (60 * 60 *
			// 1000 ms), so one call can block its thread for a long time.
			conn.setConnectTimeout(120 * 1000);
			conn.setReadTimeout(60 * 60 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			OutputStream out = conn.getOutputStream();
			// A null postParams is sent as an empty body.
			out.write(ParamUtils.buildQueryString(postParams == null ? new HashMap<String, String>() : postParams, true)
					.getBytes("UTF-8"));
			out.flush();
			out.close();

			InputStream in = conn.getInputStream();
			String encoding = conn.getContentEncoding();
			// The stream is gunzipped only when the Content-Encoding header mentions gzip;
			// otherwise it is read directly as UTF-8 text.
			if (encoding != null && encoding.contains("gzip")) {
				in = new GZIPInputStream(in);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// readLine drops line terminators, so a multi-line response comes back joined into one
			// line.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			result = "{\"error\":{\"error_message\":\"网络繁忙，请稍候重试.\"},\"content\":\"\"}";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
