/*
 * BaseList subclass whose list holds Comment items and whose getClassIns returns Comment.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class CommentList extends BaseList {
	private ArrayList<Comment> list;

	/**
	 * @return the list
	 */
	public ArrayList<Comment> getList() {
		// Lazy creation means an unset list reads as empty, not null.
		if (list==null){
			list=new ArrayList<Comment>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Comment.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Comment>) l;
	}

}
