/* Part of the backend replacement (see BackendServer): the routes of one area of the app: orders (created unpaid,
   they stay unpaid: the pay service behind them is a stand-in that never reports a payment), coupons, coin history,
   golden key status (never sold nor granted here), payment FAQ, daily check-in and the lucky draw. */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

final class BillingRoutes {
    private BillingRoutes() {
    }

    private static final Random RANDOM = new Random();

    /** The answer to the route, or null when it is not one of this area's. */
    static String answer(BackendServer s, String route, Map<String, String> p) throws Exception {
        if (route.equals("order/get_recent_sell")) {
            return BackendServer.page(s.table("recent_sells"), p.get("page_no"), size(p.get("page_size"), 20));
        } else if (route.equals("index/get_frenquently_questions")) {
            return s.list(s.table("frequently_questions"));
        } else if (route.equals("order/qr_image")) {
            return qrImage(s, p);
        }
        if (!route.startsWith("order/") && !route.startsWith("coupon/") && !route.startsWith("goldenkey/")
                && !route.startsWith("signin/") && !route.equals("user/coinhistory")) {
            return null;
        }
        JSONObject user = BackendServer.find(s.table("users"), "id", p.get("_userId"));
        if (user == null) {
            return BackendServer.envelope("", 0, "请先登录");
        }
        String uid = user.optString("id");
        if (route.equals("order/create")) {
            return createOrder(s, uid, p);
        } else if (route.equals("order/status")) {
            JSONObject order = find(s.table("orders"), "order_id", p.get("order_id"), uid);
            return order == null ? BackendServer.envelope("", 0, "订单不存在")
                    : BackendServer.envelope(order.optString("status"), 0, "");
        } else if (route.equals("coupon/get_coupon_list")) {
            return BackendServer.page(BackendServer.rows(s.table("coupons"), "user_id", uid), p.get("page_no"),
                    size(p.get("page_size"), 20));
        } else if (route.equals("coupon/check")) {
            JSONObject coupon = find(s.table("coupons"), "id", p.get("coupon_id"), uid);
            JSONObject product = product(s, p.get("price"));
            String error = coupon == null ? "优惠券不存在" : product == null ? "商品不存在" : unusable(coupon, product);
            return BackendServer.envelope(error.isEmpty() ? coupon : "", 0, error);
        } else if (route.equals("coupon/bind")) {
            return bindCode(s, uid, p.get("code"));
        } else if (route.equals("user/coinhistory")) {
            return BackendServer.page(BackendServer.rows(s.table("coin_history"), "user_id", uid), p.get("pageno"),
                    size(p.get("pagesize"), 20));
        } else if (route.startsWith("goldenkey/")) {
            return goldenKey(s, uid, route, p);
        } else if (route.equals("signin/signlist")) {
            return s.list(newestFirst(BackendServer.rows(s.table("signins"), "user_id", uid)));
        } else if (route.equals("signin/sign")) {
            return signIn(s, uid);
        } else if (route.equals("signin/lucky_game_start")) {
            return luckyDraw(s, uid);
        }
        return null;
    }

