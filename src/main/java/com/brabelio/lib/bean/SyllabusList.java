/*
 * Holds a lazily created list of Syllabus items for BaseList, which gets the element type from
 * getClassIns and replaces the backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Syllabus的列表类
 */
public class SyllabusList extends BaseList
{
    private ArrayList<Syllabus> list;

    @Override
    public ArrayList<Syllabus> getList()
    {
	if (list == null)
	    list = new ArrayList<Syllabus>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return Syllabus.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(ArrayList<T> list)
    {
	// Unchecked cast: a list of non-Syllabus objects passes here and fails only when an element is
	// used.
	this.list = (ArrayList<Syllabus>) list;
    }
   
}
