/*
 * Flattens a two-level channel tree from ChannelDao into one list for a pinned-section list view.
 * Each top-level channel becomes a header entry followed by entries for its children. The tree is
 * read only in the constructor, so changes in storage appear only in a newly built adapter.
 * Headers and children share one row layout, and getView switches between a section title and the
 * main info block according to the entry's view type.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection
{
	private static final int[] colors = new int[]
	{ R.color.orange_light, R.color.orange_light, R.color.orange_light,R.color.orange_light};

	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	private List<ChannelEntry> entries;

	public ChannelAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout._expandable_listview_list_item;
		this.entries = new ArrayList<ChannelEntry>();
		// Children get a running number n that starts at 1 and continues across groups, while
		// headers carry 0. Example: parent A with two children and parent B with three give A(0),
		// 1, 2, B(0), 3, 4, 5.
		List<ChannelItem> firstLevelList = ChannelDao.listByParent(0);
		if (firstLevelList.size() > 0)
		{
			int n=1;
			for (int i = 0; i < firstLevelList.size(); i++)
			{
				entries.add(new ChannelEntry(1, firstLevelList.get(i),0));
				List<ChannelItem> subList = ChannelDao.listByParent(firstLevelList.get(i).getId());
				for(int j=0;j<subList.size();j++){
					 entries.add(new ChannelEntry(0, subList.get(j),n));
					 n++;
				}
			}
		} else
		{
			LogUtil.error("-->分类数据为空");
		}
	}
	@Override
	public int getViewTypeCount()
	{
		// The two types match the viewType values 0 (child) and 1 (header) set in the constructor;
		// ListView requires getItemViewType to return values below this count.
		return 2;
	}
	@Override
	public int getItemViewType(int position)
	{
		return ((ChannelEntry) getItem(position)).viewType;
	}
	@Override
	public boolean isItemViewTypePinned(int position)
	{
		// Returns true only for argument 1, the viewType value given to header entries.
		return position == 1;
	}
	@Override
	public int getCount()
	{
		return entries.size();
	}
	@Override
	public Object getItem(int position)
	{
		return entries.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChannelViewHolder viewHolder;
		View view = convertView;
		if (convertView == null)
		{
			convertView = this.inflater.inflate(this.layoutRes, null);
			view = convertView;
			viewHolder = new ChannelViewHolder();
			viewHolder.titleView = (TextView) view.findViewById(R.id.selectionTitle);
			viewHolder.mainInfoLayout = ((RelativeLayout) view.findViewById(R.id.mainInfo));
			viewHolder.indexView = (ColorfulTextView) view.findViewById(R.id.textIndex);
			viewHolder.titleText = (TextView) view.findViewById(R.id.textTitle);
			viewHolder.arrowView = (ImageView) view.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) view.findViewById(R.id.text_right_content);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			view.setTag(viewHolder);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (ChannelViewHolder) convertView.getTag();
		}
		ChannelEntry entry = entries.get(position);
	
		// Both branches set the visibility of both views, so a recycled row that switches between
		// header and child shows only the correct part.
		if (entry.viewType == 1)
		{
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.mainInfoLayout.setVisibility(View.GONE);
		} else
		{
			viewHolder.titleView.setVisibility(View.GONE);
			viewHolder.mainInfoLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.indexView.setTag(entry);
		viewHolder.titleView.setText(entry.channel.getName());
		viewHolder.titleText.setText(entry.channel.getName());
		// The visible index is the entry's running child number, but setPosition gets the list
		// position plus one. For the first child, at list position 1, the text is "1" and
		// setPosition gets 2.
		viewHolder.indexView.setText(String.valueOf(entry.position));
		viewHolder.indexView.setPosition(position+1);
		return view;
	}
	static class ChannelViewHolder
	{
		public RelativeLayout mainInfoLayout;
		public TextView rightContentView;
		public ColorfulTextView indexView;
		public TextView titleText;
		public TextView titleView;
		public ImageView arrowView;
	}

	/**
	 * One flattened row: the channel, whether it is a header (1) or a child (0), and the child's
	 * running number.
	 */
	public class ChannelEntry
	{
		public final ChannelItem channel;
		public final int viewType;
		public final int position;
		public ChannelEntry (int viewType,ChannelItem channel,int position)
		{
			this.viewType = viewType;
			this.channel = channel;
			this.position = position;
		}
		@Override
		public String toString(){
			return channel.getName();
		}
	}
}
