/*
 * BaseList holder for QuestionTag: getList lazily creates an empty list so callers never get null,
 * and getClassIns reports QuestionTag as the element class.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class QuestionTagList extends BaseList {

	private ArrayList<QuestionTag> list;

	@Override
	public ArrayList<QuestionTag> getList() {
		if (list == null) {
			list = new ArrayList<QuestionTag>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return QuestionTag.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<QuestionTag>) list;
	}

}
