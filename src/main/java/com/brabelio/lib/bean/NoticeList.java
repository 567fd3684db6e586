/*
 * BaseList holder for Notice: getList lazily creates an empty list so callers never get null, and
 * getClassIns reports Notice as the element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class NoticeList extends BaseList {

	private ArrayList<Notice> list;

	@Override
	public ArrayList<Notice> getList() {
		if (list == null) {
			list = new ArrayList<Notice>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Notice.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Notice>) list;
	}

}
