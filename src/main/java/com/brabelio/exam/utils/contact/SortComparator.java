/*
 * Orders QuestionTag objects by getSort() from highest to lowest: compare casts both arguments and
 * passes them through compareSort to compareBySort, so a tag with sort 5 comes before one with
 * sort 3; a null on either side compares equal.
 */
package com.brabelio.exam.utils.contact;

import com.brabelio.lib.bean.QuestionTag;

import java.util.Comparator;

public class SortComparator implements Comparator {

    @Override
    public int compare(Object arg1, Object arg2) {
        return compareSort((QuestionTag)arg1, (QuestionTag)arg2);
    }

    public int compareSort(QuestionTag o1, QuestionTag o2){
        return compareBySort(o1, o2);
    }

    private int compareBySort(QuestionTag o1, QuestionTag o2){
        if(o1 == null || o2 == null) // 首先先进行基本的判断
            return 0;
        else if (o1.getSort() == o2.getSort()){
            return 0;
        } else if(o1.getSort() > o2.getSort())
            return -1;//排在前边
        else {
            return 1;
        }
    }
}
