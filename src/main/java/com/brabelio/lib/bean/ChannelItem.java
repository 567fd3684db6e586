/*
 * Bean for one channel: id, name, an order number, a selected flag and a parent id. selected is an
 * int, not a boolean, and tree links exist only as parentId.
 */
package com.brabelio.lib.bean;

/**
 * 资讯频道
 */
public class ChannelItem extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private int orderId;	//标识序号
	private int selected;	//是否选中
	private int parentId;	//父节点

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

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
