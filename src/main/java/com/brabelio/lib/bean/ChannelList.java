/*
 * Typed BaseList of ChannelItem objects.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class ChannelList extends BaseList {
	private ArrayList<ChannelItem> list;

	/**
	 * @return the list
	 */
	public ArrayList<ChannelItem> getList() {
		if (list==null){
			list=new ArrayList<ChannelItem>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return ChannelItem.class;
	}

	/**
	 * Unchecked cast: a list of another element type fails only when an element is read as
	 * ChannelItem.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<ChannelItem>) l;
	}

}
