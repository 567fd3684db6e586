/*
 * Typed BaseList holding Ask items; getClassIns reports Ask as the element type.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class AskList extends BaseList {
	private ArrayList<Ask> list;

	/**
	 * @return the list
	 */
	public ArrayList<Ask> getList() {
		if (list==null){
			list=new ArrayList<Ask>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Ask.class;
	}

	/**
	 * Unchecked cast: the caller must pass a list of Ask items.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Ask>) l;
	}

}
