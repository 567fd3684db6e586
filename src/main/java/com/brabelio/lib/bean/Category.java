/*
 * Serializable bean for one question-bank category that stores values only, using integer flags
 * where booleans might be expected. Parent and children are linked through parentId and a stored
 * childrenCount, not object references.
 */
package com.brabelio.lib.bean;

/**
 * 题库分类(章节/真题/模拟试卷)，服务器 questions/get_question_category 返回，保存在 app_category 表
 */
public class Category extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Values for type. setType does no validation, so any other integer is stored unchecked.
	 */
	public static final int CHAPTER = 1;// 章节练习
	public static final int HISTORY = 2;// 历年真题
	public static final int EXAM = 3;// 模拟试卷

	private int id;
	private String name;
	private String desc;
	private int type;	//分类类型
	private int parentId;	//所属父类
	private int version;	//当前版本
	/**
	 * Kept separate from version; this class never compares or updates the two itself.
	 */
	private int newVersion;	//最新版本
	private int count;	//题目数量
	/**
	 * isFree, status and hidden are ints rather than booleans, so their getters return the raw
	 * stored value.
	 */
	private int isFree;	//是否免费
	private int status;	//状态，是否启用
	/**
	 * rightCount and wrongCount are plain counters with no tie to count, and the setters accept
	 * any value, including negatives.
	 */
	private int rightCount;	//做对个数
	private int wrongCount;	//做错个数
	private int childrenCount;	//子节点个数
	/**
	 * fixedTop and sort are two independent ordering keys; how they combine is decided outside
	 * this class.
	 */
	private int fixedTop;	//置顶排序
	private int sort;	//排序
	private int hidden;	//是否隐藏

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(int newVersion) {
		this.newVersion = newVersion;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIsFree() {
		return isFree;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRightCount() {
		return rightCount;
	}

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	public int getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}

	public int getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	public int getFixedTop() {
		return fixedTop;
	}

	public void setFixedTop(int fixedTop) {
		this.fixedTop = fixedTop;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}
}
