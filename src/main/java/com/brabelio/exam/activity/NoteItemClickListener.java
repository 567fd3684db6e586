/*
 * Opens the detail screen for a tapped note, passing the note's question id and the list's current
 * search keyword to QuestionDetailActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.LogUtil;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
    private final NoteListActivity noteListActivity;

    NoteItemClickListener(NoteListActivity noteListActivity) {
        this.noteListActivity = noteListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        LogUtil.error("响应事件setOnItemClickListener");
        // Position 0 and the footer row are skipped, since neither is treated as a note.
        if (index == 0 || view == noteListActivity.footerView) {
            return;
        }
        TextView _SelectTextView = (TextView) view.findViewById(R.id.note_content);
        // The Note comes from the tag on the row's content TextView; a row without that tag leaves
        // selectedNote null.
        Note selectedNote = (Note) _SelectTextView.getTag();
        Intent intent = new Intent(noteListActivity.getApplication(), QuestionDetailActivity.class);
        intent.putExtra("questionId", selectedNote.getQuestionId());
        intent.putExtra("keyword", noteListActivity.keyword);
        noteListActivity.startActivity(intent);
    }
}
