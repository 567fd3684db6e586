/*
 * Holds a lazily created list of SoftCategory items for BaseList, which reads the element type
 * from getClassIns and can replace the backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类SoftCategory的列表类
 */
public class SoftCategoryList extends BaseList
{
    private ArrayList<SoftCategory> list;

    @Override
    public ArrayList<SoftCategory> getList()
    {
	if (list == null)
	    list = new ArrayList<SoftCategory>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return SoftCategory.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// Unchecked cast: a list with other element types is accepted here and fails only when an
	// element is read.
	this.list = (ArrayList<SoftCategory>) list;
    }
   
}
