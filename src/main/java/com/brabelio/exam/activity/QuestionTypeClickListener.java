/*
 * Handles a tap on a question-type row. It starts practice for that type only when local questions
 * of that type exist; otherwise it asks the user to download them first.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class QuestionTypeClickListener implements AdapterView.OnItemClickListener {
    final QuestionTypeActivity activity;

    QuestionTypeClickListener(QuestionTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * The Qtype comes from the tag on the row's text_index view, so the adapter must set that tag
     * on every row; if it is missing, qtype is null and getId throws. A count of 0 shows a toast
     * that points the user to the chapter practice module, and nothing is started. Any positive
     * count opens QuestionActivity with typeId and SPECIAL_MOD.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Qtype qtype = (Qtype)view.findViewById(R.id.text_index).getTag();
        LogUtil.error("分类ID:" + qtype.getId());
        int count = QuestionDao.countByTypeId(qtype.getId());
        if (count > 0) {
            LogUtil.error("发现了试题");
            Intent intent = new Intent(this.activity.appContext, QuestionActivity.class);
            intent.putExtra("typeId", qtype.getId());
            intent.putExtra("practiceType", Practice.SPECIAL_MOD);
            this.activity.startActivity(intent);
        } else {
            LogUtil.error("未发现了试题");
            AppUtil.showToast(this.activity.appContext, "还未发现您下载了这类题目,请到 章节练习 模块下载.");
        }

    }
}
