/*
 * Saves or deletes a question's note from the note popup and updates the note shown in the
 * question view. Then it starts a sync of notes.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.api.loader.NoteSyncTask;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class NoteSaveListener implements NotePopupWindow.NoteSaveListener {

    final QuestionDetailActivity activity;

    NoteSaveListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void save(int qid, String note) {
        // An empty note marks the question's note as deleted rather than saving empty content.
        if (!StringUtils.isEmpty(note)) {
            NoteDao.saveNoteContent(qid, note);
            AppUtil.showToast(activity.app, "笔记保存成功");
        } else {
            NoteDao.markDeletedByQuestion(qid);
            AppUtil.showToast(activity.app, "笔记删除成功");
        }

        activity.questionView.showNote(note);

        // 笔记同步
        NoteSyncTask task = new NoteSyncTask(activity.app, NoteDao.getUnsyncedNotes());
        task.submit();
    }

}
