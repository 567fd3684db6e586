/*
 * Lists notes with their content rendered from HTML, one row per note in the caller's list.
 * removeNote deletes by list position and refreshes the view, and getView reads the same list, so
 * the two always agree on row order.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class NoteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Note> notes;
    private int layoutRes;

    public NoteAdapter(Context context, List<Note> notes, String mode) {
        LogUtil.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.note_list_item;
        this.notes = notes;
    }
    /**
     * The argument is a list index, not a note id: removeNote(0) drops the first row. An index
     * outside 0..size-1 throws IndexOutOfBoundsException. The removed note is returned to the
     * caller.
     */
    public Note removeNote(int id){
    	Note result=this.notes.remove(id);
    	this.notifyDataSetChanged();
    	return result;
    }
    public int getCount() {
        return this.notes.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            viewHolder = new NoteViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.note_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) convertView.getTag();
        }
        Note note = this.notes.get(position);
        // The note is tagged on the content view, so code holding that view can recover it with
        // getTag.
        viewHolder.contentText.setTag(note);
        viewHolder.contentText.setText(Html.fromHtml(note.getNoteContent()));
        return convertView;
    }
    static class NoteViewHolder {
        public TextView contentText;
        NoteViewHolder() {
        }
    }
}
