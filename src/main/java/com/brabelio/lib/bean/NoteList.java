/*
 * BaseList holder for Note: getList lazily creates an empty list so callers never get null, and
 * getClassIns reports Note as the element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class NoteList extends BaseList {

	private ArrayList<Note> list;

	@Override
	public ArrayList<Note> getList() {
		if (list == null) {
			list = new ArrayList<Note>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Note.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Note>) list;
	}

}
