/*
 * Opens TagQuestionListActivity for the tapped keyword row, passing the row's QuestionTag id as
 * the "tagId" extra.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.QuestionTag;

class KeywordItemClickListener implements AdapterView.OnItemClickListener
{
    final KeywordListActivity activity;

    KeywordItemClickListener(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row's QuestionTag is read from the tag of its head image view, not looked up by
        // position, so rows must carry that tag or the getId call below fails on null.
        View headView = view.findViewById(R.id.iv_lv_item_head);
        QuestionTag qt = (QuestionTag) headView.getTag();
        Intent intent = new Intent(activity, TagQuestionListActivity.class);
        intent.putExtra("tagId", qt.getId());
        activity.startActivity(intent);
    }
}
