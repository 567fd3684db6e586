/*
 * Holds a lazily created list of Ranking items for BaseList, which learns the element type from
 * getClassIns and can swap the whole backing list through setList.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;

/**
 * 
 * 类摘要：实体类Ranking的列表类
 */
public class RankingList extends BaseList
{
    private ArrayList<Ranking> list;

    @Override
    public ArrayList<Ranking> getList()
    {
	if (list == null)
	    list = new ArrayList<Ranking>();
	return list;
    }

    @Override
    public Class<?> getClassIns()
    {
	return Ranking.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void setList(java.util.ArrayList<T> list)
    {
	// The cast is unchecked, so the caller must pass a list of Ranking objects; anything else
	// fails only later, when an element is read as a Ranking.
	this.list = (ArrayList<Ranking>) list;
    }
   
}
