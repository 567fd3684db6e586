/*
 * BaseList subclass holding AskReply items alongside the shared total and error fields.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class AskReplyList extends BaseList {
	private ArrayList<AskReply> list;

	/**
	 * @return the list
	 */
	public ArrayList<AskReply> getList() {
		// A null list, whether never set or set by setList(null), becomes a fresh empty list here.
		if (list==null){
			list=new ArrayList<AskReply>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return AskReply.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<AskReply>) l;
	}

}
