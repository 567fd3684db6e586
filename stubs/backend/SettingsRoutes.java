/* Part of the backend replacement (see BackendServer): the routes of one area of the app. Settings area: the version
   check with the apk it points at, the update log, the series apps, the resource zip and the crash reports. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("app/version")) {
            return version(s, p);
        } else if (route.equals("update/log")) {
            return updateLog(s, p.get("startTime"));
        } else if (route.equals("apps/get_app_list")) {
            return s.list(withFileUrls(s, s.table("softs")));
        } else if (route.equals("apps/get_app_category")) {
            return s.list(s.table("soft_categories"));
        } else if (route.equals("error/log")) {
            return errorLog(s, p);
        }
        return null;
    }

    /** "apkUrl|message" of the newest version when it is newer than the asking app's, else empty. */
    private static String version(BackendServer s, Map<String, String> p) throws Exception {
        JSONArray versions = s.table("app_versions");
        JSONObject newest = null;
        for (int i = 0; i < versions.length(); i++) {
            JSONObject v = versions.getJSONObject(i);
            if (newest == null || v.getInt("version_code") > newest.getInt("version_code")) newest = v;
        }
        int current = Integer.parseInt(p.containsKey("_versionCode") ? p.get("_versionCode") : "0");
        if (newest == null || newest.getInt("version_code") <= current) {
            return BackendServer.envelope("", 0, "");
        }
        return BackendServer.envelope(s.getUrl() + "/files/" + newest.getString("file") + "|" + newest.getString("message"), 1, "");
    }

    private static String updateLog(BackendServer s, String startTime) throws Exception {
        JSONArray logs = s.table("update_logs");
        JSONArray found = new JSONArray();
        for (int i = 0; i < logs.length(); i++) {
            JSONObject log = logs.getJSONObject(i);
            if (startTime == null || log.getString("createdAt").compareTo(startTime) > 0) found.put(log);
        }
        return s.list(found);
    }

    private static JSONArray withFileUrls(BackendServer s, JSONArray softs) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < softs.length(); i++) {
            JSONObject soft = new JSONObject(softs.getJSONObject(i).toString());
            String url = soft.optString("soft_download_url");
            if (url.startsWith("/")) soft.put("soft_download_url", s.getUrl() + url);
            out.put(soft);
        }
        return out;
    }

    private static String errorLog(BackendServer s, Map<String, String> p) throws Exception {
        String info = p.get("error_info");
        if (info == null || info.isEmpty()) {
            return BackendServer.envelope("", 0, "错误信息为空");
        }
        JSONObject log = new JSONObject();
        log.put("id", s.table("error_logs").length() + 1);
        log.put("user_id", p.containsKey("_userId") ? p.get("_userId") : "0");
        log.put("version_code", p.get("_versionCode"));
        log.put("error_info", info);
        s.table("error_logs").put(log);
        return BackendServer.envelope("", 1, "");
    }

    /**
     * The bytes of a file the server hands out under /files/: an apk or a resource zip made here, each a zip holding
     * one entry; null for other names.
     */
    static byte[] file(BackendServer s, String name) throws Exception {
        String entry;
        if (name.endsWith(".apk")) {
            entry = "AndroidManifest.xml";
        } else if (name.endsWith(".zip")) {
            entry = "images/logo.txt";
        } else {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(("replacement " + name).getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }
}
