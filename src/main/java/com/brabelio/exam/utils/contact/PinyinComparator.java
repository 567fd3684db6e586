/*
 * Orders QuestionTag objects for an A–Z list: compare casts both arguments and passes them through
 * compareTags to comparePinyin. A null on either side compares equal. Tags with an empty pinyin
 * come first, then tags with an empty first letter, then tags whose first letter is in A–Z, and
 * all other tags last.
 */
package com.brabelio.exam.utils.contact;

import android.annotation.SuppressLint;

import com.brabelio.lib.bean.QuestionTag;
import com.brabelio.lib.util.StringUtils;

import java.util.Comparator;

@SuppressLint("DefaultLocale")
@SuppressWarnings("rawtypes")
public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object arg1, Object arg2) {

        // Casting throws ClassCastException when an argument is not a QuestionTag.
        return compareTags((QuestionTag)arg1, (QuestionTag)arg2);
    }

    /**
     * 这里主要是用来对ListView里面的数据根据A-Z进行排序
     *
     */
    public int compareTags(QuestionTag o1, QuestionTag o2) {

        return comparePinyin(o1, o2);
    }

    private int comparePinyin(QuestionTag o1, QuestionTag o2){
        if(o1 == null || o2 == null) // 首先先进行基本的判断
            return 0;
        else if(StringUtils.isEmpty(o1.getPinyin()))
            return StringUtils.isEmpty(o2.getPinyin()) ? 0 : -1;//拼音为空 排在前边
        else if(StringUtils.isEmpty(o2.getPinyin()))
            return 1;//拼音为空 排在前边
        else if(StringUtils.isEmpty(o1.getFirstPinYin()))
            return StringUtils.isEmpty(o2.getFirstPinYin()) ? 0 : -1;//首字母为空 排在前边
        else if(StringUtils.isEmpty(o2.getFirstPinYin()))
            return 1;//首字母为空 排在前边
        else {
            // Upper-casing lets a lowercase first letter count as A–Z; both strings are known to
            // be non-empty here, so charAt(0) cannot fail.
            char firstChar1 = o1.getFirstPinYin().toUpperCase().charAt(0);
            char firstChar2 = o2.getFirstPinYin().toUpperCase().charAt(0);

            boolean flagChar1 = firstChar1 >= 'A' && firstChar1 <= 'Z';
            boolean flagChar2 = firstChar2 >= 'A' && firstChar2 <= 'Z';

            // 如果满足A-Z不满足的话，都排在后边
            if(!flagChar1)
                return flagChar2 ? 1 : 0;
            else if(!flagChar2)
                return -1;
            else if(flagChar1 && flagChar2){
                // Pinyin that is equal when case is ignored gives 0, but otherwise compareTo is
                // case-sensitive, so "Zhang" sorts before "an" because 'Z' (90) is below 'a' (97).
                if(o1 == o2)
                    return 0;
                // 相等的情况
                else if(o1.getPinyin().equalsIgnoreCase(o2.getPinyin()))
                    return 0;
                // 其他情况直接来比较
                else
                    return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }

        return -1;
    }
}
