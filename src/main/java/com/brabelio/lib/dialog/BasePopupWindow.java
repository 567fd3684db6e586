/*
 * Base for popup windows built around one content view, adding view lookup and two ways to show
 * the popup at the top centre of a window. Only the content-view constructor sets up touch, focus
 * and background and records contentView, so findView depends on that constructor.
 */
package com.brabelio.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * Set only by the content-view constructor; the other constructors leave it null.
     */
    protected View contentView;

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(contentView, width, height, true);
        this.contentView = contentView;
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());// 不写这一行,返回键、点击外部区域无效
    }

    public View findView(int resId) {
        return this.contentView.findViewById(resId);
    }

    public void showAt(final View parent) {
        try {
            showAtLocation(parent, Gravity.TOP | Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInActivity(final Activity act) {
        try {
            ViewGroup group = (ViewGroup) act.findViewById(android.R.id.content);
            // The first child of the activity's content frame serves only as the anchor that gives
            // the window to attach to; any failure here, such as an empty frame, is printed and
            // the popup stays hidden.
            showAtLocation(group.getChildAt(0), Gravity.TOP | Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
