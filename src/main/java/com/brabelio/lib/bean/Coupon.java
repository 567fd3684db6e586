package com.brabelio.lib.bean;

/**
 * A plain data holder: times are kept as strings and conditions are not evaluated here, so
 * validity checks belong to the caller. id and couponTimesLeft are protected, so subclasses may
 * change them without the setters.
 */
public class Coupon extends BaseBean {
	protected int id;
	/** 券名称*/
	private String couponName;
	/** 券金额*/
	private int couponMoney;
	/** 券条件，空表示无条件*/
	private String couponConditionStr;
	/**
	 * Start and end of the usable period as strings; no format is parsed or checked in this class.
	 */
	private String couponConditionStarttime;
	private String couponConditionEndtime;
	/**
	 * 订单最小金额，满xx元使用，单位为元
	 */
	private float couponConditionMin;
	/**
	 * Stored alongside the minimum as a float; this class does not check that minimum is no
	 * greater than maximum.
	 */
	private float couponConditionMax;
	/**
	 * 可用次数
	 */
	protected int couponTimesLeft;

	/**
	 * Kept as an unparsed string, like the time fields.
	 */
	private String couponConditionPid;
	private String usedAt;
	/**发放时间*/
	private String createdAt;

	/**
	 * @return the couponConditionStr
	 */
	public String getCouponConditionStr() {
		return couponConditionStr;
	}

	/**
	 * @param couponConditionStr
	 *            the couponConditionStr to set
	 */
	public void setCouponConditionStr(String couponConditionStr) {
		this.couponConditionStr = couponConditionStr;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the couponName
	 */
	public String getCouponName() {
		return couponName;
	}

	/**
	 * @param couponName
	 *            the couponName to set
	 */
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	/**
	 * @return the couponConditionStarttime
	 */
	public String getCouponConditionStarttime() {
		return couponConditionStarttime;
	}

	/**
	 * @param couponConditionStarttime
	 *            the couponConditionStarttime to set
	 */
	public void setCouponConditionStarttime(String couponConditionStarttime) {
		this.couponConditionStarttime = couponConditionStarttime;
	}

	/**
	 * @return the couponConditionEndtime
	 */
	public String getCouponConditionEndtime() {
		return couponConditionEndtime;
	}

	/**
	 * @param couponConditionEndtime
	 *            the couponConditionEndtime to set
	 */
	public void setCouponConditionEndtime(String couponConditionEndtime) {
		this.couponConditionEndtime = couponConditionEndtime;
	}

	/**
	 * @return the couponMoney
	 */
	public int getCouponMoney() {
		return couponMoney;
	}

	/**
	 * @param couponMoney
	 *            the couponMoney to set
	 */
	public void setCouponMoney(int couponMoney) {
		this.couponMoney = couponMoney;
	}

	/**
	 * @return the couponConditionMin
	 */
	public float getCouponConditionMin() {
		return couponConditionMin;
	}

	/**
	 * @param couponConditionMin
	 *            the couponConditionMin to set
	 */
	public void setCouponConditionMin(float couponConditionMin) {
		this.couponConditionMin = couponConditionMin;
	}

	/**
	 * @return the couponConditionMax
	 */
	public float getCouponConditionMax() {
		return couponConditionMax;
	}

	/**
	 * @param couponConditionMax
	 *            the couponConditionMax to set
	 */
	public void setCouponConditionMax(float couponConditionMax) {
		this.couponConditionMax = couponConditionMax;
	}

	/**
	 * @return the couponTimesLeft
	 */
	public int getCouponTimesLeft() {
		return couponTimesLeft;
	}

	/**
	 * @param couponTimesLeft
	 *            the couponTimesLeft to set
	 */
	public void setCouponTimesLeft(int couponTimesLeft) {
		this.couponTimesLeft = couponTimesLeft;
	}

	/**
	 * @return the couponConditionPid
	 */
	public String getCouponConditionPid() {
		return couponConditionPid;
	}

	/**
	 * @param couponConditionPid the couponConditionPid to set
	 */
	public void setCouponConditionPid(String couponConditionPid) {
		this.couponConditionPid = couponConditionPid;
	}

	/**
	 * @return the createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}

	/**
	 * @param createdAt the createdAt to set
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * @return the usedAt
	 */
	public String getUsedAt() {
		return usedAt;
	}

	/**
	 * @param usedAt the usedAt to set
	 */
	public void setUsedAt(String usedAt) {
		this.usedAt = usedAt;
	}

}
