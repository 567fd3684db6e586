/*
 * Opens NewsListActivity for a tapped channel in MultiChannelBaiBaoXiangFragment's list. The
 * channel is read from the ChannelAdapter.ChannelEntry stored as the tag of the row's textIndex
 * view. An entry with viewType 1 that has child channels in ChannelDao is not opened, and the
 * click returns with no action.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.NewsListActivity;
import com.brabelio.exam.adapter.ChannelAdapter;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.dao.ChannelDao;

import java.util.List;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final MultiChannelBaiBaoXiangFragment fragment;

	ChannelItemClickListener(MultiChannelBaiBaoXiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's entry sits on the tag of the textIndex child, not on the row itself, so every
		// row needs that view and tag.
		View viewHold = view.findViewById(R.id.textIndex);
		int channelId = ((ChannelAdapter.ChannelEntry) viewHold.getTag()).channel.getId();
		// 判断有否子分类
		if (((ChannelAdapter.ChannelEntry) viewHold.getTag()).viewType == 1) {
			// A null or empty child list falls through and opens the channel like a plain entry.
			List<ChannelItem> children = ChannelDao.listByParent(channelId);
			if (children != null && children.size() > 0) {
				return;
			}
		}
		Intent intent = new Intent(fragment.activity,
				NewsListActivity.class);
		// The category id travels as a serializable SearchCondition under "condition", and the
		// channel name goes in the "title" extra.
		SearchCondition condition = new SearchCondition();
		condition.setCateId(channelId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("condition", condition);
		intent.putExtras(bundle);
		intent.putExtra("title",((ChannelAdapter.ChannelEntry) viewHold.getTag()).channel.getName());
		fragment.startActivity(intent);
		return;
	}
}
