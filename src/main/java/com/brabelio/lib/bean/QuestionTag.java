/*
 * Serializable search tag with a name, description, pinyin spellings, question counts and flags.
 * It also has a method that scores how well a keyword matches the tag and stores that score in
 * sort, so a list of tags can be ordered by it.
 */
package com.brabelio.lib.bean;

import android.annotation.SuppressLint;

public class QuestionTag extends BaseBean {

    private static final long serialVersionUID = -8480228320702239009L;

    private int id;
    private String name;
    private String desc;
    private String firstPinYin;
    private String pinyin;
    private int questionCount;
    private int zhenTiCount;
    private int top = 0;
    private int sync = 1;
    private int fav = 0;
    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Takes the first character of pinyin and caches it when no value was set; in that case pinyin
     * must be non-null and non-empty.
     */
    public String getFirstPinYin() {
        if (firstPinYin == null) {
            firstPinYin = pinyin.substring(0, 1);
        }
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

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

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    /**
     * 关键字排序
     *
     * @param keyword 关键字
     * @return 当关键字为空或空字符串的时候，返回0。如果有匹配，则有数字，匹配越多，则数字越大。
     */
    @SuppressLint("DefaultLocale")
    public int filterKeywordAndInitSort(String keyword) {
        // Resets sort to 0 first, so a blank name or keyword returns 0 instead of a score left
        // from an earlier keyword.
        this.sort = 0;
        if (this.name == null || this.name.trim().length() == 0 || keyword == null
                || keyword.trim().length() == 0) {
            return this.sort;
        }
        // Each of three whole-keyword matches adds ten per keyword character: name contains the
        // keyword (case-sensitive), pinyin contains it ignoring case, or firstPinYin equals it
        // ignoring case. firstPinYin is read as a field, so it counts only once it has been set or
        // getFirstPinYin has run.
        if (this.name.indexOf(keyword) >= 0) {
            this.sort += keyword.length() * 10;
        }
        if (this.pinyin != null && this.pinyin.trim().length() > 0
                && this.pinyin.toLowerCase().indexOf(keyword.toLowerCase()) >= 0) {
            this.sort += keyword.length() * 10;
        }
        if (this.firstPinYin != null && this.firstPinYin.trim().length() > 0
                && this.firstPinYin.equalsIgnoreCase(keyword)) {
            this.sort += keyword.length() * 10;
        }

        // Then adds, for each keyword character, how often it occurs in name, and a repeated
        // character counts again. Example: keyword "ab" on name "abab" with no pinyin gives 20 for
        // containment, plus 2 for a and 2 for b, 24 in all.
        char[] keywordArr = keyword.toCharArray();
        for (int i = 0; i < keywordArr.length; i++) {
            String char_str = String.valueOf(keywordArr[i]);

            this.sort += appearNumber(this.name, char_str);
        }

        return this.sort;
    }

    @SuppressWarnings("unused")
	private boolean isLetter(String str) {

        boolean is = false;

        char s = str.charAt(0);// 只检查第一个字符

        if ((s >= 'A' && s <= 'Z') || (s >= 'a' && s <= 'z')) {

            is = true;

        }

        return is;

    }

    /**
     * Counts non-overlapping occurrences by resuming the search just past each match; with the
     * one-character text that filterKeywordAndInitSort passes, this is a plain character count.
     */
    private int appearNumber(String srcText, String findText) {
        int count = 0;

        int index = 0;

        while ((index = srcText.indexOf(findText, index)) != -1) {
            index = index + findText.length();
            count++;
        }
        return count;
    }

    public int getZhenTiCount() {
        return zhenTiCount;
    }

    public void setZhenTiCount(int zhenTiCount) {
        this.zhenTiCount = zhenTiCount;
    }

}
