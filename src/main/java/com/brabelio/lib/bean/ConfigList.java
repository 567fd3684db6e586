/*
 * Typed BaseList holding Config rows, with the element type exposed through getClassIns.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 配置列表
 *
 */
public class ConfigList extends BaseList {
	private ArrayList<Config> list;


	/**
	 * @return the list
	 */
	public ArrayList<Config> getList() {
		// Replaces a null list with an empty one so callers can iterate without a null check.
		if (list==null){
			list=new ArrayList<Config>();
		}
		return list;
	}


	@Override
	public Class<?> getClassIns() {
		return Config.class;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Config>) l;
	}

}
