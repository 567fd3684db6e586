/*
 * Renders a list of Category rows in the shared _common_list_item layout. Each row shows an index
 * badge, the name, an optional description, the question count, a free flag, an update badge, a
 * pin marker and, when enabled, a study progress bar. update replaces the list and the progress
 * flag together and then refreshes. Each visibility and colour is set in both directions on every
 * bind, because rows are recycled and would otherwise keep the previous category's state.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<Category> categories;
	
	private int layoutId;
	/**
	 * When false, getView hides the progress bar on every row whatever the study counts are.
	 */
	private boolean showProgress;

	public CategoryAdapter2(Context context, List<Category> cate, boolean showProgress) {
		LogUtil.debug("识别器被初始化了....");
		this.context=context;
		this.inflater = LayoutInflater.from(this.context);
		this.layoutId=R.layout._common_list_item;
		this.showProgress = showProgress;
		this.categories=cate;
	}
	
	public void update(List<Category> cate, boolean showProgress){
		this.categories=cate;
		this.showProgress=showProgress;
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return categories.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CategoryViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new CategoryViewHolder();
			holder.indexView = (ColorfulTextView) view
					.findViewById(R.id.text_index);
			holder.titleView = (TextView) view
					.findViewById(R.id.text_title);
			holder.subTitleView = (TextView) view
					.findViewById(R.id.text_sub_title);
			holder.freeView = (TextView) view
					.findViewById(R.id.text_is_free);
			holder.updateBadge = (TextView) view.findViewById(R.id.have_update);
			holder.arrowView = (ImageView) view
					.findViewById(R.id.right_arrow);
			holder.fixTopView = (ImageView) view
					.findViewById(R.id.fixtop);
			holder.rightContentView=(TextView) view.findViewById(R.id.text_right_content);
			holder.progressBar=(ProgressBar) view.findViewById(R.id.study_progress);

			
			// Initial visibility for a new row. The subtitle and the right content are overridden
			// for each category below, while the arrow stays visible.
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.subTitleView.setVisibility(View.VISIBLE);
			holder.rightContentView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		} else {
			holder = (CategoryViewHolder) view.getTag();
		}
		Category cate = categories.get(position);
		
		// The badge appears only when a newer version is known and exceeds the current one.
		// Version 2 with newVersion 3 shows it; newVersion 0 or 2 hides it.
		if(cate.getNewVersion() > 0 && cate.getNewVersion() > cate.getVersion()){
			holder.updateBadge.setVisibility(View.VISIBLE);
		}else{
			holder.updateBadge.setVisibility(View.GONE);
		}
		
		holder.indexView.setTag(cate);
		holder.indexView.setText(String.valueOf(position+1)); // 显示题目的绑定号
		// The same 1-based number is passed to setPosition as well as shown as text.
		holder.indexView.setPosition(position+1);
		
		holder.titleView.setText(String.valueOf(cate.getName()));
		holder.subTitleView.setText(cate.getDesc());
		
		// The count text is always set, but it is shown only when the count is above zero.
		holder.rightContentView.setText(String.valueOf(cate.getCount()+"题"));
		if(cate.getCount()>0){
			holder.rightContentView.setVisibility(View.VISIBLE);
		}else{
			holder.rightContentView.setVisibility(View.GONE);
		}
		
		
		if(cate.getIsFree()==1){
			holder.freeView.setVisibility(View.VISIBLE);
		}else{
			holder.freeView.setVisibility(View.GONE);
		}
		if(StringUtils.isEmpty(cate.getDesc())){
			holder.subTitleView.setVisibility(View.GONE);
		}else{
			holder.subTitleView.setVisibility(View.VISIBLE);
		}
		
		if(showProgress){
			// rightCount holds wrong plus right, the total answered, and it drives both the bar's
			// visibility and its primary progress.
			int rightCount = cate.getWrongCount()+cate.getRightCount();
			if(rightCount>0){
				holder.progressBar.setVisibility(View.VISIBLE);
			}else{
				holder.progressBar.setVisibility(View.GONE);
			}
			int wrongCount=cate.getWrongCount();
			// Example: 50 questions with 10 right and 5 wrong give max 50, progress 15 and
			// secondary progress 5.
			holder.progressBar.setMax(cate.getCount());
			holder.progressBar.setProgress(rightCount);
			holder.progressBar.setSecondaryProgress(wrongCount);
		}else{
			holder.progressBar.setVisibility(View.GONE);
		}
		
		// Any positive fixedTop value counts as pinned.
		if(cate.getFixedTop()>0){
			holder.fixTopView.setVisibility(View.VISIBLE); //置顶
			holder.titleView.setTextColor(Color.parseColor("#ff0099ff")); //置顶蓝色
		}else{
			holder.fixTopView.setVisibility(View.GONE); //置顶
			holder.titleView.setTextColor(Color.parseColor("#ff373737")); //非置顶深色
		}
		
		return view;
	}

	static class CategoryViewHolder {
		public ColorfulTextView indexView;
		public TextView titleView;
		public TextView subTitleView;
		public TextView freeView;
		public ProgressBar progressBar;
		public ImageView arrowView;
		public ImageView fixTopView;
		public TextView rightContentView;
		private TextView updateBadge;
	}
}
