/*
 * BaseList holder for Moments: getList creates an empty list on first use instead of returning
 * null, and getClassIns names Moments as the element type.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class MomentsList extends BaseList {

	private ArrayList<Moments> list;

	@Override
	public ArrayList<Moments> getList() {
		if (list == null) {
			list = new ArrayList<Moments>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Moments.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Moments>) list;
	}
}
