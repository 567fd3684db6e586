/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class SearchRoutes {
    private SearchRoutes() {
    }

    /** The fields of a question that a keyword is looked for in. */
    private static final String[] FIELDS = {"commonSubject", "subject", "answers", "analysis"};

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("questions/search")) {
            return BackendServer.page(search(s.table("questions"), p.get("keyword")), p.get("page"),
                    p.containsKey("page_size") ? Integer.parseInt(p.get("page_size")) : 20);
        }
        return null;
    }

    /** The questions holding the keyword in their text; an empty keyword finds none. */
    private static JSONArray search(JSONArray questions, String keyword) {
        JSONArray found = new JSONArray();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.optJSONObject(i);
            for (String field : FIELDS) {
                if (q.optString(field).contains(keyword.trim())) {
                    found.put(q);
                    break;
                }
            }
        }
        return found;
    }
}
