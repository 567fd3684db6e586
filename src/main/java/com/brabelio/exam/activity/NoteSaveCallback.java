/*
 * Saves or deletes a question's note from the note popup, refreshes the note shown on the current
 * page, and starts a sync of every note not yet synced.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.NotePopupWindow;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.api.loader.NoteSyncTask;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class NoteSaveCallback implements NotePopupWindow.NoteSaveListener {
    final QuestionActivity activity;

    NoteSaveCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void save(int questionId, String content) {
        // Empty content means delete, so the note is marked deleted rather than saved with empty
        // text.
        if (!StringUtils.isEmpty(content)) {
            NoteDao.saveNoteContent(questionId,content);
            AppUtil.showToast(activity.context,"笔记保存成功");
        }else{
            NoteDao.markDeletedByQuestion(questionId);
            AppUtil.showToast(activity.context,"笔记删除成功");
        }
        activity.currentView.showNote(content);
        // The sync takes all unsynced notes, not only this one, so earlier unsynced notes are sent
        // with it.
        NoteSyncTask observer = new NoteSyncTask(activity.context, NoteDao.getUnsyncedNotes());
        observer.submit();
    }
}
