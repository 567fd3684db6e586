/*
 * BaseList holder for Practice: getList creates an empty list on first use instead of returning
 * null, and getClassIns names Practice as the element type.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class PracticeList extends BaseList {

	private ArrayList<Practice> list;

	@Override
	public ArrayList<Practice> getList() {
		if (list == null) {
			list = new ArrayList<Practice>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Practice.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Practice>) list;
	}

}
