/*
 * Backs a ListView of QuestionTags held in the adapter's own list, which updateData replaces along
 * with the filter text before it refreshes the view. getView reuses rows through TagViewHolder.
 * When no filter is set, it shows a letter header only on the first row of each first-letter
 * group, which it finds with getPositionForLetter. It marks the filter characters in each name in
 * red and puts the name's first character in the round head view.
 */
package com.brabelio.exam.utils.contact;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.QuestionTag;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class TagListAdapter extends BaseAdapter {

	// Holds its own list; the constructor and updateData copy elements in, so later changes to a
	// caller's list do not show until updateData runs.
	private List<QuestionTag> tags = new ArrayList<QuestionTag>();
	private LayoutInflater inflater;
	private Context context;
	private String filterText;

	public TagListAdapter(Context context, List<QuestionTag> tags) {
		this.context = context;
		this.tags.addAll(tags);
		inflater = LayoutInflater.from(context);
	}
	
	// Replaces all rows and the highlight filter, then notifies the ListView so it binds the
	// visible rows again.
	public void updateData(ArrayList<QuestionTag> datas,String filterText) {
		tags.clear();
		tags.addAll(datas);
		
		this.filterText = filterText;
		
		LogUtil.error("填充数据5：" + datas.size()); 
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		final QuestionTag tag = tags.get(position);
		
		// A recycled row already carries its holder, so its child views are not looked up again.
		if (convertView == null) {
			holder = new TagViewHolder();
			convertView = inflater.inflate(R.layout._keyword_list_item, null);
			holder.tagView = (TextView) convertView.findViewById(R.id.tv_lv_item_tag);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_lv_item_name);
			holder.headView = (ColorfulTextView) convertView.findViewById(R.id.iv_lv_item_head);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_lv_item_desc);
			holder.lineView = convertView.findViewById(R.id.view_lv_item_line);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}
		
		//如果当前是搜索结果，则不显示首字母
		if(position == getPositionForLetter(tag.getFirstPinYin().charAt(0)) && StringUtils.isEmpty(filterText)){
			// Reached only when this row is the first index with its letter and no filter is set,
			// so each letter group gets one header and its divider line is hidden; the first
			// pinyin and the name must be non-empty, since charAt(0) and substring(0, 1) throw
			// otherwise.
			holder.tagView.setVisibility(View.VISIBLE);
			holder.tagView.setText(tag.getFirstPinYin().substring(0, 1));
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.tagView.setVisibility(View.GONE);
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		String tagName = tag.getName();
		//当前有检索文字，高亮匹配的字符
		if(!StringUtils.isEmpty(filterText)){
			char[] chars = filterText.toCharArray(); //分解为char 
			for(int i=0;i<chars.length;i++){
				// Whitespace in the filter is skipped so spaces are not marked.
				if(String.valueOf(chars[i]).trim().length()==0) continue;
				// Every occurrence of each filter character is wrapped in 【】; e.g. filter "ab"
				// turns "abc" into "【a】【b】c", and these marks then become red font tags for
				// Html.fromHtml.
				tagName = tagName.replace(String.valueOf(chars[i])   , "【" + chars[i] +"】"); 
			}
		}
		
		holder.nameView.setText(Html.fromHtml(tagName.replaceAll("【", "<font color=red>").replaceAll("】", "</font>")));

		holder.headView.setTag(tag);
		holder.headView.setText(tag.getName().substring(0, 1));
		// Passes a 1-based index, so the first row gets 1.
		holder.headView.setPosition(position + 1);
		
		// An empty description hides the view so the row takes no space for it; otherwise the text
		// is parsed as HTML.
		if(StringUtils.isEmpty(tag.getDesc())){
			holder.descView.setText("");
			holder.descView.setVisibility(View.GONE);
		} else {
			holder.descView.setText(Html.fromHtml(tag.getDesc()));
			holder.descView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	class TagViewHolder {
		TextView nameView;
		TextView tagView;
		ColorfulTextView headView;
		TextView descView;
		View lineView;
	}
	
	/**
     * 根据分类首字母的char值获取它第一次出现的位置，没有则返回-1
     */
    public int getPositionForLetter(int letter) {
    	// Linear scan that returns the first matching index; getView calls it for every row, so
    	// each bind costs O(n).
    	for (int i = 0; i < tags.size(); i++) {
    		QuestionTag tag = tags.get(i);
    		String sortStr = tag.getFirstPinYin().toUpperCase();
    		
    		char firstChar = sortStr.charAt(0);
    		if (firstChar == letter) {
    			return i;
    		}
		}
    	
        return -1;
    }
}
