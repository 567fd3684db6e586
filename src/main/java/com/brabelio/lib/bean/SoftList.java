/*
 * Holds a lazily created list of Soft items for BaseList, which reads the element type from
 * getClassIns and swaps the list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Soft的列表类
 */
public class SoftList extends BaseList
{
    private ArrayList<Soft> list;

    @Override
    public ArrayList<Soft> getList()
    {
	if (list == null)
	    list = new ArrayList<Soft>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return Soft.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// Unchecked cast: the caller must pass Soft objects, or the failure appears later on read.
	this.list = (ArrayList<Soft>) list;
    }
   
}
