/*
 * BaseList holder for Question: getList creates an empty list on first use instead of returning
 * null, and getClassIns names Question as the element type.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class QuestionList extends BaseList {

	private ArrayList<Question> list;

	@Override
	public ArrayList<Question> getList() {
		if (list == null) {
			list = new ArrayList<Question>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Question.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<Question>) list;
	}

}
