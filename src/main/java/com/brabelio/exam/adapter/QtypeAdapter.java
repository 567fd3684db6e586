/*
 * Binds a list of question-type records to rows that show a 1-based index, the type's name, its
 * description and its question count. The list given to the constructor is read directly on each
 * getCount and getView call. Rows are reused through a view holder stored as the row's tag.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class QtypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Qtype> items;
    private int layoutRes;

    public QtypeAdapter(Context context, List<Qtype> items) {
        LogUtil.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // This layout must contain every id looked up in getView.
        this.layoutRes = R.layout._common_list_item;
        this.items=items;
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
    /**
     * The arrow and count views are made visible only when the row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        QtypeViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            viewHolder = new QtypeViewHolder();
            viewHolder.indexView = (ColorfulTextView) convertView.findViewById(R.id.text_index);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.subTitleView = (TextView) convertView.findViewById(R.id.text_sub_title);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.right_arrow);
            viewHolder.rightContentView = (TextView) convertView.findViewById(R.id.text_right_content);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.subTitleView.setVisibility(View.VISIBLE);
            viewHolder.rightContentView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QtypeViewHolder) convertView.getTag();
        }
        Qtype qtype = this.items.get(position);
        // The record is tagged on the index view, so code holding that view can read back the
        // bound type.
        viewHolder.indexView.setTag(qtype);
        viewHolder.indexView.setText(String.valueOf(position + 1));
        // The text and setPosition both use position + 1, so row 0 shows index 1.
        viewHolder.indexView.setPosition(position + 1);
        viewHolder.titleView.setText(String.valueOf(qtype.getName()));
        viewHolder.subTitleView.setText(qtype.getDesc());
        // The count is printed with its suffix character even when it is zero: 0 gives "0题".
        viewHolder.rightContentView.setText(qtype.getCount()+"题");
        // The subtitle is hidden for an empty description and shown again on rebind otherwise.
        if(StringUtils.isEmpty(qtype.getDesc())){
        	viewHolder.subTitleView.setVisibility(View.GONE);
        } else {
        	viewHolder.subTitleView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    /**
     * Caches the row's child views so that recycled rows skip repeated findViewById lookups.
     */
    static class QtypeViewHolder {
        public ColorfulTextView indexView;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView arrowView;
        public TextView rightContentView;        
    }
}
