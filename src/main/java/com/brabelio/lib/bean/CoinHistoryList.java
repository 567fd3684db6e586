/*
 * Holds a page of CoinHistory entries with the shared BaseList total and error fields.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class CoinHistoryList extends BaseList {
	private ArrayList<CoinHistory> list;

	/**
	 * @return the list
	 */
	public ArrayList<CoinHistory> getList() {
		// Never returns null; a missing list is replaced by an empty one.
		if (list==null){
			list=new ArrayList<CoinHistory>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return CoinHistory.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<CoinHistory>) l;
	}

}
