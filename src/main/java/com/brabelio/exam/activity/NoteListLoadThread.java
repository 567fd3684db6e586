/*
 * Loads one page of notes off the main thread and posts the result to a handler as a Message,
 * which NoteListLoadHandler unpacks.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Note;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.LogUtil;

import java.util.HashMap;
import java.util.List;

class NoteListLoadThread extends Thread {
    private final NoteListActivity noteListActivity;
    private final int pageNo;
    private final Handler handler;
    /**
     * Returned in arg1 and passed on to mergeNotes. Callers here use 2 for a refresh and 3 for
     * loading more.
     */
    private final int messageArg;

    NoteListLoadThread(NoteListActivity noteListActivity, int pageNo, Handler handler, int messageArg) {
        this.noteListActivity = noteListActivity;
        this.pageNo = pageNo;
        this.handler = handler;
        this.messageArg = messageArg;
    }

    @Override
    public void run() {
        Message msg = new Message();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", String.valueOf(pageNo));
        params.put("pagesize", String.valueOf(20));
        // Pages hold 20 notes, the same size the scroll listener divides by when it works out the
        // next page.
        List<Note> notes = NoteDao.getNotePage(pageNo, 20);
        // A null result becomes what = -1, with the error text in obj; arg1 and arg2 stay 0 in
        // that case.
        if (notes == null) {
            msg.what = -1;
            msg.obj = "未找到任何信息";
            handler.sendMessage(msg);
        } else {
            // what holds the count, so an empty page sends 0, which the handler treats as a final
            // page.
            msg.what = notes.size();
            msg.obj = notes;
            msg.arg1 = messageArg;
            msg.arg2 = 1;
            LogUtil.error("开始设置返回");
            handler.sendMessage(msg);
            LogUtil.error("开始设置返回OK");
        }
    }
}
