/*
 * BaseList holder for Qtype: getList lazily creates an empty list so callers never get null, and
 * getClassIns reports Qtype as the element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class QtypeList extends BaseList {

	private ArrayList<Qtype> list;

	@Override
	public ArrayList<Qtype> getList() {
		if (list == null) {
			list = new ArrayList<Qtype>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Qtype.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Qtype>) list;
	}

}
