/* Part of the backend replacement (see BackendServer): the routes of one area of the app. */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("user/get_phone_code")) {
            return phoneCode(s, p.get("contact"), p.get("actions"));
        } else if (route.equals("user/login_by_key")) {
            String error = useCode(s, p.get("phone"), "login_by_key", p.get("code"));
            return error != null ? BackendServer.envelope("", 0, error)
                    : s.user(BackendServer.find(s.table("users"), "phone", p.get("phone")));
        } else if (route.equals("user/protect")) {
            return protect(s, p);
        } else if (route.equals("user/findpassword")) {
            JSONObject user = BackendServer.find(s.table("users"), "username", p.get("username"));
            if (user == null) {
                return BackendServer.envelope("", 0, "用户不存在");
            }
            if (user.optString("phone").isEmpty()) {
                return BackendServer.envelope("", 0, "该帐号没有绑定手机,无法找回密码");
            }
            s.table("password_resets").put(new JSONObject().put("username", user.getString("username")));
            return BackendServer.envelope("1", 1, "");
        } else if (route.equals("user/change_password")) {
            return changePassword(s, p.get("username"), p.get("password"));
        } else if (route.equals("user/wechat_login")) {
            // A WeChat code is exchanged with WeChat's own server, which this replacement cannot reach.
            return BackendServer.envelope("", 0, "微信授权失败,请重新登录");
        }
        return null;
    }

    /** Issues a six-digit code for the phone and purpose, and logs it in place of the SMS. */
    private static String phoneCode(BackendServer s, String phone, String actions) throws Exception {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return BackendServer.envelope("", 0, "手机号码格式不正确");
        }
        if ("login_by_key".equals(actions) && BackendServer.find(s.table("users"), "phone", phone) == null) {
            return BackendServer.envelope("", 0, "该手机号码还没有注册");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        JSONArray codes = s.table("phone_codes");
        codes.put(new JSONObject().put("phone", phone).put("actions", actions).put("code", code));
        System.out.println("[backend] SMS to " + phone + " (" + actions + "): 验证码 " + code);
        return BackendServer.envelope("1", 1, "");
    }

    /** Null when the code was issued to the phone for the purpose (it is then used up), else the message. */
    private static String useCode(BackendServer s, String phone, String actions, String code) {
        if (code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        JSONArray codes = s.table("phone_codes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            JSONObject c = codes.optJSONObject(i);
            if (c.optString("phone").equals(phone) && c.optString("actions").equals(actions)) {
                if (!c.optString("code").equals(code)) {
                    return "验证码错误";
                }
                codes.remove(i);
                return null;
            }
        }
        return "请先获取验证码";
    }

    private static String protect(BackendServer s, Map<String, String> p) throws Exception {
        JSONObject user = BackendServer.find(s.table("users"), "id", p.get("_userId"));
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录");
        }
        String trueName = p.get("true_name");
        if (trueName == null || trueName.trim().isEmpty()) {
            return BackendServer.envelope("", 0, "请填写真实姓名");
        }
        String error = useCode(s, p.get("phone"), "protect", p.get("code"));
        if (error != null) {
            return BackendServer.envelope("", 0, error);
        }
        user.put("trueName", trueName.trim());
        user.put("phone", p.get("phone"));
        return s.user(user);
    }

    /** Sets the password of a user whose reset (user/findpassword) was granted, once. */
    private static String changePassword(BackendServer s, String username, String password) throws Exception {
        JSONArray resets = s.table("password_resets");
        for (int i = 0; i < resets.length(); i++) {
            if (resets.getJSONObject(i).optString("username").equals(username)) {
                if (password == null || password.isEmpty()) {
                    return BackendServer.envelope("", 0, "密码不能为空");
                }
                resets.remove(i);
                BackendServer.find(s.table("users"), "username", username).put("password", password);
                return BackendServer.envelope("1", 1, "");
            }
        }
        return BackendServer.envelope("", 0, "请先找回密码");
    }
}
