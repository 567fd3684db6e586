/*
 * Shows a ranking list in the fixed ranking row layout, one row per Ranking. Each row sets user,
 * score, reason and rank number as HTML text, and loads the avatar or falls back to a default
 * drawable. The badge comes from the ranking's own icon URL when there is one. Otherwise rows at
 * positions 0 to 2 get the drawables ranking1 to ranking3 and later rows show the rank number as
 * text. setRankings swaps the backing list and asks the list view to redraw.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Ranking;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class RankingAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater inflater;
	
	private ImageLoader imageLoader = new ImageLoader();
	
	private List<Ranking> rankings;
	
	private int layoutRes;
	
	public RankingAdapter(Context context, List<Ranking> rankings) {

		LogUtil.debug("识别器被初始化了....");

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout.ranking_listview_item;
		this.rankings = rankings;
	}

	/**
	 * Passing the list already held skips the clear, so a caller can change the current list in
	 * place and call this just to refresh.
	 */
	public void setRankings(List<Ranking> rankings){
		// A different previous list is emptied before being replaced, which also empties it for any
		// other holder of that same list.
		if(this.rankings != null && this.rankings != rankings && this.rankings.size()>0){
			this.rankings.clear();
		}
		this.rankings = rankings;
		// Redraws the visible rows from the new list.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutRes, null);
			holder = new RankingHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.rankingUser);
			holder.avatar = (ImageView) convertView.findViewById(R.id.rankingAvatar);
			holder.icon = (ImageView) convertView.findViewById(R.id.rankingIcon);
			holder.reason = (TextView) convertView.findViewById(R.id.rankingReason);
			holder.score = (TextView) convertView.findViewById(R.id.rankingScore);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank);
			convertView.setTag(holder);
		} else {
			holder = (RankingHolder) convertView.getTag();
		}

		Ranking ranking = rankings.get(position);
		holder.userName.setTag(ranking);
		// Stores the avatar URL on its view, so code holding only the view can tell which image
		// the row asked for.
		holder.avatar.setTag(ranking.getRankingAvatar());
		AppUtil.setHtmlText(holder.userName,ranking.getRankingUser());
		AppUtil.setHtmlText(holder.score,ranking.getRankingScore());
		AppUtil.setHtmlText(holder.reason,ranking.getRankingReason());
		// The rank is turned into text here, but the view is shown only in the branches below that
		// hide the icon.
		AppUtil.setHtmlText(holder.rankText,String.valueOf(ranking.getRank()));
		
		// An empty avatar URL sets the default drawable, so a recycled row doesn't keep another
		// user's picture.
		if (!StringUtils.isEmpty(ranking.getRankingAvatar())) {
			imageLoader.display(ranking.getRankingAvatar(), holder.avatar);
		}else {
			holder.avatar.setImageResource(R.drawable.icon_avatar);
		}
		

		// An icon URL takes priority over the built-in badges and the rank text.
		if(!StringUtils.isEmpty(ranking.getRankingIcon())){
			imageLoader.display(ranking.getRankingIcon(), holder.icon);
			holder.icon.setVisibility(View.VISIBLE);
			holder.rankText.setVisibility(View.GONE);
		}else{
			// The badge depends on list position, not on getRank: position 1 shows ranking2
			// whatever rank number the item holds.
			if(position <= 2){
				if(position == 0){
					holder.icon.setImageResource(R.drawable.ranking1);
				}else if(position == 1){
					holder.icon.setImageResource(R.drawable.ranking2);
				}else if(position == 2){
					holder.icon.setImageResource(R.drawable.ranking3);
				}
				holder.icon.setVisibility(View.VISIBLE);
				holder.rankText.setVisibility(View.GONE);

			}else{
				// From position 3 on, with no icon URL, the icon is hidden and the rank number
				// shows instead.
				holder.icon.setVisibility(View.GONE);
				holder.rankText.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;

	}

	static class RankingHolder {
		public TextView userName;
		public ImageView avatar;
		public ImageView icon;
		public TextView reason;
		public TextView score;
		public TextView rankText;
	}
}
