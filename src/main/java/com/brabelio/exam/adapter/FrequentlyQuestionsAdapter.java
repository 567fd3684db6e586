/*
 * Shows a list of frequently asked questions, with each row rendering a question and its answer as
 * HTML-formatted text. The caller supplies the row layout, which must contain the f_question and
 * f_answer views, and the list, which is read directly on each bind. Rows are reused through a
 * view holder stored as the row's tag.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.FrequentlyQuestions;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class FrequentlyQuestionsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FrequentlyQuestions> items;
    private int layoutRes;

    public FrequentlyQuestionsAdapter(Context context, List<FrequentlyQuestions> items, int layoutRes) {
        LogUtil.debug("识别器被初始化了....");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }
    public int getCount() {
        return this.items.size();
    }
    public Object getItem(int position) {
        // Returns the actual record, while getItemId returns the position; an out-of-range
        // position throws IndexOutOfBoundsException.
        return this.items.get(position);
    }
    public long getItemId(int position) {
        return (long) position;
    }
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        FrequentlyQuestionsViewHolder frequentlyQuestionsViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutRes, null);
            frequentlyQuestionsViewHolder = new FrequentlyQuestionsViewHolder();
            frequentlyQuestionsViewHolder.questionView = (TextView) convertView.findViewById(R.id.f_question);
            frequentlyQuestionsViewHolder.answerView = (TextView) convertView.findViewById(R.id.f_answer);
            convertView.setTag(frequentlyQuestionsViewHolder);
        } else {
            frequentlyQuestionsViewHolder = (FrequentlyQuestionsViewHolder) convertView.getTag();
        }
        FrequentlyQuestions item = this.items.get(position);
        // The bound record is tagged on the question view, so code holding that view can read it
        // back with getTag.
        frequentlyQuestionsViewHolder.questionView.setTag(item);
        // Html.fromHtml turns markup in the question and answer into styled text instead of
        // showing the tags literally.
        frequentlyQuestionsViewHolder.questionView.setText(Html.fromHtml(item.getQuestion()));
        frequentlyQuestionsViewHolder.answerView.setText(Html.fromHtml(item.getAnswer()));
        return convertView;
    }


    static class FrequentlyQuestionsViewHolder {
        public TextView questionView;
        public TextView answerView;
        
        FrequentlyQuestionsViewHolder() {
        }
    }
}
