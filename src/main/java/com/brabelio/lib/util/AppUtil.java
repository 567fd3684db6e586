/*
 * Static UI helpers: toasts that can be posted from any thread, clipboard read and write, HTML
 * text, phone number checks, and opening other apps with a toast when that fails. There is also a
 * way to size a ListView to its content. Every toast goes through runOnMainThread, which posts to
 * the main looper, so views are only built on the main thread.
 */
package com.brabelio.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 界面常用工具: 提示, 剪贴板, 打开第三方应用
 */
public class AppUtil {

    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. An 11-digit string
     * starting 13 matches; one starting 12, or one with only 10 digits, does not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 显示提示, 可在任意线程调用
     */
    public static void showToast(final Context context, final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used so the posted toast does not keep a reference to
                // the page that asked for it.
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }, 0);
    }

    /**
     * Same as showToastWithImage; only the name differs.
     */
    public static void showToast(Context context, String message, int imageRes) {
        showToastWithImage(context, message, imageRes);
    }

    /**
     * Like showToast, but posted after delayMillis. The argument order differs, with the delay
     * before the message.
     */
    public static void showToastDelayed(final Context context, long delayMillis, final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }, delayMillis);
    }

    /**
     * 显示带图标的提示
     */
    public static void showToastWithImage(final Context context, final String message, final int imageRes) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context ctx = context.getApplicationContext();
                LinearLayout layout = new LinearLayout(ctx);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                // 16dp padding, converted to pixels through DisplayUtil.
                int padding = DisplayUtil.dp2px(ctx, 16);
                layout.setPadding(padding, padding, padding, padding);
                layout.setBackgroundColor(0xcc000000);
                ImageView imageView = new ImageView(ctx);
                // A zero or negative resource id leaves the image view empty, so the toast still
                // shows its text.
                if (imageRes > 0) {
                    imageView.setImageResource(imageRes);
                }
                layout.addView(imageView);
                TextView textView = new TextView(ctx);
                textView.setTextColor(0xffffffff);
                textView.setText(message);
                layout.addView(textView);
                // setView replaces the standard toast look with this layout, centred on screen
                // with no offset.
                Toast toast = new Toast(ctx);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            }
        }, 0);
    }

    private static void runOnMainThread(Runnable runnable, long delayMillis) {
        // A new Handler on the main looper is made for each call. A delay of 0 still posts, so the
        // task runs on a later pass of the main loop, never inside the caller.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void setHtmlText(TextView textView, String html) {
        // Null HTML becomes empty text instead of being passed to fromHtml.
        textView.setText(Html.fromHtml(html == null ? "" : html));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "text" only describes the clip; the copied content is the text argument.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 剪贴板中的文本, 没有时为空字符串
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No service, no clip, or a clip with zero items all return empty text.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first item is read. coerceToText also converts URI or intent items into text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static boolean isValidPhone(String phone) {
        // The number is trimmed before matching, so surrounding spaces do not cause a mismatch.
        // Null returns false.
        return phone != null && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    /**
     * 打开QQ临时会话
     */
    public static void openQqChat(Context context, String qq) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the chat, such as no app handling the scheme, ends in a toast
            // that shows the number.
            showToast(context, "请先安装QQ,客服QQ:" + qq);
        }
    }

    public static void openWechat(Context context) {
        // openApp returns false when the package is missing or cannot be started, and this toast
        // covers both cases.
        if (!AppInstallUtil.openApp(context, "com.tencent.mm")) {
            showToast(context, "您是不是没有安装微信?");
        }
    }

    public static void openAlipay(Context context) {
        // Same pattern as openWechat, with a different package and message.
        if (!AppInstallUtil.openApp(context, "com.eg.android.AlipayGphone")) {
            showToast(context, "您是不是没有安装支付宝?");
        }
    }

    /**
     * 按内容设置ListView高度(嵌套在ScrollView中时使用)
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a fresh view for every
            // row.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED width and height let each row report its natural size.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params, as before the list is attached to a parent, the height is left
        // unchanged.
        if (params == null) {
            return;
        }
        // The height is the row heights plus one divider between each pair. For example, 3 rows of
        // 100px with a 2px divider give 300 + 2×2 = 304. Zero rows give 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void setListViewHeightToContent(ListView listView) {
        // Same as setListViewHeight; only the name differs.
        setListViewHeight(listView);
    }
}
