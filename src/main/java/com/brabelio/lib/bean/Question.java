/*
 * Holds one exam question with its stem, options, answer and analysis, plus per-user practice
 * counters. From these fields it builds display HTML and checks answers. Some accessors reach into
 * data-access classes: getCatePath and getCategory fill their fields lazily from CategoryDao,
 * getFav loads from QuestionFavDao, and setFav and setError_exercise write straight through to
 * QuestionFavDao. The choice and judgement tests on typeId decide both how options are rendered
 * and how answers are compared.
 */
package com.brabelio.lib.bean;

import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Question extends BaseBean {

    private int id;

    private int version;

    private String commonSubject;

    private String subject;

    private String answers;

    private String questionAnswer;

    private String analysis;

    private int shield;

    private String extra1;

    private String extra2;

    private String extra3;

    private String extra4;

    private String extra5;

    private String extra6;

    private int typeId;

    private int catId;

    private int maxNum;

    private int subId;

    private String hash;

    private String typeName;

    private String hardness;

    private String catePath;

    /**
     * Cached favourite flag, where -1 means not yet loaded; getFav replaces it when a lookup finds
     * a record.
     */
    private int fav = -1;

    /**
     * Public and filled lazily by getCategory, so code that reads the field directly may see null
     * before that getter has run.
     */
    public Category category;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


    private String myAnswer;

    private int sort;

    private int view_times = 0;

    private int wrong_times = 0;

    private int right_times = 0;

    private int user_hardness;

    private int last_view_time;

    private int all_right_times;

    private int all_error_times;

    private float all_error_rate;

    /**
     * Builds the path once from catId with '-' as the separator and caches it. A path set through
     * setCatePath is returned unchanged, and a null build result is retried on the next call.
     */
    public String getCatePath() {
        if (catePath == null) {
            catePath = CategoryDao.buildFullName(catId, "-");
        }
        return catePath;
    }

    public void setCatePath(String catePath) {
        this.catePath = catePath;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Stores nothing on this object. It logs the value and passes true for any positive value, or
     * false for 0 or less, to QuestionFavDao, keyed by this question's id, so id must be set
     * first.
     */
    public void setError_exercise(int error_exercise) {
        LogUtil.error("question setError_exercise:" + error_exercise);
        QuestionFavDao.setErrorExercise(id, error_exercise > 0);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommonSubject() {
        return commonSubject;
    }

    public void setCommonSubject(String commonSubject) {
        this.commonSubject = commonSubject;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public String getHardness() {
        return hardness;
    }

    public void setHardness(String hardness) {
        this.hardness = hardness;
    }

    /**
     * Returns the cached value unless it is -1; otherwise it looks up the record by id. With no
     * record it returns 0 but leaves the cache at -1, so every later call queries again.
     */
    public int getFav() {
        if (fav != -1) {
            return fav;
        }
        QFav qFav = QuestionFavDao.getFavByQuestionId(id);
        if (qFav == null) {
            return 0;
        }
        fav = qFav.getFav();
        return fav;
    }

    /**
     * Updates the cache and persists at once: 1 writes true, while 0 or any negative value writes
     * false. Setting -1 also makes the next getFav reload from the record.
     */
    public void setFav(int fav) {
        this.fav = fav;
        QuestionFavDao.setFavorite(id, fav > 0);
    }

    public int getView_times() {
        return view_times;
    }

    public void setView_times(int view_times) {
        this.view_times = view_times;
    }

    public int getWrong_times() {
        return wrong_times;
    }

    public void setWrong_times(int wrong_times) {
        this.wrong_times = wrong_times;
    }

    public int getRight_times() {
        return right_times;
    }

    public void setRight_times(int right_times) {
        this.right_times = right_times;
    }

    public int getUser_hardness() {
        return user_hardness;
    }

    public void setUser_hardness(int user_hardness) {
        this.user_hardness = user_hardness;
    }

    public int getLast_view_time() {
        return last_view_time;
    }

    public void setLast_view_time(int last_view_time) {
        this.last_view_time = last_view_time;
    }

    public int getAll_right_times() {
        return all_right_times;
    }

    public void setAll_right_times(int all_right_times) {
        this.all_right_times = all_right_times;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public int getAll_error_times() {
        return all_error_times;
    }

    public void setAll_error_times(int all_error_times) {
        this.all_error_times = all_error_times;
    }

    public float getAll_error_rate() {
        return all_error_rate;
    }

    public void setAll_error_rate(float all_error_rate) {
        this.all_error_rate = all_error_rate;
    }

    public static void saveAnswer(final Question q) {

    }

    /**
     * Counts analysis as present only when it is non-empty and longer than two characters, so a
     * two-character analysis gives false.
     */
    public boolean haveAnalysis() {
        return !StringUtils.isEmpty(this.analysis) && this.analysis.length() > 2;
    }


    /**
     * Exactly five type ids count as choice questions; for these, getQuestionHtml parses answers
     * into lettered options.
     */
    public boolean isChoiceQuestion() {
        return this.typeId == Qtype.SINGLE_SELECT || this.typeId == Qtype.SINGLE_SELECT_SAME_ANSWERS
                || this.typeId == Qtype.SINGLE_SELECT_SAME_QUESTION
                || this.typeId == Qtype.MULTI_SELECT
                || this.typeId == Qtype.CASE_ANALYSIS;
    }

    public boolean isJudgeQuestion() {
        return this.typeId == Qtype.JUDGMENT;
    }


    /**
     * Starts from commonSubject when it is non-empty and joins subject after a <br>; otherwise it
     * uses subject alone. It then appends the options, each on its own <br> line.
     */
    public String getQuestionHtml() {
        String questionHtml = "";
        if (!StringUtils.isEmpty(this.commonSubject)) {
            questionHtml = this.commonSubject;
        }

        if (StringUtils.isEmpty(questionHtml)) {
            questionHtml = this.subject;
        } else {
            questionHtml += "<br>" + this.subject;
        }

        if (this.isChoiceQuestion()) {
            Pattern pattern = Pattern.compile("@([A-Z])\\.(.+?)(?=(@([A-Z])\\.)|$)");
            Matcher matcher = pattern.matcher(this.answers.trim());
            while (matcher.find()) {
                questionHtml += "<br>" + matcher.group(1) + ":" + matcher.group(2);
            }
        } else if (this.isJudgeQuestion()) {
            // Judgement questions show two fixed options, A for correct and B for wrong, instead
            // of parsing answers.
            questionHtml += "<br>A:正确";
            questionHtml += "<br>B:错误";
        }
        return questionHtml;
    }


    /**
     * Stores answerStr as myAnswer before comparing, so it is kept even when wrong. Choice and
     * judgement questions must match questionAnswer ignoring case, so "ab" matches "AB" but "BA"
     * does not. Other types also accept a match with analysis. answerStr must not be null.
     */
    public boolean checkAnswerIsRight(String answerStr) {
        this.myAnswer = answerStr;
        if (this.isChoiceQuestion() || this.isJudgeQuestion()) {
            return answerStr.equalsIgnoreCase(this.questionAnswer);
        }
        return answerStr.equalsIgnoreCase(this.questionAnswer) || answerStr.equalsIgnoreCase(this.analysis);
    }

    /**
     * 是否有正确答案
     */
    public boolean haveAnaswer() {
        // True when questionAnswer is non-empty, or else when analysis is longer than three
        // characters; haveAnalysis uses a cut-off of two.
        return (!StringUtils.isEmpty(this.questionAnswer)) || (!StringUtils.isEmpty(this.analysis) && this.analysis.length() > 3);
    }

    /**
     * Loads the active category for catId on the first call and caches it. A catId of 0 or less
     * gives null, and a lookup that returns null is retried on each call.
     */
    public Category getCategory() {
        if (category == null && catId > 0) {
            category = CategoryDao.findActiveById(catId);
        }
        return category;
    }

    /**
     * True only when a category loads and its type equals 3; with no category the result is false.
     */
    public boolean isZhenTi() {
        Category category = this.getCategory();
        if (category != null) {
            return category.getType() == 3;
        }
        return false;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
