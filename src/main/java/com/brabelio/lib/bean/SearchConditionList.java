/*
 * Keeps the search history as a list of SearchCondition, newest first, stored in ObjectCache under
 * one fixed key. addSearchHistoryCondition drops matching entries, puts the new one at the front
 * and saves the whole list. getFromCache reads it back, or gives a new empty list when nothing is
 * cached, and emptyHistory overwrites the cached copy with an empty list.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;

public class SearchConditionList extends BaseList {

	/**
	 * The one key that saveToCache writes and getFromCache reads, so all history shares a single
	 * cache slot.
	 */
	public static final String SEARCH_CONDITIONS_HISTORY_CACHE_KEY = "searchHistoryConditionsHistoryCacheKey";

	public SearchConditionList() {
		super();
	}
	@Override
	public ArrayList<SearchCondition> getList() {
		// Created lazily, and addSearchHistoryCondition calls getList before it reads the
		// field.
		if (list == null)
			list = new ArrayList<SearchCondition>();
		return list;
	}

	@Override
	public Class<?> getClassIns() {
		return SearchCondition.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> void setList(ArrayList<T> list) {
		this.list = (ArrayList<SearchCondition>) list;
	}

	private ArrayList<SearchCondition> list;

	// ///////////////////////////////////////////////////////////
	// ////////////////// 历史搜素条件 //////////////
	// ///////////////////////////////////////////////////////////

	/** 添加到历史记录的第一个 */
	public void addSearchHistoryCondition(SearchCondition searchHistoryCondition) {
		getList();
		// 如果已存在，移除历史记录中的一样条目删除
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).equals(searchHistoryCondition)) {
				LogUtil.debug("移除相同的searchHistoryCondition元素");
				// Matching goes through SearchCondition.equals(SearchCondition), which compares
				// toString, that is, the keyword text alone, so an entry with the same keyword but
				// another tag or category is removed too.
				list.remove(i);
			}
		// A condition whose toString is empty, as with a null keyword, is not inserted, yet the
		// removals above and the save below still happen.
		if(searchHistoryCondition.toString().length()>0)
			list.add(0, searchHistoryCondition);
		saveToCache();
	}

	/** 历史记录列表保存 **/
	public void saveToCache() {
		ObjectCache.getInstance().saveObject(this, SEARCH_CONDITIONS_HISTORY_CACHE_KEY);
	}

	// 历史记录列表获取
	public static SearchConditionList getFromCache() {
		// loadObject gives null when the key holds nothing; that case turns into a new, unsaved
		// empty list.
		SearchConditionList searchHistoryConditionList = (SearchConditionList) ObjectCache.getInstance().loadObject(SEARCH_CONDITIONS_HISTORY_CACHE_KEY);

		if (searchHistoryConditionList == null) {
			searchHistoryConditionList = new SearchConditionList();
		}
		return searchHistoryConditionList;
	}
	
	public static SearchConditionList emptyHistory() {
		SearchConditionList searchHistoryConditionList = new SearchConditionList();
		// Saving the new empty list replaces whatever history was cached under the key.
		searchHistoryConditionList.saveToCache();
		return searchHistoryConditionList;
	}
}