    private static int size(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The row of the table whose key has the value and that belongs to the user. */
    private static JSONObject find(JSONArray table, String key, String value, String uid) {
        JSONArray found = BackendServer.rows(table, key, value);
        for (int i = 0; i < found.length(); i++) {
            if (uid.equals(found.optJSONObject(i).optString("user_id"))) {
                return found.optJSONObject(i);
            }
        }
        return null;
    }

    /** A product by its option number; the golden key option takes its price from the config. */
    private static JSONObject product(BackendServer s, String model) throws Exception {
        JSONObject product = BackendServer.find(s.table("products"), "id", model);
        if (product != null && product.optBoolean("golden_key")) {
            JSONObject price = BackendServer.find(s.table("config"), "config_name", "golden_key_price");
            if (price == null || price.optString("config_value").isEmpty()) {
                return null;
            }
            product.put("price", Double.parseDouble(price.optString("config_value")));
        }
        return product;
    }

    /** Why the coupon cannot be used on the product, or "" when it can. */
    private static String unusable(JSONObject coupon, JSONObject product) {
        double price = product.optDouble("price");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (coupon.optInt("couponTimesLeft") <= 0) {
            return "该优惠券已经用完";
        } else if (today.compareTo(coupon.optString("couponConditionStarttime")) < 0
                || today.compareTo(coupon.optString("couponConditionEndtime")) > 0) {
            return "该优惠券不在有效期内(" + coupon.optString("couponConditionStarttime") + "至"
                    + coupon.optString("couponConditionEndtime") + ")";
        } else if (coupon.optDouble("couponConditionMin") > 0 && price < coupon.optDouble("couponConditionMin")) {
            return "订单金额不满" + coupon.optString("couponConditionMin") + "元,不能使用该优惠券";
        } else if (coupon.optDouble("couponConditionMax") > 0 && price > coupon.optDouble("couponConditionMax")) {
            return "订单金额超过" + coupon.optString("couponConditionMax") + "元,不能使用该优惠券";
        } else if (!coupon.optString("couponConditionPid").isEmpty()
                && !("," + coupon.optString("couponConditionPid") + ",").contains("," + product.optString("id") + ",")) {
            return "该优惠券不适用于所选商品";
        }
        return "";
    }

    /** A new order, unpaid; the pay type decides which pay-service link it carries. */
    private static String createOrder(BackendServer s, String uid, Map<String, String> p) throws Exception {
        JSONObject product = product(s, p.get("model"));
        if (product == null) {
            return BackendServer.envelope("", 0, "商品不存在");
        }
        double price = product.optDouble("price");
        String couponId = p.get("coupon_id");
        if (couponId != null && !couponId.equals("0") && !couponId.isEmpty()) {
            JSONObject coupon = find(s.table("coupons"), "id", couponId, uid);
            String error = coupon == null ? "优惠券不存在" : unusable(coupon, product);
            if (!error.isEmpty()) {
                return BackendServer.envelope("", 0, error);
            }
            price = Math.max(0, price - coupon.optDouble("couponMoney"));
        }
        JSONArray orders = s.table("orders");
        String payType = p.get("pay_type") == null ? "wechat" : p.get("pay_type");
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + uid + (orders.length() + 1);
        JSONObject order = new JSONObject();
        order.put("order_id", id);
        order.put("price", Math.round(price * 100) / 100.0);
        order.put("payType", payType);
        order.put("product_name", product.optString("name"));
        order.put("product_desc", product.optString("desc"));
        order.put("notify_url", "https://$HOST$/?g=android&m=order&a=notify");
        order.put("coupon_code", p.get("order_extra") == null ? "" : p.get("order_extra"));
        order.put("user_id", uid);
        if (payType.startsWith("qr_")) {
            order.put("qr_code", "https://$HOST$/?g=android&m=order&a=qr_image&order_id=" + id);
        } else if (payType.equals("alipay")) {
            order.put("intent_uri", "alipays://platformapi/startapp?saId=10000007&order_id=" + id);
        } else if (payType.equals("wechat_h5")) {
            order.put("intent_uri", "weixin://wap/pay?order_id=" + id);
        } else if (payType.endsWith("_h5")) {
            order.put("intent_uri", s.getUrl() + "/?g=android&m=order&a=status&order_id=" + id + "&_userId=" + uid);
        }
        order.put("model", product.optString("id"));
        order.put("status", "unpaid");
        orders.put(order);
        return BackendServer.envelope(order, 0, "");
    }

    /**
     * The order's pay link as a QR picture (PNG bytes, one char each, which BackendServer sends as they are). The
     * link leads to the pay service, which is not rebuilt: scanning it pays nothing.
     */
    private static String qrImage(BackendServer s, Map<String, String> p) throws Exception {
        JSONObject order = BackendServer.find(s.table("orders"), "order_id", p.get("order_id"));
        if (order == null) {
            return BackendServer.envelope("", 0, "订单不存在");
        }
        BitMatrix matrix = new QRCodeWriter().encode((order.optString("payType").equals("qr_alipay")
                ? "https://qr.alipay.com/" : "weixin://wxpay/bizpayurl?pr=") + order.optString("order_id"),
                BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new String(png.toByteArray(), "ISO-8859-1");
    }

    /** Binds a coupon code to the user: the code's coupon becomes one of the user's coupons, once. */
    private static String bindCode(BackendServer s, String uid, String code) throws Exception {
        JSONObject entry = BackendServer.find(s.table("coupon_codes"), "code", code == null ? "" : code.trim());
        if (entry == null) {
            return BackendServer.envelope("", 0, "优惠码不存在,请检查后重新输入");
        } else if (!entry.optString("bound_user").isEmpty()) {
            return BackendServer.envelope("", 0, "该优惠码已经被使用");
        }
        JSONArray coupons = s.table("coupons");
        JSONObject coupon = new JSONObject(entry.getJSONObject("coupon").toString());
        coupon.put("id", 1 + coupons.length());
        coupon.put("user_id", uid);
        coupon.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        coupons.put(coupon);
        entry.put("bound_user", uid);
        return BackendServer.envelope("优惠码绑定成功,获得" + coupon.optString("couponName"), 0, "");
    }

    /** Golden key status, bind and unbind: the key is not sold here, so a user without one is told so. */
    private static String goldenKey(BackendServer s, String uid, String route, Map<String, String> p)
            throws Exception {
        JSONObject key = BackendServer.find(s.table("goldenkeys"), "user_id", uid);
        if (key == null) {
            if (!route.equals("goldenkey/get_status")) {
                return BackendServer.envelope("", 0, "您还没有购买金钥匙");
            }
            JSONObject none = new JSONObject();
            none.put("goldenkeyName", "未购买");
            none.put("goldenkeyStarttime", "");
            none.put("goldenkeyEndtime", "");
            none.put("goldenkeyStatus", "未购买金钥匙");
            none.put("goldenkeyLefttimes", "0");
            none.put("goldenkeyBind", "未绑定");
            none.put("agentIp", "");
            return BackendServer.envelope(none, 0, "");
        }
        String device = p.get("_uuid") == null ? "" : p.get("_uuid");
        if (route.equals("goldenkey/bind")) {
            if (!key.optString("goldenkeyBind").contains("未绑定")) {
                return BackendServer.envelope("", 0, "金钥匙已经绑定在其他设备上,请先在原设备上解除绑定");
            }
            key.put("goldenkeyBind", "已绑定:" + device);
        } else if (route.equals("goldenkey/unbind")) {
            if (key.optString("goldenkeyBind").contains("未绑定")) {
                return BackendServer.envelope("", 0, "金钥匙还没有绑定");
            } else if (key.optInt("goldenkeyLefttimes") <= 0) {
                return BackendServer.envelope("", 0, "可变更设备的次数已经用完");
            }
            key.put("goldenkeyBind", "未绑定");
            key.put("goldenkeyLefttimes", String.valueOf(key.optInt("goldenkeyLefttimes") - 1));
        } else if (!route.equals("goldenkey/get_status")) {
            return null;
        }
        return BackendServer.envelope(key, 0, "");
    }

    private static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The user's check-ins newest first, as the app reads them (they are recorded oldest first). */
    private static JSONArray newestFirst(JSONArray mine) {
        JSONArray out = new JSONArray();
        for (int i = mine.length() - 1; i >= 0; i--) {
            out.put(mine.opt(i));
        }
        return out;
    }

    /** Records today's check-in; a second one the same day is refused. */
    private static String signIn(BackendServer s, String uid) throws Exception {
        JSONArray mine = BackendServer.rows(s.table("signins"), "user_id", uid);
        String today = today();
        if (BackendServer.find(mine, "addtimeDate", today) != null) {
            return BackendServer.envelope("", 0, "您今天已经签到过了,明天再来吧!");
        }
        JSONObject row = new JSONObject();
        row.put("user_id", uid);
        row.put("addtimeDate", today);
        s.table("signins").put(row);
        JSONObject message = new JSONObject();
        message.put("title", "签到成功!您已累计签到" + (mine.length() + 1) + "天");
        message.put("url", "");
        message.put("image", "");
        return BackendServer.envelope(message, 0, "");
    }

    /** Draws a slot of the wheel at random, as long as the user has draws left today. */
    private static String luckyDraw(BackendServer s, String uid) throws Exception {
        JSONObject game = s.table("lucky_game").getJSONObject(0);
        JSONArray drawn = BackendServer.rows(BackendServer.rows(s.table("lucky_draws"), "user_id", uid), "date", today());
        if (drawn.length() >= game.getInt("daily_times")) {
            return BackendServer.envelope("", 0, "今天的抽奖次数已经用完了,明天再来吧!");
        }
        int slot = RANDOM.nextInt(game.getInt("slots"));
        JSONObject row = new JSONObject();
        row.put("user_id", uid);
        row.put("date", today());
        row.put("slot", slot);
        s.table("lucky_draws").put(row);
        return BackendServer.envelope(slot, 0, "");
    }
}
