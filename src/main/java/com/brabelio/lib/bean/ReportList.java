/*
 * Holds a lazily created list of Report items for BaseList, which reads the element type from
 * getClassIns and can swap the backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Report的列表类
 */
public class ReportList extends BaseList
{
    private ArrayList<Report> list;

    @Override
    public ArrayList<Report> getList()
    {
	if (list == null)
	    list = new ArrayList<Report>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return Report.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// The cast is unchecked: a list of anything but Report objects is accepted here and fails only
	// when an element is used.
	this.list = (ArrayList<Report>) list;
    }
   
}
