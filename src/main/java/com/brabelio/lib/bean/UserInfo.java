/*
 * Holds a user's identity, names from several login sources, VIP tier and window, and coin
 * balance. isVip needs a positive level and the context's elapsed seconds inside the inclusive
 * range from vip_start to vip_end. Each tier check adds an exact level match to isVip.
 * haveGoldenKey tests the level alone, with no time window. getNick picks the first non-empty name
 * in the order QQ nickname, WeChat nickname, username.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * The serial warning means BaseBean is serializable. Without a serialVersionUID, changing the
 * fields changes the computed id, and stored copies may no longer load.
 */
@SuppressWarnings("serial")
public class UserInfo extends BaseBean
{
	private int id;
	private int refId;
	private String username;
	private String trueName;
	private String password;
	private String qqopenid;
	private String wechatnickname;
	private String qqnickname;
	private String phone;
	private String signature; //签名
	private String FromUserName;
	private String comment;
	private String headimgurl;
	public String getTrueName()
	{
		return trueName;
	}
	public void setTrueName(String trueName)
	{
		this.trueName = trueName;
	}
	public String getWechatnickname()
	{
		return wechatnickname;
	}
	public void setWechatnickname(String wechatnickname)
	{
		this.wechatnickname = wechatnickname;
	}
	public String getHeadimgurl()
	{
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl)
	{
		this.headimgurl = headimgurl;
	}
	public String getFromUserName()
	{
		return FromUserName;
	}
	public void setFromUserName(String fromUserName)
	{
		FromUserName = fromUserName;
	}
	public String getWeixin_code()
	{
		return weixin_code;
	}
	public void setWeixin_code(String weixin_code)
	{
		this.weixin_code = weixin_code;
	}
	private String weixin_code;
	private int vip_level; //VIP级别
	/**
	 * vip_start and vip_end are compared directly with AppContext.getElapsedSeconds, so they must
	 * be in that same unit for isVip to work.
	 */
	private long vip_start;   //VIP用户开始时间
	private long vip_end;     //VIP用户结束时间
	public int getVip_level() {
		return vip_level;
	}
	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}
	public long getVip_start() {
		return vip_start;
	}
	public void setVip_start(long vip_start) {
		this.vip_start = vip_start;
	}
	public long getVip_end() {
		return vip_end;
	}
	public void setVip_end(long vip_end) {
		this.vip_end = vip_end;
	}
	private int coin = 0;  //用户的积分
	public int getCoin() {
		return coin;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public int getRefId() {
		return refId;
	}
	public void setRefId(int refId) {
		this.refId = refId;
	}
	public String getQqopenid() {
		return qqopenid;
	}
	public void setQqopenid(String qqopenid) {
		this.qqopenid = qqopenid;
	}
	public String getQqnickname() {
		return qqnickname;
	}
	public void setQqnickname(String qqnickname) {
		this.qqnickname = qqnickname;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * 是否是VIP
	 * @param context
	 * @return
	 */
	public boolean isVip(AppContext context)
	{
		boolean isVip=false;
		// A level of 0 or below is never VIP, whatever the dates say.
		if(vip_level>0)
		{
			long seconds = context.getElapsedSeconds();
			// Both ends count. With start 1000 and end 2000, a current value of 2000 is VIP and
			// 2001 is not.
			if(seconds >= vip_start && seconds <= vip_end)
				isVip = true;
		}
		return isVip;
	}
	/**
	 * 是否是年VIP
	 * @param context
	 * @return
	 */
	public boolean isYearVip(AppContext context)
	{
		// Needs an active window and an exact level match, so an active user on another tier gets
		// false here.
		return this.isVip(context) && this.getVip_level()==VIP_YEAR;
	}
	
	/**
	 * 是否是季度VIP
	 * @param context
	 * @return
	 */
	public boolean isSeasonVip(AppContext context)
	{
		return this.isVip(context) && this.getVip_level()==VIP_SEASON;
	}
	
	/**
	 * 是否是月VIP
	 * 
	 * @param context
	 * @return
	 */
	public boolean isMonthVip(AppContext context)
	{
		return this.isVip(context) && this.getVip_level()==VIP_MONTH;
	}
	
	/**
	 * 是否是按天VIP
	 * @param context
	 * @return
	 */
	public boolean isDaysVip(AppContext context)
	{
		return this.isVip(context) && this.getVip_level()==VIP_DAYS;
	}
	
	/**
	 * 是否是普通VIP
	 * @param context
	 * @return
	 */
	public boolean isCommonVip(AppContext context)
	{
		return this.isVip(context) && this.getVip_level()==VIP_COMMON;
	}
	/**
	 * Levels 1 to 6 name the tiers; a level outside this set still passes isVip inside its window
	 * but matches no tier check.
	 */
	public static final int VIP_COMMON = 1;
	public static final int VIP_DAYS = 2;
	public static final int VIP_MONTH = 3;
    public static final int VIP_SEASON = 4;
    public static final int VIP_YEAR = 5;
    public static final int VIP_GOLDEN = 6; // 金钥匙用户
	
    public boolean haveGoldenKey()
    {
    	// Unlike the tier checks, this ignores vip_start and vip_end, so a golden level counts
    	// even outside its window.
    	return this.getVip_level() == VIP_GOLDEN;
    } 
    
    /**
     * 获取用户昵称， 用户昵称QQ优先，wechat其次，用户名最后
     * @return
     */
	public String getNick() {
		//获取用户昵称， 用户昵称QQ优先，wechat其次，用户名最后
		String nick = qqnickname; 
		// Falls back only when StringUtils.isEmpty says so, and the username at the end is
		// returned without any check.
		if(StringUtils.isEmpty(nick))
			nick = wechatnickname;
		if(StringUtils.isEmpty(nick))
			nick = username;
		return nick;
	}
}
