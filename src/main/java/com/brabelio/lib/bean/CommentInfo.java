package com.brabelio.lib.bean;

public class CommentInfo extends BaseBean {

	/**
	 * The same value is declared in LikesInfo; the two are distinct classes, so they are
	 * serialized separately.
	 */
	private static final long serialVersionUID = 4858359226387206916L;
	private int id;
	private int type;
	private String author_id;
	private String author_name;
	private String author_avatar;
	/**
	 * Nine fixed media slots, numbered 1 to 9; each slot is read and written independently and may
	 * be null.
	 */
	private String media_1;
	private String media_2;
	private String media_3;
	private String media_4;
	private String media_5;
	private String media_6;
	private String media_7;
	private String media_8;
	private String media_9;
	private String content_text;

	/**
	 * Values expected in type. No constant uses 3, so a type of 3 matches none of them. The same
	 * set is declared again in LikesInfo, so both copies must be changed together.
	 */
	public static int EMPTY_CONTENT = 0;
	public static int TEXT_ONLY = 1;
	public static int MULTI_IMAGES = 2;
	public static int WEB = 4;
	public static int VEDIO = 5;
	public static int AD = 6;

	/**
	 * Key names for the parts of one entry. LikesInfo declares an identical interface of its own.
	 */
	public interface MomentsFields {
		public static final String HOST = "hostinfo";// 主体信息
		public static final String LIKES = "likes";
		public static final String COMMENTS = "comments";
		public static final String AUTHOR_USER = "author";// 作者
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
	 * 是否有权限删除本条内容
	 *
	 * @return 目前总是允许删除
	 */
	public boolean canDelete() {
		// The result does not depend on the author or any other field.
		return true;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the author_id
	 */
	public String getAuthor_id() {
		return author_id;
	}

	/**
	 * @param author_id the author_id to set
	 */
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	/**
	 * @return the media_2
	 */
	public String getMedia_2() {
		return media_2;
	}

	/**
	 * @param media_2 the media_2 to set
	 */
	public void setMedia_2(String media_2) {
		this.media_2 = media_2;
	}


	/**
	 * @return the media_3
	 */
	public String getMedia_3() {
		return media_3;
	}


	/**
	 * @param media_3 the media_3 to set
	 */
	public void setMedia_3(String media_3) {
		this.media_3 = media_3;
	}


	/**
	 * @return the media_4
	 */
	public String getMedia_4() {
		return media_4;
	}


	/**
	 * @param media_4 the media_4 to set
	 */
	public void setMedia_4(String media_4) {
		this.media_4 = media_4;
	}


	/**
	 * @return the media_5
	 */
	public String getMedia_5() {
		return media_5;
	}


	/**
	 * @param media_5 the media_5 to set
	 */
	public void setMedia_5(String media_5) {
		this.media_5 = media_5;
	}


	/**
	 * @return the media_6
	 */
	public String getMedia_6() {
		return media_6;
	}


	/**
	 * @param media_6 the media_6 to set
	 */
	public void setMedia_6(String media_6) {
		this.media_6 = media_6;
	}


	/**
	 * @return the media_7
	 */
	public String getMedia_7() {
		return media_7;
	}


	/**
	 * @param media_7 the media_7 to set
	 */
	public void setMedia_7(String media_7) {
		this.media_7 = media_7;
	}


	/**
	 * @return the media_8
	 */
	public String getMedia_8() {
		return media_8;
	}


	/**
	 * @param media_8 the media_8 to set
	 */
	public void setMedia_8(String media_8) {
		this.media_8 = media_8;
	}


	/**
	 * @return the media_9
	 */
	public String getMedia_9() {
		return media_9;
	}


	/**
	 * @param media_9 the media_9 to set
	 */
	public void setMedia_9(String media_9) {
		this.media_9 = media_9;
	}


	/**
	 * @return the content_text
	 */
	public String getContent_text() {
		return content_text;
	}


	/**
	 * @param content_text the content_text to set
	 */
	public void setContent_text(String content_text) {
		this.content_text = content_text;
	}


	/**
	 * @return the author_name
	 */
	public String getAuthor_name() {
		return author_name;
	}


	/**
	 * @param author_name the author_name to set
	 */
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}


	/**
	 * @return the author_avatar
	 */
	public String getAuthor_avatar() {
		return author_avatar;
	}


	/**
	 * @param author_avatar the author_avatar to set
	 */
	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}


	/**
	 * @return the media_1
	 */
	public String getMedia_1() {
		return media_1;
	}



	/**
	 * @param media_1 the media_1 to set
	 */
	public void setMedia_1(String media_1) {
		this.media_1 = media_1;
	}


}
