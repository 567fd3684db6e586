/* Replacement for the app's backend server, which cannot be reached: a small HTTP server on a loopback port that
   answers /?g=android&m=<m>&a=<a> in the app's envelope {"error":{...},"content":...,"total_record":N}, from the seed
   data in seed.json, keeping its state (users, check-ins, ...) while it runs. Run it alone with
   `mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test [-Dexec.arguments=PORT]`. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BackendServer implements HttpHandler {
    private final HttpServer http;
    private final JSONObject data;

    private BackendServer(HttpServer http, JSONObject data) {
        this.http = http;
        this.data = data;
    }

    /** Seed files beside this class: seed.json, then one per area, each adding its tables. */
    private static final String[] SEEDS = {"seed.json", "practice.json", "extras.json",
            "syllabus.json", "search.json", "news.json", "billing.json", "settings.json"};

    public static BackendServer start(int port) throws Exception {
        JSONObject seed = new JSONObject();
        for (String name : SEEDS) {
            InputStream in = BackendServer.class.getResourceAsStream(name);
            if (in == null) {
                continue;
            }
            JSONObject more = new JSONObject(new String(readAll(in), "UTF-8"));
            in.close();
            for (java.util.Iterator<String> keys = more.keys(); keys.hasNext(); ) {
                String key = keys.next();
                seed.put(key, more.get(key));
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, seed);
        http.createContext("/", server);
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement on " + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The seed data and the state kept while the server runs, by table name (a test may seed more). */
    public JSONArray table(String name) {
        JSONArray t = data.optJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            try {
                data.put(name, t);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return t;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        boolean png = false;
        try {
            // The resource host's files are served beside the API (ExtrasRoutes: question pictures).
            byte[] file = ExtrasRoutes.picture(exchange.getRequestURI().getPath());
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                exchange.getResponseBody().write(file);
                exchange.close();
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            parse(exchange.getRequestURI().getRawQuery(), p);
            if ("POST".equals(exchange.getRequestMethod())) {
                parse(new String(readAll(exchange.getRequestBody()), "UTF-8"), p);
            }
            String answer;
            synchronized (this) {
                String path = exchange.getRequestURI().getPath();
                out = path.startsWith("/files/") ? SettingsRoutes.file(this, path.substring(7)) : null;
                answer = out != null ? null : answer(p.get("m") + "/" + p.get("a"), p);
            }
            if (out == null) {
                // A picture (BillingRoutes' QR code) comes as PNG bytes, one char each.
                png = answer.startsWith("\u0089PNG");
                out = answer.getBytes(png ? "ISO-8859-1" : "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("", 0, "服务器错误:" + e).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", png ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private String answer(String route, Map<String, String> p) throws Exception {
        if (route.equals("config/load")) {
            return list(new JSONArray(table("config").toString().replace("$SERVER$", getUrl())));
        } else if (route.equals("articles/get_category")) {
            return list(table("channels"));
        } else if (route.equals("questions/get_question_category")) {
            return list(categories());
        } else if (route.equals("questions/get_question_types")) {
            return list(qtypes());
        } else if (route.equals("questions/download")) {
            return page(rows(table("questions"), "catId", p.get("catId")), p.get("page"), 100);
        } else if (route.equals("user/login")) {
            return login(find(table("users"), "username", p.get("username")), p.get("password"));
        } else if (route.equals("user/auto_login") || route.equals("user/info")) {
            JSONObject user = find(table("users"), "id", p.get("id"));
            return route.equals("user/info") ? user(user) : login(user, p.get("password"));
        } else if (route.equals("user/register")) {
            return register(p);
        }
        String more = Routes.answer(this, route, p);
        return more != null ? more : envelope("", 0, "未知的接口:" + route);
    }

    private String login(JSONObject user, String password) {
        if (user == null || !user.optString("password").equals(password)) {
            return envelope("", 0, "用户名或密码错误");
        }
        return user(user);
    }

    String user(JSONObject user) {
        return user == null ? envelope("", 0, "用户不存在") : envelope(user, 1, "");
    }

    private String register(Map<String, String> p) throws Exception {
        String name = p.get("username");
        if (name == null || name.isEmpty()) {
            return envelope("", 0, "请输入手机号码");
        }
        if (find(table("users"), "username", name) != null) {
            return envelope("", 0, "该用户已经注册");
        }
        JSONArray users = table("users");
        JSONObject user = new JSONObject();
        user.put("id", 1001 + users.length());
        user.put("username", name);
        user.put("phone", name);
        user.put("password", p.containsKey("password") ? p.get("password") : Integer.toHexString(name.hashCode() & 0xfffffff));
        user.put("vip_level", 0);
        user.put("coin", 0);
        user.put("weixin_code", "W" + user.getInt("id"));
        users.put(user);
        return user(user);
    }

    static JSONObject find(JSONArray table, String key, String value) {
        JSONArray found = rows(table, key, value);
        return found.length() == 0 ? null : found.optJSONObject(0);
    }

    static JSONArray rows(JSONArray table, String key, String value) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < table.length(); i++) {
            JSONObject row = table.optJSONObject(i);
            if (value != null && value.equals(row.optString(key))) {
                found.put(row);
            }
        }
        return found;
    }

    /** One page (from 1) of rows, with the total count. */
    static String page(JSONArray all, String page, int size) {
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * size;
        JSONArray part = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            part.put(all.opt(i));
        }
        return envelope(part, all.length(), "");
    }

    /** Categories with their question counts: a leaf counts its questions, a parent its children's. */
    JSONArray categories() throws Exception {
        JSONArray cats = table("categories");
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        JSONArray questions = table("questions");
        for (int i = 0; i < questions.length(); i++) {
            int cat = questions.getJSONObject(i).getInt("catId");
            counts.put(cat, (counts.containsKey(cat) ? counts.get(cat) : 0) + 1);
        }
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            int parent = c.getInt("parentId");
            if (parent != 0 && counts.containsKey(c.getInt("id"))) {
                counts.put(parent, (counts.containsKey(parent) ? counts.get(parent) : 0) + counts.get(c.getInt("id")));
            }
        }
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            Integer n = counts.get(c.getInt("id"));
            c.put("count", n == null ? 0 : n);
        }
        return cats;
    }

    /** Question types with the number of questions of each. */
    JSONArray qtypes() throws Exception {
        JSONArray types = table("qtypes");
        for (int i = 0; i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            t.put("count", rows(table("questions"), "typeId", t.getString("id")).length());
        }
        return types;
    }

    String list(JSONArray content) throws Exception {
        return envelope(content, content.length(), "");
    }

    static String envelope(Object content, int total, String errorMessage) {
        try {
            JSONObject error = new JSONObject();
            error.put("error_code", errorMessage.isEmpty() ? "0" : "1");
            error.put("error_message", errorMessage);
            JSONObject o = new JSONObject();
            o.put("error", error);
            o.put("content", content);
            o.put("total_record", total);
            return o.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}
