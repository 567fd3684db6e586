/*
 * Builds the row view for each node of a syllabus tree shown in a ListView, on top of a base tree
 * adapter that takes the list, the nodes and a default expand level. A row's holder is reused when
 * the view is recycled. The node icon shows unless its id is -1, and a colored mastery tag shows
 * only on leaf nodes. The name and the optional points text are rendered as HTML.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Syllabus;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class SyllabusAdapter extends com.brabelio.exam.view.syllabus.SyllabusAdapter {
	public SyllabusAdapter(ListView mTree, Context context,
			List<Syllabus> datas, int defaultExpandLevel) {
		super(mTree, context, datas, defaultExpandLevel);
	}

	@Override
	public View createItemView(Syllabus node, int position, View convertView,
			ViewGroup parent) {
		SyllabusHolder holder;
		if (convertView == null) {
			// Passing the parent with false applies the parent's layout params without attaching
			// the row; the ListView attaches it itself.
			convertView = inflater.inflate(
					R.layout._syllabus_tree_list_item, parent, false);
			holder = new SyllabusHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.id_treenode_label);
			holder.points = (TextView) convertView
					.findViewById(R.id.id_treenode_points);
			holder.master = (ColorfulTextView) convertView
					.findViewById(R.id.id_treenode_master);

			convertView.setTag(holder);
		} else {
			holder = (SyllabusHolder) convertView.getTag();
		}

		if (node.getIcon() == -1) {
			// INVISIBLE keeps the icon's space, so the label stays at the same offset as in rows
			// that have an icon.
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(node.getIcon());
		}

		// Levels 1, 2 and 3 map to positions 1, 2 and 5; any other value, 0 included, gets
		// position 7 and the last label.
		if (node.getMaster() == 1) {
			holder.master.setPosition(1);
			holder.master.setText("了解");
		} else if (node.getMaster() == 2) {
			holder.master.setPosition(2);
			holder.master.setText("熟悉");
		} else if (node.getMaster() == 3) {
			holder.master.setPosition(5);
			holder.master.setText("掌握");
		} else {
			holder.master.setPosition(7);
			holder.master.setText("熟练");
		}

		String name = node.getName();
		String points;

		// A null or empty name becomes "", so Html.fromHtml below always gets a string.
		if (StringUtils.isEmpty(name)) {
			name = "";
		}

		// Only leaf nodes show the mastery tag; inner nodes hide it.
		if (node.isLeaf()) {
			holder.master.setVisibility(View.VISIBLE);
		} else {
			holder.master.setVisibility(View.GONE);
		}

		points = node.getPoints();
		// An empty points value is hidden and set to "" for the same reason as the name.
		if (StringUtils.isEmpty(points)) {
			points = "";
			holder.points.setVisibility(View.GONE);
		} else {
			holder.points.setVisibility(View.VISIBLE);
		}

		holder.label.setText(Html.fromHtml(name));
		holder.points.setText(Html.fromHtml(points));

		return convertView;
	}

	private final class SyllabusHolder {
		ImageView icon;
		TextView label;
		TextView points;
		ColorfulTextView master;
	}
}
