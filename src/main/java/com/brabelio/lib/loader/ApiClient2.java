/*
 * Singleton HTTP client that turns app URLs into signed requests and returns each response body as
 * an in-memory stream. fetchUrl and httpPostWithFiles share one path. fixUrl fills placeholders
 * and appends device query parameters, and sign appends a signature. The target then picks the
 * transport: URLs containing the gateway host go through ApiClient.post, https URLs through the
 * OkHttpUtils client set up in the constructor, and the rest through URLConnection with gzip and
 * charset handling. Every body passes through decrypt, and network failures yield a JSON error
 * body or an empty stream instead of an exception. init must run before getInstance, and static
 * helpers derive device identifiers and cache them in preferences.
 */
package com.brabelio.lib.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.ParamUtils;
import com.brabelio.lib.util.DataDecryptor;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.NetworkUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiClient2 {
    /**
     * Set once by init and never reset; null until then.
     */
    private static ApiClient2 instance;
    /**
     * Built by SecretParams with a back-reference to this client. Used as extra signing input and
     * as the POST body for gateway requests made from fetchUrl.
     */
    private Map<String, String> commonParams = new SecretParams(this);

    private ApiClient2(AppContext context) {
        appContext = context;
        try {
            // Takes the third dot-separated segment of the package name, so a.b.c.d gives c. With
            // fewer than three segments the index throws, the exception is swallowed and appKey
            // stays null.
            appKey = context.getPackageName().split("\\.")[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connect timeout is 120 s and read timeout is 1*60*60 = 3600 s, so a slow response can
        // block the calling thread for up to an hour.
        OkHttpClient mOkHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(1 * 60 * 60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // Installs this client globally in OkHttpUtils, so httpGet and postMultipart use these
        // timeouts.
        OkHttpUtils.initClient(mOkHttpClient);
    }

    /**
     * Not synchronized: only the first call creates the instance, and the context passed to later
     * calls is ignored.
     */
    public static void init(AppContext context) {
        if (instance == null) {
            instance = new ApiClient2(context);
        }
    }

    /**
     * Returns null until init has been called.
     */
    public static ApiClient2 getInstance() {
        return instance;
    }

    /**
     * params must be non-null because it is iterated directly; files may be null or empty. Each
     * file part uses the file's absolute path as its file name. Returns the decrypted body, or a
     * fixed JSON error with empty content when execute throws IOException or yields null.
     */
    public InputStream postMultipart(String url, Map<String, String> params, Map<String, File> files) {

        PostFormBuilder mb = OkHttpUtils.post().url(url);
        for(String key : params.keySet()){
            mb.addParams(key,params.get(key));
        }
        if (files != null && files.size() > 0) {
            for(String key : files.keySet()){
                mb.addFile(key,files.get(key).getAbsolutePath(),files.get(key));
            }
        }
        Response tempResponse = null;
        try {
            tempResponse = mb.build().execute();
            if (tempResponse != null) {
                // body().string() reads the whole response into memory, and getBytes encodes with
                // the platform default charset.
                return new ByteArrayInputStream(decrypt(tempResponse.body().string()).getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络繁忙，请稍候重试.\"},\"content\":\"\"}".getBytes());
    }

    /**
     * Plain GET through the shared OkHttpUtils client with no signing or placeholder handling, so
     * the caller must pass a URL that is already fixed and signed, as fetchUrl does.
     */
    public InputStream httpGet(String url) {
        LogUtil.error("https_get url=" + url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        try {
            Response tempResponse = builder.build().execute();
            if (tempResponse != null) {
                return new ByteArrayInputStream(decrypt(tempResponse.body().string()).getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络繁忙，请稍候重试.\"},\"content\":\"\"}".getBytes());
    }

    public InputStream httpGetWithParams(String url, Map<String, String> params) {
        // Example: url a?x=1 with query y=2 gives a?x=1&y=2, and url a gives a?y=2. An empty query
        // leaves the URL unchanged.
        String query = ParamUtils.buildQueryString(params, true);
        if (!StringUtils.isEmpty(query)) {
            if (url.contains("?")) {
                url += "&" + query;
            } else {
                url += "?" + query;
            }
        }
        return fetchUrl(url);
    }

    /**
     * Returns a JSON error body without any request when offline. The gateway-host test runs on
     * the fixed URL before signing and decides between two routes. On the gateway route,
     * commonParams are mixed into the signature and sent as a POST body. On the other route, the
     * URL is signed alone and fetched with GET.
     */
    public InputStream fetchUrl(String does) {

        InputStream data = null;
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            data = new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络连接不可用,请打开网络.\"},\"content\":\"\"}".getBytes());
        } else {
            does = fixUrl(does);
            LogUtil.error("http_get=" + does);
            String xmldata = "";
            // Substring test, so the host text matches anywhere in the URL, including inside a
            // query value.
            if (!does.contains("http://api-gate.exam-service.example")) {
                // Signs with the URL's own parameters only; the sign parameter is appended after
                // them.
                does = sign(does, null);
                if (isHttps(does)) {
                    // https URLs leave here through OkHttpUtils and skip the URLConnection path
                    // below.
                    return httpGet(does);
                } else {
                    InputStream inStream = null;
                    try {
                        URL url = new URL(does);

                        URLConnection urlConnection = url.openConnection();
                        urlConnection.setRequestProperty("accept", "*/*");
                        urlConnection.setRequestProperty("connection", "close");
                        urlConnection.setRequestProperty("user-agent",
                                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                        // Because gzip is requested, the body is readable only after isGzip has
                        // checked the response's Content-Encoding.
                        urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

                        // 建立实际连接
                        urlConnection.connect();
                        // Reading the header fields makes the connection fetch the response, so
                        // the charset and gzip choices come from the actual response headers.
                        Map<String, List<String>> map = urlConnection.getHeaderFields();
                        String charset = getCharset(map);
                        if (isGzip(map)) {
                            LogUtil.error("GZIP DATA");
                            inStream = urlConnection.getInputStream();
                            GZIPInputStream zipInputStream = new GZIPInputStream(inStream);
                            BufferedReader bReader = new BufferedReader(
                                    new InputStreamReader(zipInputStream, charset));
                            String line = "";
                            StringBuffer returnValue = new StringBuffer();
                            // readLine drops line terminators, so a multi-line body reaches
                            // decrypt with its lines joined without separators.
                            while ((line = bReader.readLine()) != null) {
                                returnValue.append(line);
                            }
                            xmldata += returnValue.toString();
                            xmldata = decrypt(xmldata);

                            LogUtil.error("html =====>" + xmldata);
                        } else {
                            LogUtil.error("NO GZIP DATA");
                            inStream = urlConnection.getInputStream();

                            BufferedReader bReader = new BufferedReader(
                                    new InputStreamReader(inStream, charset));
                            String line = "";
                            StringBuffer returnValue = new StringBuffer();
                            while ((line = bReader.readLine()) != null) {
                                returnValue.append(line);
                            }
                            xmldata += returnValue.toString();
                            xmldata = decrypt(xmldata);
                            LogUtil.error("html =====>" + xmldata);
                        }

                    } catch (Exception e) {
                        // Any failure here, including a malformed URL or a bad gzip stream, leaves
                        // xmldata empty. The caller then gets an empty stream rather than the JSON
                        // error body.
                        System.out.println("发送GET请求出现异常！" + e);
                        e.printStackTrace();
                    } finally {
                        try {
                            if (inStream != null) {
                                // Only the underlying stream is closed; the readers wrapping it
                                // are not closed separately.
                                inStream.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    data = new ByteArrayInputStream(xmldata.getBytes());
                }
            } else {
                // sign merges commonParams with the URL's parameters. The signed URL is then
                // parsed back into a map, so the sign value travels with the other query
                // parameters to ApiClient.post, which also receives commonParams.
                HashMap<String, String> okParams = ParamUtils.parseUrlParams(sign(does, commonParams));
                // The cast requires the runtime type of commonParams to be a HashMap or a
                // subclass, otherwise it throws ClassCastException.
                String ss = ApiClient.getInstance().post(okParams, (HashMap) commonParams);
                ss = decrypt(ss);

                data = new ByteArrayInputStream(ss.getBytes());
            }
        }
        return data;
    }


    /**
     * Form POST without files; with null or empty params it becomes a GET through fetchUrl.
     */
    public InputStream httpPost(String does, Map<String, String> postParams) {
        return httpPostWithFiles(does, postParams, null);
    }

    /**
     * Uses the same three transports as fetchUrl, but the POST parameters are part of the
     * signature. With null or empty postParams the call falls back to fetchUrl and postFiles are
     * dropped. Files are sent only on the https branch, never through the gateway or plain http.
     */
    public InputStream httpPostWithFiles(String does, Map<String, String> postParams, Map<String, File> postFiles) {
        InputStream data = null;

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            data = new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络连接不可用,请打开网络.\"},\"content\":\"\"}".getBytes());
        } else if ((postParams == null || postParams.size() == 0)
                ) {
            data = fetchUrl(does);
        } else {
            does = fixUrl(does);
            Map<String, String> postParams2 = (postParams == null || postParams.size() == 0) ? commonParams : postParams;
            // In sign the URL parameters are added after the body parameters, so on a duplicate
            // key the URL value is the one signed.
            does = sign(does, postParams2);
            LogUtil.error("post=" + does);

            // Unlike fetchUrl, the gateway test here runs on the already signed URL.
            if (does.contains("http://api-gate.exam-service.example")) {
                HashMap<String, String> okParams = ParamUtils.parseUrlParams(does);
                String ss = ApiClient.getInstance().post(okParams, (HashMap) postParams2);
                ss = decrypt(ss);

                data = new ByteArrayInputStream(ss.getBytes());
            } else if (isHttps(does)) {
                data = postMultipart(does, postParams2, postFiles);
            } else {

                String xmldata = "";
                InputStream inStream = null;
                try {

                    // Plain http POST: parameters go form-encoded in the body while the sign
                    // parameter stays in the URL.
                    URL url = new URL(does);
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.setRequestProperty("accept", "*/*");
                    urlConnection.setRequestProperty("connection", "close");
                    urlConnection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

                    // 发送POST请求必须设置如下两行
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);
                    // 获取URLConnection对象对应的输出流
                    PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                    // 发送请求参数
                    String temp = ParamUtils.buildQueryString(postParams2, true);
                    out.print(temp);
                    // flush输出流的缓冲
                    out.flush();
                    // The body must be written and flushed before getHeaderFields, because once
                    // the response is read URLConnection accepts no further output.
                    Map<String, List<String>> map = urlConnection.getHeaderFields();
                    String charset = getCharset(map);
                    // No Accept-Encoding header is set on this path, so this branch runs only when
                    // the server compresses without being asked.
                    if (isGzip(map)) {
                        inStream = urlConnection.getInputStream();
                        GZIPInputStream zipInputStream = new GZIPInputStream(inStream);

                        BufferedReader bReader = new BufferedReader(
                                new InputStreamReader(zipInputStream, charset));
                        String line = "";
                        StringBuffer returnValue = new StringBuffer();
                        while ((line = bReader.readLine()) != null) {
                            LogUtil.error("XMLDATA part =====>" + line);
                            returnValue.append(line);
                        }
                        xmldata += returnValue.toString();
                        xmldata = decrypt(xmldata);
                    } else {

                        inStream = urlConnection.getInputStream();

                        BufferedReader bReader = new BufferedReader(
                                new InputStreamReader(inStream, charset));
                        String line = "";
                        StringBuffer returnValue = new StringBuffer();
                        while ((line = bReader.readLine()) != null) {
                            LogUtil.error("XMLDATA part =====>" + line);
                            returnValue.append(line);
                        }
                        xmldata += returnValue.toString();
                        xmldata = decrypt(xmldata);
                    }

                    LogUtil.error("html =====>" + xmldata);

                } catch (Exception e) {
                    // As in fetchUrl, any failure yields an empty stream rather than the JSON
                    // error body.
                    e.printStackTrace();
                } finally {
                    try {
                        if (inStream != null) {
                            inStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                data = new ByteArrayInputStream(xmldata.getBytes());
            }
        }
        return data;
    }

    /**
     * Null or empty input is returned unchanged. If decryptBytes throws, the input is logged and
     * returned as is, so an unencrypted response passes through untouched. Decrypted bytes become
     * text with the platform default charset.
     */
    private String decrypt(String xmldata) {
        if (!StringUtils.isEmpty(xmldata)) {
            try {
                DataDecryptor daD = new DataDecryptor();
                String tt = new String(daD.decryptBytes(xmldata));
                LogUtil.error("MCrypt　decrypt　data:" + tt);
                xmldata = tt;
            } catch (Exception e) {
                LogUtil.error("data:" + xmldata);
            }
        }
        return xmldata;
    }

    private String fixUrl(String does) {
        LogUtil.error("url is 1" + does);
        if (does.contains("$packagename$") || does.contains("$HOST$")) {
            does = does.replace("$packagename$", appKey).replace("https://$HOST$", appContext.getServerDomain());

            if (does.indexOf("?") > 0) {
                does += "&" + buildQuery(appContext);
            } else {
                does += "?" + buildQuery(appContext);
            }
        }
        LogUtil.error("fixed url is " + does);
        return does;
    }

    /**
     * Case-insensitive and ignores surrounding whitespace; null or blank strings count as not
     * https.
     */
    private boolean isHttps(String does) {

        return (does == null || does.trim().length() == 0) ? false
                : (does.trim().toLowerCase().startsWith("https://") ? true : false);
    }


    /**
     * Uses the first key that matches Content-Encoding case-insensitively and checks its list's
     * toString, so [gzip] counts as gzip. The status line's null key is skipped.
     */
    private boolean isGzip(Map<String, List<String>> map) {
        Iterator<String> iterator2 = map.keySet().iterator();
        while (iterator2.hasNext()) {
            String key = iterator2.next();
            LogUtil.error(key + "--isGzip->" + map.get(key));
            if (key != null) {

                if (key.equalsIgnoreCase("Content-Encoding")) {
                    String cset = map.get(key).toString();
                    return cset.contains("gzip") ? true : false;
                }

            }
        }

        return false;
    }


    /**
     * Takes the charset from the first Content-Type header that mentions one. Example: the list
     * prints as [text/html; charset=GBK]. The regex removes everything up to charset=, the closing
     * bracket is then stripped, and GBK remains. Without a charset the result is UTF-8.
     */
    private String getCharset(Map<String, List<String>> map) {
        String charset = "UTF-8";
        Iterator<String> iterator2 = map.keySet().iterator();
        while (iterator2.hasNext()) {
            String key = iterator2.next();
            if (key != null) {

                if (key.equalsIgnoreCase("Content-Type")) {
                    String cset = map.get(key).toString();

                    if (cset.toLowerCase().contains("charset=")) {
                        return cset.replaceAll(".+?charset=", "").replaceAll("]", "");
                    }
                }

            }
        }
        return charset;
    }

    public static String getMacAddress2(Context context) {

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Never returns null: a null ANDROID_ID or any exception gives an empty string.
     */
    public static String getAndroidId(Context context) {
        String androidIdString = "";
        try {
            androidIdString = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidIdString == null) {
                androidIdString = "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (androidIdString == null) {
                androidIdString = "";
            }
        } finally {
            if (androidIdString == null) {
                androidIdString = "";
            }
        }

        return androidIdString;
    }

    /**
     * Tries each source in order until one is non-empty: telephony device ID, ANDROID_ID,
     * subscriber ID, SIM serial, Wi-Fi MAC. If all are empty, or a call throws (for example
     * SecurityException without phone-state permission), it uses the value cached under dvs.
     * Failing that it uses the persistent UUID from getDeviceUuid, so the result is never empty.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        String cachedDvs = PrefsUtils.getString(context, "dvs");
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            deviceId = telephonyManager.getDeviceId();
            //通用解决方案(非值得信赖)
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // This one ANDROID_ID value is treated as missing, so the next source is tried.
                if ("9774d56d682e549c".equals(deviceId)) {
                    deviceId = "";
                }
            }
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = telephonyManager.getSubscriberId();
            }
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = telephonyManager.getSimSerialNumber();
            }
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = ApiClient2.getMacAddress2(context);
            }

        } catch (Exception exception) {
            // A value found before the exception is kept; the fallbacks apply only when it is
            // still empty.
            if (StringUtils.isEmpty(deviceId)) {
                if (!StringUtils.isEmpty(cachedDvs)) {
                    deviceId = cachedDvs;
                } else {
                    deviceId = ApiClient2.getDeviceUuid(context);
                }
            }
        } finally {
            if (StringUtils.isEmpty(deviceId)) {
                if (!StringUtils.isEmpty(cachedDvs)) {
                    deviceId = cachedDvs;
                } else {
                    deviceId = ApiClient2.getDeviceUuid(context);
                }
            }
        }
        // Only the first computed ID is cached. Later calls still recompute the ID and prefer the
        // live value over the cache.
        if (StringUtils.isEmpty(cachedDvs)) {
            PrefsUtils.putString(context, "dvs", deviceId);
        }
        return deviceId;
    }

    /**
     * Generated once and stored under device, so repeated calls return the same value while
     * preferences persist.
     */
    public static String getDeviceUuid(Context context) {
        String uuid = PrefsUtils.getString(context, "device", null);
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtils.putString(context, "device", uuid);
        }
        return uuid;
    }

    /**
     * Never returns null: if the package lookup fails, an empty PackageInfo is returned instead.
     */
    PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        if (packageInfo == null) {
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }

    /**
     * Collects postParams2 and then the URL's own parameters, so URL values win on duplicate keys.
     * Signs them with the current user's password, or with the fixed string key when no user is
     * set. The sign is appended without encoding, after a ? or &. If generateSign throws
     * IOException, the text sign=null is appended.
     */
    private String sign(String does, Map<String, String> postParams2) {
        HashMap<String, String> okParams = ParamUtils.parseUrlParams(does);

        HashMap<String, String> signParams = new HashMap<String, String>();
        if (postParams2 != null) {
            signParams.putAll(postParams2);
        }
        signParams.putAll(okParams);
        String sign = null;
        try {
            sign = ParamUtils.generateSign(signParams, appContext.getCurrentUser() != null ? appContext.getCurrentUser().getPassword() : "SIGN_KEY_PLACEHOLDER");
        } catch (IOException e) {
            LogUtil.error("签名获取失败了");
            e.printStackTrace();
        }

        if (does.indexOf("?") > 0) {
            does += "&sign=" + sign;
        } else {
            does += "?sign=" + sign;
        }
        return does;
    }

    /**
     * Joins the DeviceInfoParams entries as key=value pairs separated by &, in the map's iteration
     * order. Null values become empty and nothing is URL-encoded. The local variable hides the
     * commonParams field.
     */
    private String buildQuery(Context context) {
        String params = "";
        DeviceInfoParams commonParams = new DeviceInfoParams(this, context);
        for (Entry<String, String> entry : commonParams.entrySet()) {
            if (!params.equalsIgnoreCase("")) {
                params += "&";
            }
            params += entry.getKey()
                    + "="
                    + (entry.getValue() == null ? "" : entry.getValue());
        }
        return params;
    }

    /**
     * A non-empty promotion_channel preference wins. Otherwise the manifest meta-data
     * UMENG_CHANNEL is returned directly, which is null if that key is absent. default is used
     * only when the metadata cannot be read, and the result is never written back to preferences.
     */
    final String getPromotionChannel() {
        String promotionChannel = PrefsUtils.getString(appContext,
                "promotion_channel", "");
        if (StringUtils.isEmpty(promotionChannel)) {
            try {
                ApplicationInfo appInfo = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    return appInfo.metaData.getString("UMENG_CHANNEL");
                }
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            promotionChannel = "default";
        }
        return promotionChannel;
    }


    /**
     * 根据url得到网络图片
     */
    public Bitmap fetchBitmap(String does) {
        // Uses the same fixUrl and sign steps as fetchUrl, but has no connectivity check and no
        // decrypt, and always uses URLConnection even for https. Returns null if the request fails
        // or the bytes do not decode as an image.
        LogUtil.error("getNetBitmap:" + does);
        does = fixUrl(does);
        does = sign(does, null);

        Bitmap bitmap = null;
        InputStream in = null;
        try {
            URL url = new URL(does);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");

            // 建立实际连接
            urlConnection.connect();

            in = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);

        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return bitmap;

    }


    /**
     * Set in the constructor; supplies connectivity checks, the server domain, device parameters
     * and the signing key.
     */
    AppContext appContext;

    /**
     * Null when the package name has fewer than three dot-separated segments.
     */
    private String appKey;


}
