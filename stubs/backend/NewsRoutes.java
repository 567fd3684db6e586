/* Part of the backend replacement (see BackendServer): the routes of one area of the app: article channels,
   notices, feedback. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class NewsRoutes {
    private NewsRoutes() {
    }

    /** Articles a list page holds. */
    static final int ARTICLE_PAGE_SIZE = 10;

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("articles/get_article_list")) {
            return articles(s, p);
        } else if (route.equals("articles/get_article_detail")) {
            JSONObject article = BackendServer.find(s.table("articles"), "id", p.get("id"));
            return article == null ? BackendServer.envelope("", 0, "文章不存在或已删除")
                    : BackendServer.envelope(article, 1, "");
        } else if (route.equals("notice/pull")) {
            return pull(s, p);
        } else if (route.equals("feedback/suggestion")) {
            return suggestion(s, p);
        }
        return null;
    }

    /** One page of a channel's articles (of all channels when no channel is given), newest first, filtered by
        keyword and tag. */
    private static String articles(BackendServer s, Map<String, String> p) throws Exception {
        String cat = p.get("catId");
        String keyword = p.containsKey("keyword") ? p.get("keyword") : "";
        String tag = p.containsKey("tag") ? p.get("tag") : "";
        JSONArray all = s.table("articles");
        JSONArray found = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject a = all.getJSONObject(i);
            if ((cat == null || cat.equals("0") || cat.equals("-1") || cat.equals(a.optString("catId")))
                    && (keyword.isEmpty() || a.optString("title").contains(keyword))
                    && (tag.isEmpty() || tag.equals(a.optString("tag")))) {
                JSONObject item = new JSONObject(a.toString());
                item.remove("content");
                found.put(item);
            }
        }
        return BackendServer.page(found, p.get("page"), ARTICLE_PAGE_SIZE);
    }

    /**
     * The notices this device has not received yet. A notice is sent from "after" seconds past the first pull on
     * (so new ones appear while the server runs), dated when it was sent; each device gets each notice once.
     */
    private static String pull(BackendServer s, Map<String, String> p) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONArray clock = s.table("notice_clock");
        if (clock.length() == 0) {
            clock.put(now);
        }
        long since = clock.getLong(0);
        String device = p.containsKey("_uuid") ? p.get("_uuid") : "";
        JSONArray received = s.table("notice_received");
        JSONArray notices = s.table("notices");
        JSONArray fresh = new JSONArray();
        for (int i = 0; i < notices.length(); i++) {
            JSONObject n = notices.getJSONObject(i);
            String key = device + "/" + n.getInt("id");
            if (since + n.optLong("after") > now || contains(received, key)) {
                continue;
            }
            received.put(key);
            JSONObject sent = new JSONObject(n.toString());
            sent.remove("after");
            sent.put("notice_date", since + n.optLong("after"));
            fresh.put(sent);
        }
        return s.list(fresh);
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Stores a suggestion with its contact; the answer is its number. */
    private static String suggestion(BackendServer s, Map<String, String> p) throws Exception {
        String text = p.containsKey("suggestion") ? p.get("suggestion").trim() : "";
        String contact = p.containsKey("contact") ? p.get("contact").trim() : "";
        if (text.isEmpty()) {
            return BackendServer.envelope("", 0, "请填写建议详情!");
        }
        if (contact.isEmpty()) {
            return BackendServer.envelope("", 0, "请填写您的联系方式,以便我们联系您.");
        }
        JSONArray suggestions = s.table("suggestions");
        JSONObject row = new JSONObject();
        row.put("id", suggestions.length() + 1);
        row.put("suggestion", text);
        row.put("contact", contact);
        row.put("user_id", p.containsKey("_userId") ? p.get("_userId") : "0");
        row.put("created_at", System.currentTimeMillis() / 1000);
        suggestions.put(row);
        return BackendServer.envelope(row.getInt("id"), 1, "");
    }
}
