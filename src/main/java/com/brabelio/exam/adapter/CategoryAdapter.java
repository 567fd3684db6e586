/*
 * Binds a list of Category records to home-list rows. Each row shows a 1-based index, the name,
 * the description, a question count, a free badge and an update badge. The list passed to the
 * constructor is read directly by getCount and getView, and rows are reused through a view holder
 * kept as the row's tag. Every visibility that depends on the category is set again on each bind,
 * so a recycled row does not carry over another category's badges or count.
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
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Category> items;
    private int layoutRes;
    public CategoryAdapter(Context context,List<Category> items) {
        LogUtil.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // This layout must contain every id looked up in getView; a missing view would make the
        // first setVisibility call on it fail.
        this.layoutRes = R.layout._home_list_item;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            viewHolder = new CategoryViewHolder();
            viewHolder.indexView = (ColorfulTextView) convertView.findViewById(R.id.text_index);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            viewHolder.subTitleView = (TextView) convertView.findViewById(R.id.text_sub_title);
            viewHolder.freeView = (TextView) convertView.findViewById(R.id.text_is_free);
            viewHolder.updateView = (TextView) convertView.findViewById(R.id.have_update);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.right_arrow);
            viewHolder.rightContentView = (TextView) convertView.findViewById(R.id.text_right_content);
            // These start visible when inflated; subtitle and count visibility are then overridden
            // for each category on every bind.
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.subTitleView.setVisibility(View.VISIBLE);
            viewHolder.rightContentView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        Category category = this.items.get(position);
        // The update badge shows only when getNewVersion is greater than getVersion; equal
        // versions, for example 3 and 3, hide it.
        if(category.getNewVersion()>category.getVersion()){
        	viewHolder.updateView.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.updateView.setVisibility(View.GONE);
        }
        // The category is stored on the index view, so code holding that view can recover the
        // bound category with getTag.
        viewHolder.indexView.setTag(category);
        viewHolder.indexView.setText(String.valueOf(position + 1));
        // setPosition gets the same 1-based number as the shown text.
        viewHolder.indexView.setPosition(position + 1);
        viewHolder.titleView.setText(String.valueOf(category.getName()));
        viewHolder.subTitleView.setText(category.getDesc());
        // A positive count shows text such as "12题". Zero or a negative count hides the view,
        // though its text is still set.
        if(category.getCount()>0){
        	viewHolder.rightContentView.setVisibility(View.VISIBLE);
        	viewHolder.rightContentView.setText(category.getCount()+"题");
        }else{
        	viewHolder.rightContentView.setVisibility(View.GONE);
        	viewHolder.rightContentView.setText(category.getCount()+"题");
        }
        // The free badge is shown for free categories and hidden for all others.
        if(category.getIsFree()==1){
        	viewHolder.freeView.setVisibility(View.VISIBLE);
        }else{
        	viewHolder.freeView.setVisibility(View.GONE);
        }
        // The subtitle is hidden for an empty description and shown otherwise.
        if(StringUtils.isEmpty(category.getDesc())){
        	viewHolder.subTitleView.setVisibility(View.GONE);
        }else{
        	viewHolder.subTitleView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    static class CategoryViewHolder {
        public ColorfulTextView indexView;
        public TextView titleView;
        public TextView subTitleView;
        public TextView freeView;
        public ImageView arrowView;
        public TextView rightContentView;
        private TextView updateView;
    }
}
