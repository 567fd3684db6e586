/*
 * On long-press of a category row, shows an action dialog titled with the category name;
 * CategoryActionDialogListener handles the answer.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dialog.SingleSelecterDialog;

class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final QuestionCategorySwipeActivity activity;

    CategoryItemLongClickListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Category category = (Category) view.findViewById(R.id.text_index).getTag();
        // The first label follows the current pin state: it reads as pin when fixedTop is 0 and as
        // unpin for any other value.
        String topActionName = category.getFixedTop() == 0 ? "置顶该节" : "取消置顶";
        String[] items = new String[]{topActionName, "更新题目"};
        SingleSelecterDialog dialog = new SingleSelecterDialog(activity, false);
        dialog.setTitle(category.getName());
        dialog.setItems(items, "", new CategoryActionDialogListener(this, category));
        dialog.show();
        // Returning true marks the long-press as consumed.
        return true;
    }
}
