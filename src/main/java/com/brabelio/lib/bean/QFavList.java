/*
 * BaseList holder for QFav: getList lazily creates an empty list so callers never get null, and
 * getClassIns reports QFav as the element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class QFavList extends BaseList {

	private ArrayList<QFav> list;

	@Override
	public ArrayList<QFav> getList() {
		if (list == null) {
			list = new ArrayList<QFav>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return QFav.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<QFav>) list;
	}

}
