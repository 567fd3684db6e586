package com.brabelio.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dialog.SingleSelecterDialog;

/**
 * 单选对话框的列表：显示对话框的 items，与 selected 相同的一项显示选中标记。
 */
public class SingleSelectAdapter extends BaseAdapter {

	private final SingleSelecterDialog dialog;
	private final int layoutId;

	public SingleSelectAdapter(SingleSelecterDialog dialog, int layoutId) {
		this.dialog = dialog;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return dialog.items == null ? 0 : dialog.items.length;
	}

	@Override
	public Object getItem(int position) {
		return dialog.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		}
		String item = dialog.items[position];
		TextView textView = (TextView) convertView.findViewById(R.id.single_select_item_text);
		textView.setText(item);
		View checkedView = convertView.findViewById(R.id.single_select_item_checked);
		checkedView.setVisibility(item.equals(dialog.selected) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
