/*
 * Handles the choice made in a category's long-press action dialog. Item 0 toggles the category's
 * pin-to-top state and refreshes the list. Item 1 deletes the category's cached questions, but
 * only for a category without children. It reaches the category screen through the long-click
 * listener that created it.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dialog.SingleSelecterDialog;
import com.brabelio.lib.util.AppUtil;

class CategoryActionDialogListener implements SingleSelecterDialog.Callback {

    final CategoryItemLongClickListener parentListener;
    final Category category;

    CategoryActionDialogListener(CategoryItemLongClickListener parentListener, Category category) {
        this.parentListener = parentListener;
        this.category = category;
    }

    @Override
    public void onSelectionConfirmed(int index, int itemIndex, String item) {
        // itemIndex follows the order of the items array built in CategoryItemLongClickListener: 0
        // is the pin toggle and 1 is the question update.
        if (itemIndex == 0) {
            // 置顶/取消置顶
            if (category.getFixedTop() == 0) {
                CategoryDao.incrementFixedTop(category.getId());
            } else {
                CategoryDao.resetFixedTop(category.getId());
            }
            // Categories are reloaded before the adapter update so that the adapter gets the list
            // in its new pin order.
            parentListener.activity.loadCategories();
            parentListener.activity.categoryAdapter.update(parentListener.activity.categories, parentListener.activity.showRefresh);
        } else if (itemIndex == 1) {
            if (category.getChildrenCount() > 0) {
                AppUtil.showToast(parentListener.activity.app, "为了防止误操作，请逐个更新子分类数据。");
            } else {
                QuestionDao.deleteByCat(category.getId());
                AppUtil.showToast(parentListener.activity.app, "缓存清除成功");
            }
        }
    }

    @Override
    public void onItemPicked(int i, String s) {

    }
}
