/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Syllabus, exam keywords (question tags) and their questions, the most-missed questions, user settings. */
final class SyllabusRoutes {
    private SyllabusRoutes() {
    }

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("syllabus/get_list")) {
            return s.list(s.table("syllabus"));
        } else if (route.equals("keyword/question_tags")) {
            return s.list(tags(s, p.get("keyword")));
        } else if (route.equals("questions/get_tag_questions")) {
            JSONArray found = new JSONArray();
            JSONArray links = BackendServer.rows(s.table("question_tag_links"), "tagId", p.get("tag_id"));
            for (int i = 0; i < links.length(); i++) {
                JSONObject q = BackendServer.find(s.table("questions"), "id", links.getJSONObject(i).optString("questionId"));
                if (q != null) found.put(q);
            }
            return BackendServer.page(found, p.get("page"), size(p));
        } else if (route.equals("questions/get_top20")) {
            return BackendServer.page(top(s, p.get("catId"), 20, 0), p.get("page"), size(p));
        } else if (route.equals("questions/get_error_top20_rate")) {
            JSONArray stats = new JSONArray();
            JSONArray top = top(s, p.get("catId"), 20, Double.parseDouble(p.containsKey("minRate") ? p.get("minRate") : "0"));
            for (int i = 0; i < top.length(); i++) {
                JSONObject q = top.getJSONObject(i);
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "all_right_times", "all_error_times", "all_error_rate"}) {
                    row.put(key, q.opt(key));
                }
                stats.put(row);
            }
            return s.list(stats);
        } else if (route.equals("user/save_param")) {
            JSONObject user = BackendServer.find(s.table("users"), "id", p.get("_userId"));
            if (user == null) {
                return BackendServer.envelope("", 0, "请先登录!");
            }
            String name = p.get("param_name");
            if (name == null || name.isEmpty()) {
                return BackendServer.envelope("", 0, "参数名不能为空");
            }
            JSONObject params = user.optJSONObject("params");
            if (params == null) {
                params = new JSONObject();
                user.put("params", params);
            }
            params.put(name, p.containsKey("param_value") ? p.get("param_value") : "");
            return BackendServer.envelope("1", 1, "");
        }
        return null;
    }

    private static int size(Map<String, String> p) {
        String size = p.get("page_size");
        return size == null || size.isEmpty() ? 20 : Integer.parseInt(size);
    }

    /** The tags whose name holds the keyword (all when none), each with the count of its questions. */
    private static JSONArray tags(BackendServer s, String keyword) throws Exception {
        JSONArray found = new JSONArray();
        JSONArray tags = s.table("question_tags");
        for (int i = 0; i < tags.length(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            if (keyword != null && !keyword.isEmpty() && !tag.optString("name").contains(keyword)) continue;
            tag.put("questionCount", BackendServer.rows(s.table("question_tag_links"), "tagId", tag.optString("id")).length());
            found.put(tag);
        }
        return found;
    }

    /**
     * The questions of a category and of its sub-categories whose error rate, counted from all users' answers, is at
     * least minRate, the most missed first, at most n.
     */
    private static JSONArray top(BackendServer s, String catId, int n, double minRate) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray questions = s.table("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            JSONObject cat = BackendServer.find(s.table("categories"), "id", q.optString("catId"));
            boolean inside = q.optString("catId").equals(catId) || (cat != null && cat.optString("parentId").equals(catId));
            int right = q.optInt("all_right_times"), wrong = q.optInt("all_error_times");
            q.put("all_error_rate", right + wrong == 0 ? 0 : Math.round(wrong * 100.0 / (right + wrong)) / 100.0);
            if (inside && q.optDouble("all_error_rate") >= minRate) found.add(q);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(b.optDouble("all_error_rate"), a.optDouble("all_error_rate"));
            }
        });
        JSONArray top = new JSONArray();
        for (int i = 0; i < Math.min(n, found.size()); i++) top.put(found.get(i));
        return top;
    }
}
