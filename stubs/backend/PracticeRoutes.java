/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PracticeRoutes {
    private PracticeRoutes() {
    }

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("report/upload_report")) {
            return upload(s, p, "reports");
        } else if (route.equals("ranking/index")) {
            return ranking(s, p);
        } else if (route.equals("questions/get_answers")) {
            return answers(s, p);
        } else if (route.equals("report/upload_practice")) {
            return upload(s, p, "practices");
        } else if (route.equals("favorite/upload")) {
            return upload(s, p, "favorites");
        } else if (route.equals("report/download_practice")) {
            // This list pages from 0 (PracticeListLoader starts there).
            String page = String.valueOf(Integer.parseInt(p.containsKey("page") ? p.get("page") : "0") + 1);
            return BackendServer.page(mine(s, p, "practices"), page, 100);
        } else if (route.equals("favorite/download")) {
            return BackendServer.page(mine(s, p, "favorites"), p.get("page"), 100);
        } else if (route.equals("report/download_report")) {
            return BackendServer.page(mine(s, p, "reports"), p.get("page"), 100);
        }
        return null;
    }

    /**
     * The answers and analyses of a category's questions (or of the listed ids). Answers kept back from the download
     * (the answers table) cost the user their coins, once; without enough coins the user is told so.
     */
    private static String answers(BackendServer s, Map<String, String> p) throws Exception {
        JSONObject user = BackendServer.find(s.table("users"), "id", p.get("_userId"));
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录后再下载答案");
        }
        String ids = "," + (p.containsKey("ids") ? p.get("ids") : "") + ",";
        JSONArray questions = ids.equals(",,") ? BackendServer.rows(s.table("questions"), "catId", p.get("catId"))
                : s.table("questions");
        JSONArray bought = s.table("bought_answers");
        JSONArray found = new JSONArray();
        List<JSONObject> toBuy = new ArrayList<JSONObject>();
        int price = 0;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (!ids.equals(",,") && !ids.contains("," + q.getInt("id") + ",")) {
                continue;
            }
            JSONObject answer = new JSONObject();
            answer.put("id", q.getInt("id"));
            answer.put("questionAnswer", q.optString("questionAnswer"));
            answer.put("analysis", q.optString("analysis"));
            JSONObject kept = BackendServer.find(s.table("answers"), "id", q.getString("id"));
            if (kept != null) {
                answer.put("questionAnswer", kept.optString("questionAnswer"));
                answer.put("analysis", kept.optString("analysis"));
                boolean paid = false;
                JSONArray mine = BackendServer.rows(bought, "user_id", user.getString("id"));
                for (int j = 0; j < mine.length(); j++) {
                    paid |= mine.getJSONObject(j).getInt("question_id") == q.getInt("id");
                }
                if (!paid) {
                    toBuy.add(q);
                    price += kept.optInt("coin");
                }
            }
            found.put(answer);
        }
        if (price > user.optInt("coin")) {
            return BackendServer.envelope("", 0, "金币不足:下载这些答案与解析需要" + price + "金币,您有" + user.optInt("coin") + "金币");
        }
        user.put("coin", user.optInt("coin") - price);
        for (JSONObject q : toBuy) {
            JSONObject row = new JSONObject();
            row.put("user_id", user.getString("id"));
            row.put("question_id", q.getInt("id"));
            bought.put(row);
        }
        return s.list(found);
    }

    /** The rows of a table that belong to the user who asks. */
    private static JSONArray mine(BackendServer s, Map<String, String> p, String table) {
        return BackendServer.rows(s.table(table), "user_id", p.containsKey("_userId") ? p.get("_userId") : "0");
    }

    /**
     * Stores the posted rows of the user (one per user and row id, replaced when sent again). An answer seen for
     * the first time counts into its question's right/error figures, which the question downloads carry.
     */
    private static String upload(BackendServer s, Map<String, String> p, String table) throws Exception {
        String userId = p.containsKey("_userId") ? p.get("_userId") : "0";
        JSONArray posted = new JSONArray(p.containsKey("data") ? p.get("data") : "[]");
        JSONArray rows = s.table(table);
        for (int i = 0; i < posted.length(); i++) {
            JSONObject row = posted.getJSONObject(i);
            row.put("user_id", userId);
            boolean seen = false;
            for (int j = rows.length() - 1; j >= 0; j--) {
                JSONObject old = rows.getJSONObject(j);
                if (old.optString("user_id").equals(userId) && old.optInt("id") == row.optInt("id")) {
                    rows.remove(j);
                    seen = true;
                }
            }
            rows.put(row);
            JSONObject q = BackendServer.find(s.table("questions"), "id", row.optString("question_id"));
            if (!seen && table.equals("practices") && q != null && row.optInt("right") != 0) {
                String counter = row.optInt("right") > 0 ? "all_right_times" : "all_error_times";
                q.put(counter, q.optInt(counter) + 1);
                int all = q.optInt("all_right_times") + q.optInt("all_error_times");
                q.put("all_error_rate", Math.round(q.optInt("all_error_times") * 100.0 / all) / 100.0);
            }
        }
        return BackendServer.envelope(String.valueOf(posted.length()), posted.length(), "");
    }

    /** The users' best reports of one practice type and category, best accuracy first, one row per user. */
    private static String ranking(BackendServer s, Map<String, String> p) throws Exception {
        JSONArray reports = s.table("reports");
        List<JSONObject> best = new ArrayList<JSONObject>();
        for (int i = 0; i < reports.length(); i++) {
            JSONObject r = reports.getJSONObject(i);
            if (!String.valueOf(r.optInt("practiceType")).equals(p.get("practice_type"))
                    || !String.valueOf(r.optInt("questionCatID")).equals(p.get("cate_id"))
                    || r.optInt("rightCount") + r.optInt("errorCount") == 0) {
                continue;
            }
            JSONObject mine = null;
            for (JSONObject b : best) {
                if (b.optString("user_id").equals(r.optString("user_id"))) mine = b;
            }
            if (mine == null || score(r) > score(mine)) {
                best.remove(mine);
                best.add(r);
            }
        }
        Collections.sort(best, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(score(b), score(a));
            }
        });
        JSONArray rows = new JSONArray();
        for (JSONObject r : best) {
            JSONObject user = BackendServer.find(s.table("users"), "id", r.optString("user_id"));
            JSONObject row = new JSONObject();
            row.put("rank", rows.length() + 1);
            row.put("rankingUser", user == null ? "游客" : user.optString("trueName", user.optString("username")));
            row.put("rankingAvatar", user == null ? "" : user.optString("headimgurl"));
            row.put("rankingIcon", "");
            row.put("rankingReason", "答对" + r.optInt("rightCount") + "题,答错" + r.optInt("errorCount") + "题");
            row.put("rankingScore", Math.round(r.optDouble("accuracy") * 100) + "分");
            rows.put(row);
        }
        int size = p.containsKey("page_size") ? Integer.parseInt(p.get("page_size")) : 100;
        return BackendServer.page(rows, p.get("page"), size);
    }

    /** Accuracy first, then the number right. */
    private static double score(JSONObject report) {
        return report.optDouble("accuracy") * 10000 + report.optInt("rightCount");
    }
}
