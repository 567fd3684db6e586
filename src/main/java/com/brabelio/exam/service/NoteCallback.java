/*
 * Saves the "loadNote" preference as true for CloudService as soon as the note loader starts.
 * Notes, messages and errors are ignored, so the flag does not depend on the load succeeding.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.loader.NoteListLoader;
import com.brabelio.lib.util.PrefsUtils;

class NoteCallback implements NoteListLoader.Callback {

    final CloudService service;
    NoteCallback(final CloudService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        PrefsUtils.saveBoolean(service.appContext, "loadNote", true);
    }

    @Override
    public void onNotes(NoteList list, int total, int page) {
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
    }
}
