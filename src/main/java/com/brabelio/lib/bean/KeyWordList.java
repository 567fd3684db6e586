/*
 * Typed BaseList holding KeyWord entries under the shared paging and error fields.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class KeyWordList extends BaseList {
	private ArrayList<KeyWord> list;

	/**
	 * @return the list
	 */
	public ArrayList<KeyWord> getList() {
		// An unset or null list comes back as a new empty list.
		if (list==null){
			list=new ArrayList<KeyWord>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return KeyWord.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<KeyWord>) l;
	}

}
