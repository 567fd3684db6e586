/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Per-question extras: notes (upload, download), own analyses, analysis requests, error reports, comments and their
 * votes, print documents, and the question pictures of the resource host.
 */
final class ExtrasRoutes {
    private ExtrasRoutes() {
    }

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        JSONObject user = BackendServer.find(s.table("users"), "id", p.get("_userId"));
        if (route.equals("note/get_list")) {
            return user == null ? BackendServer.envelope("", 0, "请先登录")
                    : BackendServer.page(live(BackendServer.rows(s.table("notes"), "user_id", user.optString("id"))),
                    p.get("page"), 100);
        } else if (route.equals("note/upload")) {
            return user == null ? BackendServer.envelope("", 0, "请先登录") : uploadNotes(s, user, p.get("data"));
        } else if (route.equals("feedback/analysis")) {
            if (user == null) {
                return BackendServer.envelope("", 0, "请先登录");
            }
            return store(s, "analyses", user, p.get("analysis"), "请填写解析内容", p,
                    "解析已提交,审核通过后将发放金币奖励", "question_id", "analysis", "time_spend");
        } else if (route.equals("questions/request_analysis")) {
            return store(s, "analysis_requests", user, p.get("source"), "请填写申请理由", p,
                    "已收到您的申请,我们会尽快为本题补充解析", "question_id", "version", "source");
        } else if (route.equals("feedback/correction")) {
            String answer = store(s, "corrections", user, p.get("category"), "请勾选错误类型", p, null,
                    "question_id", "category", "content");
            return answer != null ? answer : BackendServer.envelope(
                    BackendServer.rows(s.table("corrections"), "question_id", p.get("question_id")).length(), 1, "");
        } else if (route.equals("comment/index")) {
            JSONArray list = new JSONArray();
            JSONArray all = BackendServer.rows(s.table("comments"), "question_id", p.get("question_id"));
            for (int i = all.length() - 1; i >= 0; i--) {
                list.put(comment(s, all.getJSONObject(i), user));
            }
            return BackendServer.page(list, p.get("page"), 20);
        } else if (route.equals("comment/submit")) {
            return submitComment(s, user, p);
        } else if (route.equals("comment/vote")) {
            return vote(s, user, p);
        } else if (route.equals("print/create")) {
            return print(s, user, p);
        } else if (route.equals("print/view")) {
            JSONObject job = BackendServer.find(s.table("prints"), "id", p.get("id"));
            return job == null ? BackendServer.envelope("", 0, "打印文档不存在") : BackendServer.envelope(job, 1, "");
        }
        return null;
    }

    /** Rows not marked deleted. */
    private static JSONArray live(JSONArray rows) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optInt("delFlag") != 1) {
                found.put(rows.opt(i));
            }
        }
        return found;
    }

    /** Stores the user's notes by question: new ones are added, known ones changed or marked deleted. */
    private static String uploadNotes(BackendServer s, JSONObject user, String data) throws Exception {
        JSONArray rows = new JSONArray(data == null || data.isEmpty() ? "[]" : data);
        JSONArray notes = s.table("notes");
        JSONArray mine = BackendServer.rows(notes, "user_id", user.optString("id"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject note = BackendServer.find(mine, "questionId", row.optString("questionId"));
            if (note == null) {
                note = new JSONObject();
                note.put("id", notes.length() + 1);
                note.put("user_id", user.getInt("id"));
                note.put("appId", row.optInt("appId"));
                note.put("questionId", row.optInt("questionId"));
                note.put("noteCategory", row.optInt("noteCategory"));
                note.put("createdAt", row.optLong("createdAt"));
                notes.put(note);
                mine.put(note);
            }
            note.put("noteContent", row.optString("noteContent"));
            note.put("updatedAt", row.optLong("updatedAt"));
            note.put("delFlag", row.optInt("delFlag"));
        }
        return BackendServer.envelope(rows.length(), 1, "");
    }

    /**
     * Stores a posted form in the table (user 0 when logged out); an empty required field is refused with its message.
     * Returns the answer with okMessage, or null when okMessage is null and the row was stored.
     */
    private static String store(BackendServer s, String table, JSONObject user, String required, String emptyMessage,
                                Map<String, String> p, String okMessage, String... keys) throws Exception {
        if (required == null || required.trim().isEmpty()) {
            return BackendServer.envelope("", 0, emptyMessage);
        }
        JSONArray rows = s.table(table);
        JSONObject row = new JSONObject();
        row.put("id", rows.length() + 1);
        row.put("user_id", user == null ? 0 : user.getInt("id"));
        for (String key : keys) {
            row.put(key, p.containsKey(key) ? p.get(key) : "");
        }
        row.put("created_at", now());
        rows.put(row);
        return okMessage == null ? null : BackendServer.envelope(okMessage, 1, "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A stored comment as the app reads it: its votes counted, comment_zan_i set when this user voted. */
    private static JSONObject comment(BackendServer s, JSONObject c, JSONObject user) throws Exception {
        JSONObject out = new JSONObject(c.toString());
        JSONArray votes = BackendServer.rows(s.table("comment_votes"), "comment_id", c.optString("id"));
        out.put("comment_zan", c.optInt("comment_zan") + votes.length());
        out.put("comment_zan_i", user != null
                && BackendServer.find(votes, "user_id", user.optString("id")) != null ? 1 : 0);
        return out;
    }

    private static String submitComment(BackendServer s, JSONObject user, Map<String, String> p) throws Exception {
        String content = p.get("comment_content");
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录后再发表评论");
        }
        if (content == null || content.trim().isEmpty()) {
            return BackendServer.envelope("", 0, "请输入评论内容");
        }
        JSONArray comments = s.table("comments");
        JSONObject c = new JSONObject();
        c.put("id", comments.length() + 1);
        c.put("question_id", Integer.parseInt(p.get("question_id")));
        c.put("user_id", user.getInt("id"));
        c.put("comment_content", content);
        c.put("comment_datetime", now());
        c.put("comment_ding", 0);
        c.put("comment_jing", 0);
        c.put("comment_reply", "");
        c.put("comment_user_name", user.optString("trueName", user.optString("username")));
        c.put("comment_user_avatar", user.optString("headimgurl"));
        c.put("comment_zan", 0);
        comments.put(c);
        return BackendServer.envelope(comment(s, c, user), 1, "");
    }

    private static String vote(BackendServer s, JSONObject user, Map<String, String> p) throws Exception {
        JSONObject c = BackendServer.find(s.table("comments"), "id", p.get("comment_id"));
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录后再点赞");
        }
        if (c == null) {
            return BackendServer.envelope("", 0, "评论不存在");
        }
        JSONArray votes = BackendServer.rows(s.table("comment_votes"), "comment_id", c.optString("id"));
        if (BackendServer.find(votes, "user_id", user.optString("id")) != null) {
            return BackendServer.envelope("", 0, "您已经赞过了");
        }
        JSONObject v = new JSONObject();
        v.put("comment_id", c.getInt("id"));
        v.put("user_id", user.getInt("id"));
        v.put("vote_type", p.get("vote_type"));
        s.table("comment_votes").put(v);
        return BackendServer.envelope(comment(s, c, user), 1, "");
    }

    /** A print document of the questions named: a category's (type 1) or listed ids (2 wrong, 3 favourites, 4 notes). */
    private static String print(BackendServer s, JSONObject user, Map<String, String> p) throws Exception {
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录");
        }
        String ext = p.get("ext_info") == null ? "" : p.get("ext_info");
        JSONArray questions = new JSONArray();
        if ("1".equals(p.get("print_type"))) {
            questions = BackendServer.rows(s.table("questions"), "catId", ext);
        } else {
            for (String id : ext.split(",")) {
                JSONObject q = BackendServer.find(s.table("questions"), "id", id.trim());
                if (q != null) {
                    questions.put(q);
                }
            }
        }
        if (questions.length() == 0) {
            return BackendServer.envelope("", 0, "未发现可打印数据！");
        }
        JSONArray prints = s.table("prints");
        JSONObject job = new JSONObject();
        job.put("id", prints.length() + 1);
        job.put("user_id", user.getInt("id"));
        job.put("print_type", p.get("print_type"));
        job.put("ext_info", ext);
        job.put("questions", questions);
        prints.put(job);
        return BackendServer.envelope(s.getUrl() + "/?g=android&m=print&a=view&id=" + job.getInt("id"), 1, "");
    }

    /**
     * The resource host's question picture at /tiku_img/<app>/Picture/<file> (a plain solid PNG), or null for any
     * other path.
     */
    static byte[] picture(String path) throws Exception {
        if (path == null || !path.matches("/tiku_img/\\d+/Picture/[\\w.-]+\\.\\w+")) {
            return null;
        }
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F7FBF));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
