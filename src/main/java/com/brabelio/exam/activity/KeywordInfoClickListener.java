/*
 * On click, shows a fixed toast saying the keyword data comes from automated analysis, will keep
 * being updated, and asking users to report mistakes.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.util.AppUtil;

class KeywordInfoClickListener implements View.OnClickListener
{
    final KeywordListActivity activity;

    KeywordInfoClickListener(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        String msg = "人工智能智能大数据分析得出，数据将不断更新，如有失误请谅解并将问题反馈给我们，我们会不断改进并完善。";
        AppUtil.showToast(activity.context, msg);
    }
}
