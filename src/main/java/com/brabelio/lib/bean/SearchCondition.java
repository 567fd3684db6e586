package com.brabelio.lib.bean;

public class SearchCondition extends BaseBean
{
	private int cateId = -1;
	public int getCateId() {
		return cateId;
	}
	public void setCateId(int cateId) {
		this.cateId = cateId;
	}
	private KeyWord keyword;
	
	private String tag;
	
	
	/**
	 * The condition is never reported as empty, whatever the keyword or tag is.
	 */
	public boolean isEmpty()
	{
		// a search condition is never reported as empty
		return false;
	}
	public KeyWord getKeyword() {
		return keyword;
	}
	public void setKeyword(KeyWord keyword) {
		this.keyword = keyword;
	}
	public void setKeyword(String str)
	{
		this.keyword = new KeyWord();
		this.keyword.setKeyWord(str);
	}
	
    /**
     * This overloads equals rather than overriding it, so collections that use Object.equals will
     * not call it. A null keyword compares as an empty string.
     */
    public boolean equals(SearchCondition searchCondition) 
    {
	return this.toString().equals(searchCondition.toString());
    }
    
    @Override
	public String toString() {
    	// A null keyword prints as an empty string. addSearchHistoryCondition relies on this to
    	// skip blank entries.
    	return keyword==null?"":keyword.toString();
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
