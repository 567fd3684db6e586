/*
 * Displays log lines as an HTML-rendered list with the newest line first. prependItem inserts into
 * the caller's list and refreshes the view, and getView reads that same list, which is the only
 * state the two methods share.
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
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class LogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    private int layoutRes;

    public LogAdapter(Context context, List<String> items) {
        LogUtil.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.decompression_log_item;
        this.items = items;
    }
    /**
     * Inserting at index 0 puts the latest line at the top. The list must support add, since an
     * unmodifiable list throws UnsupportedOperationException. Call this on the UI thread, because
     * notifyDataSetChanged makes the list view redraw.
     */
    public void prependItem(String content){
    	this.items.add(0, content);
    	this.notifyDataSetChanged();
    }
    public int getCount() {
        return this.items.size();
    }
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            viewHolder = new LogViewHolder();
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.log_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LogViewHolder) convertView.getTag();
        }
        String item = this.items.get(position);
        viewHolder.contentText.setTag(item);
        // Each string is parsed as HTML, so markup in a log line is rendered as styling rather
        // than shown as text.
        viewHolder.contentText.setText(Html.fromHtml(item));
        return convertView;
    }
    static class LogViewHolder {
        public TextView contentText;
        LogViewHolder() {
        }
    }
}
