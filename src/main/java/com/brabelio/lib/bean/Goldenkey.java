package com.brabelio.lib.bean;

import com.json.parser.JsonArrayParser;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class Goldenkey extends BaseBean {

	private String goldenkeyName;
	private String goldenkeyStarttime;
	private String goldenkeyEndtime;
	private String goldenkeyStatus;
	/**
	 * Kept as a string; no numeric conversion happens in this class.
	 */
	private String goldenkeyLefttimes;
	private String goldenkeyBind;
	private String agentIp;

	/**
	 * 解析方法
	 *
	 * @param jsonStr
	 *            经过URL编码的json字符串
	 * @return Goldenkey数组，如果发现错误或为空，返回null
	 */

	public static ArrayList<Goldenkey> parse(String jsonStr) {
		try {
			// The input is URL-decoded first, so a literal plus sign becomes a space before the
			// JSON is parsed.
			jsonStr = URLDecoder.decode(jsonStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If the charset were unsupported, parsing would go on with the undecoded string.
			e.printStackTrace();
		}
		// Empty input after decoding yields null, the same result as finding no elements.
		if (StringUtils.isEmpty(jsonStr)) {
			LogUtil.error("没发现需要转换的值");
		} else {
			ArrayList<Goldenkey> list = null;
			List<Goldenkey> l = JsonArrayParser.parseList(jsonStr, Goldenkey.class);
			// Callers never receive an empty list: zero parsed elements gives null.
			if (l != null && l.size() != 0) {
				list = new ArrayList<Goldenkey>();
				list.addAll(l);
			} else {
				LogUtil.error("未发现数据！");
			}
			return list;
		}
		return null;
	}

	/**
	 * @return the goldenkeyName
	 */
	public String getGoldenkeyName() {
		return goldenkeyName;
	}

	/**
	 * @param goldenkeyName
	 *            the goldenkeyName to set
	 */
	public void setGoldenkeyName(String goldenkeyName) {
		this.goldenkeyName = goldenkeyName;
	}

	/**
	 * @return the goldenkeyStarttime
	 */
	public String getGoldenkeyStarttime() {
		return goldenkeyStarttime;
	}

	/**
	 * @param goldenkeyStarttime
	 *            the goldenkeyStarttime to set
	 */
	public void setGoldenkeyStarttime(String goldenkeyStarttime) {
		this.goldenkeyStarttime = goldenkeyStarttime;
	}

	/**
	 * @return the goldenkeyEndtime
	 */
	public String getGoldenkeyEndtime() {
		return goldenkeyEndtime;
	}

	/**
	 * @param goldenkeyEndtime
	 *            the goldenkeyEndtime to set
	 */
	public void setGoldenkeyEndtime(String goldenkeyEndtime) {
		this.goldenkeyEndtime = goldenkeyEndtime;
	}

	/**
	 * @return the goldenkeyStatus
	 */
	public String getGoldenkeyStatus() {
		return goldenkeyStatus;
	}

	/**
	 * @param goldenkeyStatus
	 *            the goldenkeyStatus to set
	 */
	public void setGoldenkeyStatus(String goldenkeyStatus) {
		this.goldenkeyStatus = goldenkeyStatus;
	}

	/**
	 * @return the goldenkeyLefttimes
	 */
	public String getGoldenkeyLefttimes() {
		return goldenkeyLefttimes;
	}

	/**
	 * @param goldenkeyLefttimes
	 *            the goldenkeyLefttimes to set
	 */
	public void setGoldenkeyLefttimes(String goldenkeyLefttimes) {
		this.goldenkeyLefttimes = goldenkeyLefttimes;
	}

	/**
	 * @return the goldenkeyBind
	 */
	public String getGoldenkeyBind() {
		return goldenkeyBind;
	}

	/**
	 * @param goldenkeyBind
	 *            the goldenkeyBind to set
	 */
	public void setGoldenkeyBind(String goldenkeyBind) {
		this.goldenkeyBind = goldenkeyBind;
	}

	/**
	 * @return the agentIp
	 */
	public String getAgentIp() {
		return agentIp;
	}

	/**
	 * @param agentIp
	 *            the agentIp to set
	 */
	public void setAgentIp(String agentIp) {
		this.agentIp = agentIp;
	}

}
