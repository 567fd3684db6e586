/*
 * Typed BaseList of FrequentlyQuestions entries; the list is created empty when first read and
 * replaced wholesale by setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class FrequentlyQuestionsList extends BaseList {
	private ArrayList<FrequentlyQuestions> list;

	/**
	 * @return the list
	 */
	public ArrayList<FrequentlyQuestions> getList() {
		if (list == null) {
			list = new ArrayList<FrequentlyQuestions>();
		}
		return list;
	}

	/**
	 * Lets generic code learn the element type at runtime.
	 */
	@Override
	public Class<?> getClassIns() {
		return FrequentlyQuestions.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<FrequentlyQuestions>) l;
	}

}
