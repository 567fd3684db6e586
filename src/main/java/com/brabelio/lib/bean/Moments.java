/*
 * Serializable data holder for one feed post: an integer id, a type code meant to come from the
 * static constants below, the author's id, name and avatar, a text body and up to nine media
 * strings. Every field is reached through a plain getter and setter pair, with no validation and
 * no derived values. The nested interface only groups string key constants.
 */
package com.brabelio.lib.bean;

public class Moments extends BaseBean {

	private static final long serialVersionUID = 4858359226387206916L;

	/**
	 * Codes for the type field; nothing in this class checks that type holds one of them, so any
	 * int passed to setType is stored as is.
	 */
	public static int EMPTY_CONTENT = 0;

	public static int TEXT_ONLY = 1;

	public static int MULTI_IMAGES = 2;

	public static int WEB = 4;

	public static int VEDIO = 5;

	public static int AD = 6;

	private int id;

	private int type;

	private String author_id;

	/**
	 * Nine fixed media slots, media_1 through media_9, instead of a collection; a slot that is
	 * never set stays null.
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

	private String author_name;

	private String author_avatar;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAuthor_id() {
		return author_id;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}

	public String getMedia_2() {
		return media_2;
	}

	public void setMedia_2(String media_2) {
		this.media_2 = media_2;
	}

	public String getMedia_3() {
		return media_3;
	}

	public void setMedia_3(String media_3) {
		this.media_3 = media_3;
	}

	public String getMedia_4() {
		return media_4;
	}

	public void setMedia_4(String media_4) {
		this.media_4 = media_4;
	}

	public String getMedia_5() {
		return media_5;
	}

	public void setMedia_5(String media_5) {
		this.media_5 = media_5;
	}

	public String getMedia_6() {
		return media_6;
	}

	public void setMedia_6(String media_6) {
		this.media_6 = media_6;
	}

	public String getMedia_7() {
		return media_7;
	}

	public void setMedia_7(String media_7) {
		this.media_7 = media_7;
	}

	public String getMedia_8() {
		return media_8;
	}

	public void setMedia_8(String media_8) {
		this.media_8 = media_8;
	}

	public String getMedia_9() {
		return media_9;
	}

	public void setMedia_9(String media_9) {
		this.media_9 = media_9;
	}

	public String getContent_text() {
		return content_text;
	}

	public void setContent_text(String content_text) {
		this.content_text = content_text;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}

	public String getAuthor_avatar() {
		return author_avatar;
	}

	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}

	/**
	 * String keys grouped under one name; no member of this class reads them, so their meaning
	 * lies with the callers.
	 */
	public interface MomentsFields {

		String HOST = "hostinfo";

		String LIKES = "likes";

		String COMMENTS = "comments";

		String AUTHOR_USER = "author";
	}

	/**
	 * Accessors for the first media slot sit after the nested interface but work the same way as
	 * the other eight.
	 */
	public String getMedia_1() {
		return media_1;
	}

	public void setMedia_1(String media_1) {
		this.media_1 = media_1;
	}
}
