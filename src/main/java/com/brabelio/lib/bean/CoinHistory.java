/*
 * Bean for one points-change record plus a static parse that builds a list from a JSON array
 * string. Each element is read key by key, not by reflection.
 */
package com.brabelio.lib.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 积分变动记录，服务器 user/coinhistory 返回
 */
public class CoinHistory extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private long datetime;	//秒
	private int num;	//变动的积分
	private String reason;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getDatetime() {
		return datetime;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * 解析 content 中的记录数组；空数组返回空列表(最后一页)
	 *
	 * @param content json 数组字符串
	 * @throws JSONException 内容不是 json 数组时
	 */
	public static ArrayList<CoinHistory> parse(String content) throws JSONException {
		ArrayList<CoinHistory> list = new ArrayList<CoinHistory>();
		// Throws JSONException when content is not array text. getJSONObject also throws for any
		// element that is not an object, so one bad element fails the whole page.
		JSONArray array = new JSONArray(content);
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			CoinHistory his = new CoinHistory();
			// opt getters turn a missing numeric key into 0 instead of throwing.
			his.setId(obj.optInt("id"));
			his.setDatetime(obj.optLong("datetime"));
			his.setNum(obj.optInt("num"));
			his.setReason(obj.optString("reason"));
			list.add(his);
		}
		return list;
	}
}
