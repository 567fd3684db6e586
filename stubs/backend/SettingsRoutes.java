/* Part of the backend replacement (see BackendServer): the routes of one area of the app. Settings area: the version
   check with the apk it points at, the update log, the series apps, the resource zip, the crash reports, and the
   cloud sync that keeps each user's practice, favourites, notes and reports and hands them back on another install. */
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
        } else if (route.equals("report/download_practice")) {
            // This list pages from 0, the others from 1.
            String page = p.get("page");
            return download(s, p, "sync_practices", String.valueOf(1 + (page == null ? 0 : Integer.parseInt(page))));
        } else if (route.equals("favorite/download")) {
            return download(s, p, "sync_favorites", p.get("page"));
        } else if (route.equals("note/get_list")) {
            return download(s, p, "sync_notes", p.get("page"));
        } else if (route.equals("report/download_report")) {
            return download(s, p, "sync_reports", p.get("page"));
        } else if (route.equals("report/upload_practice")) {
            return upload(s, p, "sync_practices", "question_id", "practice_type");
        } else if (route.equals("favorite/upload")) {
            return upload(s, p, "sync_favorites", "question_id");
        } else if (route.equals("note/upload")) {
            return upload(s, p, "sync_notes", "questionId");
        } else if (route.equals("report/upload_report")) {
            return upload(s, p, "sync_reports", "id");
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

    /** The user's stored rows of the table, one page of 100. */
    private static String download(BackendServer s, Map<String, String> p, String table, String page) throws Exception {
        String user = p.get("_userId");
        if (user == null || user.equals("0")) {
            return BackendServer.envelope("", 0, "请先登录");
        }
        return BackendServer.page(BackendServer.rows(s.table(table), "user_id", user), page, 100);
    }

    /** Stores the posted rows (JSON array "data") for the user, a row with the same key values replacing the old. */
    private static String upload(BackendServer s, Map<String, String> p, String table, String... keys) throws Exception {
        String user = p.get("_userId");
        if (user == null || user.equals("0")) {
            return BackendServer.envelope("", 0, "请先登录");
        }
        JSONArray data = new JSONArray(p.containsKey("data") ? p.get("data") : "[]");
        JSONArray stored = s.table(table);
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            row.put("user_id", user);
            row.remove("sync");
            boolean replaced = false;
            for (int j = 0; j < stored.length() && !replaced; j++) {
                JSONObject old = stored.getJSONObject(j);
                boolean same = old.optString("user_id").equals(user);
                for (String key : keys) same = same && old.optString(key).equals(row.optString(key));
                if (same) {
                    stored.put(j, row);
                    replaced = true;
                }
            }
            if (!replaced) stored.put(row);
        }
        return BackendServer.envelope(String.valueOf(data.length()), data.length(), "");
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
