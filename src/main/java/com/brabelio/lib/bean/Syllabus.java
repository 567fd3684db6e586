/*
 * Node of the syllabus tree. Level, root, leaf and visibility are derived from parent and children
 * on every call, so the tree must be linked, by setting parent and adding to getChildren, before
 * any of them is used.
 */
package com.brabelio.lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试大纲节点，服务器只给 id/pId/name/catId/master/points，树结构(父子、层级、图标、展开)在客户端计算
 */
public class Syllabus extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * getChildren returns this live list, so building the tree means adding to it. setParent does
	 * not add the node here, so both links must be set.
	 */
	private List<Syllabus> children = new ArrayList<Syllabus>();

	private int id;
	private int pId;	//父节点
	private String name;
	private int catId;	//对应的题库分类
	private int master;	//掌握要求 1/2/3
	private String points;	//考点
	private int icon;	//图标资源，-1 表示无
	private boolean expand;	//是否展开
	private Syllabus parent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public int getMaster() {
		return master;
	}

	public void setMaster(int master) {
		this.master = master;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public Syllabus getParent() {
		return parent;
	}

	public void setParent(Syllabus parent) {
		this.parent = parent;
	}

	public List<Syllabus> getChildren() {
		return children;
	}

	/**
	 * 根节点层级为 0
	 */
	public int getLevel() {
		// Walks up parent links with one call per ancestor: a child of a root gives 0+1 = 1, and
		// its own child gives 2. A cycle in parent links would recurse without end.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	/**
	 * False for roots. For other nodes it depends only on the direct parent's expand, not on
	 * ancestors higher up.
	 */
	public boolean isParentExpand() {
		return parent != null && parent.isExpand();
	}
}
