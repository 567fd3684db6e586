/*
 * Holds a lazily created list of UpdateLog items for BaseList, which reads the element type from
 * getClassIns and can replace the backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类UpdateLog的列表类
 */
public class UpdateLogList extends BaseList
{
    private ArrayList<UpdateLog> list;

    @Override
    public ArrayList<UpdateLog> getList()
    {
	if (list == null)
	    list = new ArrayList<UpdateLog>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return UpdateLog.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// Unchecked cast: the caller must supply UpdateLog objects, or the error surfaces only when an
	// element is read.
	this.list = (ArrayList<UpdateLog>) list;
    }
   
}
