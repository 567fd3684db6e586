/*
 * Starts the print screen in print type 4 with the ids of all noted questions. When there are
 * none, it shows a toast instead.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;

import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.AppUtil;

class NotePrintClickListener implements View.OnClickListener {
    private final NoteListActivity noteListActivity;

    NotePrintClickListener(NoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(noteListActivity.baseActivity, PrintGuardActivity.class);
        intent.putExtra("print_type", 4);
        String idList = NoteDao.getQuestionIdList();
        // A null or empty id list shows the no-printable-data toast and does not navigate.
        if (idList == null || idList.length() <= 0) {
            AppUtil.showToast(noteListActivity.baseActivity, "未发现可打印数据！");
        } else {
            // ext_info carries the id list exactly as NoteDao returns it.
            intent.putExtra("ext_info", idList);
            noteListActivity.startActivity(intent);
        }
    }
}
