/*
 * Process-wide holder that builds and configures a SlidingMenu for an activity and keeps the
 * latest one in the public menu field. getInstance creates the single helper on first use. Each
 * attach call builds a fresh menu and replaces the previous reference.
 */
package com.brabelio.lib.slidemenu;

import android.app.Activity;
import android.view.View;

import com.brabelio.lib.wedget.slidingmenu.SlidingMenu;
import com.brabelio.library.R;

public class SlidingMenuHelper {

    private static SlidingMenuHelper sInstance;
    private SlidingMenu.CanvasTransformer transformer;
    public SlidingMenu menu;

    public static SlidingMenuHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SlidingMenuHelper();
        }
        return sInstance;
    }

    public SlidingMenu attach(Activity act, View mainContent) {
        transformer = new ScaleTransformer(this);

        menu = new SlidingMenu(act);
        menu.setMode(0);
        // 滑动方式
        menu.setTouchModeAbove(0);
        // 左侧的阴影宽度
        menu.setShadowWidthRes(R.dimen.shadow_width);
        // 左侧的阴影
        menu.setShadowDrawable(R.drawable.shadow);
        // 菜单content宽度
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 菜单渐变色到黑色
        menu.setFadeDegree(0.35f);
        // 显示菜单的activity里面
        menu.attachToActivity(act, 0);
        // 初试化菜单content
        menu.setMenu(mainContent);

        // The menu is both returned and stored in the menu field, so callers can configure it
        // further.
        return menu;
    }

}
