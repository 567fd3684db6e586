package com.brabelio.exam.view.swiplistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions shown behind one list row; the index of an item is its order of addition.
 */
public class SwipeMenu {

	private Context context;
	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
