/*
 * Typed holder for a page of Article results, reusing the paging and error fields of BaseList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class ArticleList extends BaseList {
	private ArrayList<Article> list;

	/**
	 * @return the list
	 */
	public ArrayList<Article> getList() {
		// Created lazily, so callers never get null.
		if (list==null){
			list=new ArrayList<Article>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Article.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Article>) l;
	}

}
