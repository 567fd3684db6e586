/*
 * Supplies the two swipe actions shown behind each category row: a gray print item at index 0 and
 * a red error-prone item at index 1. SwipeMenuItemSelectListener switches on these indexes, so
 * adding or reordering items shifts its cases.
 */
package com.brabelio.exam.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brabelio.exam.view.swiplistview.SwipeMenu;
import com.brabelio.exam.view.swiplistview.SwipeMenuCreator;
import com.brabelio.exam.view.swiplistview.SwipeMenuItem;
import com.brabelio.lib.util.DisplayUtil;

class CategorySwipeMenuCreator implements SwipeMenuCreator {

    final QuestionCategorySwipeActivity activity;

    CategorySwipeMenuCreator(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        buildMenu(menu);
    }

    /**
     * Both items are 70 dp wide, converted to pixels for the current display, with a title size of
     * 16, and are built with the application context.
     */
    private void buildMenu(SwipeMenu menu) {
        // "print" item
        SwipeMenuItem openItem = new SwipeMenuItem(
                activity.getApplicationContext());
        openItem.setBackground(new ColorDrawable(Color.rgb(199, 199,
                205)));
        openItem.setWidth(DisplayUtil.dp2px(activity.app, 70));
        openItem.setTitleSize(16);
        openItem.setTitle("打印");
        menu.addMenuItem(openItem);

        // "error-prone questions" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x3A,
                0x30)));
        deleteItem.setWidth(DisplayUtil.dp2px(activity.app, 70));
        deleteItem.setTitleSize(16);
        deleteItem.setTitle("易错");
        menu.addMenuItem(deleteItem);
    }

}
