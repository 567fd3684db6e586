/*
 * Holds a list of Category items under the BaseList paging and error fields.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class CategoryList extends BaseList {
	private ArrayList<Category> list;

	/**
	 * @return the list
	 */
	public ArrayList<Category> getList() {
		if (list==null){
			list=new ArrayList<Category>();
		}
		return list;
	}

	/**
	 * Reports Category at runtime, since the generic list signatures in BaseList carry no element
	 * type.
	 */
	@Override
	public Class<?> getClassIns() {
		return Category.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Category>) l;
	}

}
