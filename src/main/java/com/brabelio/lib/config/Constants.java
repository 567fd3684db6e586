/*
 * Holds the shared constants for the practice screen. There are six theme ids numbered 0 to 5,
 * each reachable under several alias names. It also defines the default text size, the three
 * size-adjust codes, and the preference keys that store theme, size, auto-next and read mode.
 */
package com.brabelio.lib.config;

/**
 * 公共常量: 练习界面的主题, 字号与偏好设置的键
 * (主题值从0开始连续编号, 部分界面按此值作数组下标)
 */
public class Constants {

    /** 默认(日间)主题 */
    public static final int THEME_DEFAULT = 0;
    /** 怀旧主题 */
    public static final int THEME_OLD = 1;
    /** 护眼主题 */
    public static final int THEME_EYE_CARE = 2;
    /** 清新主题 */
    public static final int THEME_FRESH = 3;
    /** 柔美主题 */
    public static final int THEME_SOFT = 4;
    /** 夜间主题 */
    public static final int THEME_NIGHT = 5;

    /**
     * Each alias below equals one of the six base values, so comparing a stored theme with an
     * alias works the same as comparing it with the base constant.
     */
    public static final int THEME_DAY = THEME_DEFAULT;
    public static final int THEME_HUAIJIU = THEME_OLD;
    public static final int THEME_RETRO = THEME_OLD;
    public static final int THEME_HUYAN = THEME_EYE_CARE;
    public static final int THEME_EYESHIELD = THEME_EYE_CARE;
    public static final int THEME_QINGXIN = THEME_FRESH;
    public static final int THEME_FRESHNESS = THEME_FRESH;
    public static final int THEME_ROUMEI = THEME_SOFT;
    public static final int THEME_BEAUTY = THEME_SOFT;

    /**
     * In the numbered aliases THEME_n equals n - 1, so THEME_1 is 0 and THEME_5 is 4, while NIGHT
     * is 5.
     */
    public static final int THEME_1 = THEME_DEFAULT;
    public static final int THEME_2 = THEME_OLD;
    public static final int THEME_3 = THEME_EYE_CARE;
    public static final int THEME_4 = THEME_FRESH;
    public static final int THEME_5 = THEME_SOFT;
    public static final int NIGHT = THEME_NIGHT;

    public static final int DEFAULT_COLOR_THEME = THEME_DEFAULT;

    /** 默认字号(dip), 字号按钮"中"恢复为此值 */
    public static final int DEFAULT_TEXT_SIZE = 15;

    /** 字号调整: 减小一级 */
    public static final int TEXT_SIZE_DOWN = 1;
    /** 字号调整: 恢复默认 */
    public static final int TEXT_SIZE_MEDIUM = 2;
    /** 字号调整: 增大一级 */
    public static final int TEXT_SIZE_UP = 3;
    /**
     * These are the same codes as down and up, 1 and 3, not separate sizes.
     */
    public static final int TEXT_SIZE_SMALL = TEXT_SIZE_DOWN;
    public static final int TEXT_SIZE_LARGE = TEXT_SIZE_UP;

    /** 偏好设置: 练习主题 */
    public static final String KEY_THEME = "practice_theme";
    /** 偏好设置: 练习字号 */
    public static final String KEY_TEXT_SIZE = "practice_text_size";
    /** 偏好设置: 答对后自动下一题 */
    public static final String KEY_AUTO_NEXT = "practice_auto_next";
    /** 偏好设置: 阅读(背题)模式 */
    public static final String KEY_RESUME_LAST = "practice_read_mode";

    /**
     * Each alternate name holds the same key string as its counterpart above, so either name reads
     * and writes the same stored setting; KEY_RESUME_LAST and READ_MODE_KEY are one key.
     */
    public static final String THEME_KEY = KEY_THEME;
    public static final String TEXT_SIZE_KEY = KEY_TEXT_SIZE;
    public static final String AUTO_SLIDING_KEY = KEY_AUTO_NEXT;
    public static final String READ_MODE_KEY = KEY_RESUME_LAST;
}
