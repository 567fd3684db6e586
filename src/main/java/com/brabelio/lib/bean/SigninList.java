/*
 * Holds a lazily created list of Signin items for BaseList, which gets the element type from
 * getClassIns and replaces the backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Signin的列表类
 */
public class SigninList extends BaseList
{
    private ArrayList<Signin> list;

    @Override
    public ArrayList<Signin> getList()
    {
	if (list == null)
	    list = new ArrayList<Signin>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return Signin.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// Unchecked cast: the caller must pass Signin objects, or the error shows only when an element
	// is read.
	this.list = (ArrayList<Signin>) list;
    }
   
}
