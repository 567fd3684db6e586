/*
 * Builds a sectioned list of software entries for a pinned-section list view: each SoftCategory
 * becomes a header row, followed by rows for the Soft items in it. The adapter starts empty;
 * reload fills it from SoftCategoryDao and SoftDao and notifies the view, and each call rebuilds
 * the list from scratch. For category rows getView shows a header title. For item rows it shows
 * the name, an HTML description, a logo loaded by Universal Image Loader and a label that depends
 * on whether the app's package is installed.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelio.exam.R;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.bean.SoftCategory;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.ImageOptionsUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SoftAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSection
{
	private Context context;
	private LayoutInflater inflater;
	private int layoutRes;
	private List<SoftEntry> entries;
	/**
	 * Clearing first stops repeated calls from duplicating rows. Item rows are numbered with a
	 * counter that starts at 1 and runs across all categories, while headers carry 0. With no
	 * categories, the list stays empty and an error is logged. The final notify call makes the
	 * list view read the new entries.
	 */
	public void reload(int page){
		entries.clear();
		List<SoftCategory> categories = SoftCategoryDao.listCategories();
		if (categories.size() > 0)
		{
			int n=1;
			for (int i = 0; i < categories.size(); i++)
			{
				entries.add(new SoftEntry(1, categories.get(i),0));
				List<Soft> subList = SoftDao.listByCategory(categories.get(i).getId());
				for(int j=0;j<subList.size();j++){
					 entries.add(new SoftEntry(0, subList.get(j),n));
					 n++;
				}
			}
		} else
		{
			LogUtil.error("-->分类数据为空");
		}
		super.notifyDataSetChanged();
	}
	public SoftAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout._item_expandable_soft_listview_item;
		// Entries start empty, so the list shows nothing until reload is called.
		this.entries = new ArrayList<SoftEntry>();
	}
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	@Override
	public int getItemViewType(int position)
	{
		// The cast holds because reload is the only code that adds to entries, and it adds only
		// SoftEntry objects.
		return ((SoftEntry) getItem(position)).viewType;
	}
	@Override
	public boolean isItemViewTypePinned(int position)
	{
		// Returns true only for argument 1, the viewType given to category headers.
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
		SoftViewHolder viewHolder;
		View view = convertView;
		if (convertView == null)
		{
			convertView = this.inflater.inflate(this.layoutRes, null);
			view = convertView;
			viewHolder = new SoftViewHolder();
			viewHolder.titleView = (TextView) view.findViewById(R.id.selectionTitle);
			viewHolder.mainInfoLayout = ((RelativeLayout) view.findViewById(R.id.mainInfo));
			viewHolder.selectionLayout = ((RelativeLayout) view.findViewById(R.id.selectionInfo));
			viewHolder.logoView = (ImageView) view.findViewById(R.id.softLogo);
			viewHolder.titleText = (TextView) view.findViewById(R.id.textTitle);
			viewHolder.descView = (TextView) view.findViewById(R.id.de_code);
			viewHolder.arrowView = (ImageView) view.findViewById(R.id.right_arrow);
			viewHolder.rightContentView = (TextView) view.findViewById(R.id.text_right_content);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (SoftViewHolder) convertView.getTag();
		}
		SoftEntry entry = entries.get(position);
		// Each branch sets all three section views, so a recycled row that switches between header
		// and item shows only its own parts. The entry's item is cast according to its view type,
		// matching how reload builds it: a SoftCategory for 1, a Soft for 0.
		if (entry.viewType == 1)
		{
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.mainInfoLayout.setVisibility(View.GONE);
			viewHolder.selectionLayout.setVisibility(View.VISIBLE);
			SoftCategory category=(SoftCategory)entry.item;
			viewHolder.titleView.setText(category.getCategory_name());
			viewHolder.titleView.setTag(entry.item);
		} else
		{
			viewHolder.titleView.setVisibility(View.GONE);
			viewHolder.mainInfoLayout.setVisibility(View.VISIBLE);
			viewHolder.selectionLayout.setVisibility(View.GONE);
			Soft soft=(Soft)entry.item;
			viewHolder.titleText.setText(soft.getSoft_name());
			// A null description becomes an empty string before HTML parsing.
			viewHolder.descView.setText(Html.fromHtml(soft.getSoft_desc()==null?"":soft.getSoft_desc()));
			LogUtil.error("获取图片:"+soft.getSoft_logo());
			// Universal Image Loader fetches the logo by its URI and sets it into the row's
			// ImageView, using the default display options.
			ImageLoader.getInstance().displayImage(soft.getSoft_logo(), viewHolder.logoView, ImageOptionsUtil.getDefaultOptions(), null, null);
			viewHolder.titleView.setTag(entry.item);
			// The installed check runs on every bind, so installing or removing the app changes
			// the label the next time the row is drawn.
			if (AppInstallUtil.isAppInstalled(context, soft.getSoft_package_name()))
			{
				viewHolder.rightContentView.setText("打开");
				viewHolder.rightContentView.setTextColor(Color.parseColor("#ffff0000"));
			} else
			{
				viewHolder.rightContentView.setText("免费");
				viewHolder.rightContentView.setTextColor(Color.parseColor("#ff999999"));
			}

		}
		return view;
	}
	/**
	 * One row: item is a SoftCategory when viewType is 1 and a Soft when viewType is 0, and
	 * position is the running item number (0 for headers).
	 */
	public class SoftEntry
	{
		public final Object item;
		public final int viewType;
		public final int position;
		public SoftEntry (int viewType,Object item,int position)
		{
			this.viewType = viewType;
			this.item = item;
			this.position = position;
		}
	}
	static class SoftViewHolder
	{
		public RelativeLayout mainInfoLayout;
		public RelativeLayout selectionLayout;
		public TextView rightContentView;
		public TextView titleText;
		public TextView descView;
		public TextView titleView;
		public ImageView arrowView;
		public ImageView logoView;
	}

}
