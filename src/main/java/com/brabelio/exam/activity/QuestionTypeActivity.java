/*
 * Lists the question types returned by QtypeDao.getUsedQtypes under a fixed title. It reuses the
 * category list layout and its category_list view, and QuestionTypeClickListener handles item
 * picks.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.ui.BaseActivity;

public class QuestionTypeActivity extends BaseActivity {
    private com.brabelio.exam.adapter.QtypeAdapter typeAdapter;
    private ListView typeList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question_category);
        setTitleText("专项练习");
        initList();
    }

    private void initList() {
        this.typeList = (ListView) findViewById(R.id.category_list);
        // The type list is read once here and is not reloaded on resume.
        this.typeAdapter = new com.brabelio.exam.adapter.QtypeAdapter(app, QtypeDao.getUsedQtypes());
        this.typeList.setAdapter(this.typeAdapter);
        this.typeList.setOnItemClickListener(new QuestionTypeClickListener(this));
    }
}
