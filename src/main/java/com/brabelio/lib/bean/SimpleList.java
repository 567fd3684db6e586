/*
 * Holds a lazily created list of Simple items for BaseList, which reads the element type from
 * getClassIns and swaps the list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Simple的列表类
 */

public class SimpleList extends BaseList {

	private ArrayList<Simple> list;

	@Override
	public ArrayList<Simple> getList() {
		if (list == null)
			list = new ArrayList<Simple>();
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Simple.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void setList(ArrayList<T> list) {
		// Unchecked cast: non-Simple elements get through here and fail only later, when they are
		// used.
		this.list = (ArrayList<Simple>) list;
	}

}
