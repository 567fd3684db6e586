/*
 * Single-choice list dialog with a title, a list of strings holding one selected value, and
 * optional left and right buttons. setItems supplies the strings, the current value and a
 * Callback. Every change to items or selected is followed by notifyDataSetChanged. A list tap
 * updates selected and reports onItemPicked. Confirmation comes from a button (0 for left, 1
 * otherwise), or straight from the tap with -1 when buttons are hidden; the index is found by
 * value and the dialog then closes.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.lib.adapter.SingleSelectAdapter;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.library.R;

/**
 * 显示一个包含 text list ok cancel 的Select dialog
 */
public class SingleSelecterDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private LinearLayout rootLayout;
	private LinearLayout topLayout;
	private LinearLayout titleLayout;
	private TextView titleView;
	private View titleLine;
	private LinearLayout contentLayout;
	private ListView listView;
	private LinearLayout bottomLayout;
	private Button leftButton;
	private Button rightButton;

	private SingleSelectAdapter adapter;
	private Callback callback;

	/**
	 * Public and starts empty, so index lookups before setItems find nothing and yield -1.
	 */
	public String[] items = {};
	/**
	 * Held by value, not by index; null means nothing is selected.
	 */
	public String selected;
	/**
	 * Fixed at construction; it decides both whether the buttons show and whether a list tap
	 * confirms at once.
	 */
	private boolean bottomVisible = true;

	public SingleSelecterDialog(Context context, boolean bottomVisible) {
		super(context, R.style.FullScreenDialogAct);
		this.context = context;
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		setContentView(R.layout.common_dialog_single_selecter);
		this.bottomVisible = bottomVisible;
		initViews();
		bindListeners();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_root);

		topLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_top);
		titleLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_title);
		titleView = (TextView) findViewById(R.id.dialog_generic_htv_title);
		titleLine = findViewById(R.id.dialog_generic_view_titleline);

		contentLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_content);
		listView = (ListView) findViewById(R.id.single_select_list);

		leftButton = (Button) findViewById(R.id.dialog_generic_btn_button1);
		rightButton = (Button) findViewById(R.id.dialog_generic_btn_button_right);

		// 初始化
		rootLayout.setVisibility(View.VISIBLE);
		setTitleLineVisibility(View.VISIBLE);

		bottomLayout = (LinearLayout) findViewById(R.id.dialog_generic_layout_bottom);

		if (bottomVisible) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}

		contentLayout.setVisibility(View.VISIBLE);

		// The adapter is given this dialog and the row layout, not the item array.
		adapter = new SingleSelectAdapter(this, R.layout.common_dialog_single_select_listitem);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		if (title != null) {
			this.topLayout.setVisibility(View.VISIBLE);
			this.titleLayout.setVisibility(View.VISIBLE);
			this.titleView.setText(title);
		} else {
			// A null title hides only the title row; topLayout keeps whatever visibility it had.
			titleLayout.setVisibility(View.GONE);
		}
	}

	public void setItems(String[] items, String s, Callback callback) {
		this.contentLayout.setVisibility(View.VISIBLE);
		this.callback = callback;
		this.items = items;
		this.selected = s;
		LogUtil.debug("选中的项目是:" + selected);
		this.adapter.notifyDataSetChanged();
	}

	public void setSelected(String selected) {
		this.selected = selected;
		LogUtil.debug("选中的项目是:" + selected);
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * 设置title线的显隐
	 * 
	 * @param visibility
	 *            View.VISIBLE, View.INVISIBLE, and View.GONE.
	 */
	private void setTitleLineVisibility(int visibility) {
		titleLine.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		int selectIndex = -1;
		if (selected != null) {
			// Finds the first item equal to selected: with items {"A","B","C"} and selected "B"
			// the index is 1, and a null or absent value gives -1.
			for (int i = 0; i < items.length; i++) {
				if (selected.equals(items[i])) {
					selectIndex = i;
					break;
				}
			}
		}
		if (callback != null) {
			// Any view other than the left button, in practice the right one, reports 1; the left
			// button reports 0.
			callback.onSelectionConfirmed((v.getId() != R.id.dialog_generic_btn_button1) ? 1 : 0, selectIndex, selected);
		}
		dismiss();
	}

	public interface Callback {
		void onSelectionConfirmed(int result, int selection, String item);

		void onItemPicked(int position, String item);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Reads selected from the tapped row; setSelected then logs it and refreshes the list.
		this.selected = items[position];
		LogUtil.error("点击了项目:" + selected);
		this.setSelected(selected);
		if (callback != null) {
			callback.onItemPicked(position, selected);
		}
		// 如果底部的按钮隐藏了，则点击列表后直接确认并关闭
		if (!bottomVisible) {
			int selectIndex = -1;
			if (selected != null) {
				// The lookup is by value, so with duplicates such as {"A","A"} a tap on the second
				// row still reports index 0.
				for (int i = 0; i < items.length; i++) {
					if (selected.equals(items[i])) {
						selectIndex = i;
						break;
					}
				}
			}
			if (callback != null) {
				// A result of -1 tells the callback the choice came from a tap, not from a button.
				callback.onSelectionConfirmed(-1, selectIndex, selected);
			}
			dismiss();
		}

	}

}
