/*
 * Holds Coupon items together with the BaseList total record count and error fields.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

public class CouponList extends BaseList {
	private ArrayList<Coupon> list;

	/**
	 * @return the list
	 */
	public ArrayList<Coupon> getList() {
		if (list == null) {
			list = new ArrayList<Coupon>();
		}
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return Coupon.class;
	}

	/**
	 * The cast is unchecked; pass only lists of Coupon.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void setList(ArrayList<T> l) {
		list = (ArrayList<Coupon>) l;
	}

}
