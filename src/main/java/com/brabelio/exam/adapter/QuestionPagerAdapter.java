/*
 * Supplies one QuestionView per question id to a ViewPager. A page is built in instantiateItem and
 * kept in a map keyed by position until destroyItem removes it. The settings held here (answer
 * visibility, reading mode, report, text size and color theme) go into every new page. Each setter
 * also pushes its new value to every page now in the map, so pages built earlier and pages built
 * later show the same settings.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.view.QuestionView;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

public class QuestionPagerAdapter extends PagerAdapter {

	/**
	 * Holds only pages attached to the container right now; getQuestionView returns null for a
	 * position never built or already destroyed.
	 */
	private HashMap<Integer, QuestionView> questionViews = new HashMap<Integer, QuestionView>();

	private List<Integer> questionIds;

	private Context context;

	private boolean answerVisible = false;

	private boolean readingModel = false;

	private Report report;

	private int textSize = Constants.DEFAULT_TEXT_SIZE;

	private int colorTheme = Constants.DEFAULT_COLOR_THEME;

	public QuestionPagerAdapter(Context context, List<Integer> questionIds,
			Report report, boolean readingModel) {
		this.questionIds = questionIds;
		this.context = context;
		this.report = report;
		this.readingModel = readingModel;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		LogUtil.error("-->销毁" + position);
		// A position with no entry in the map is ignored, so destroying it twice does nothing.
		if (questionViews.containsKey(position)) {
			container.removeView(questionViews.get(position));
			questionViews.remove(position);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Current field values are passed in, so a page created after a setter call starts with
		// the new setting.
		QuestionView v = new QuestionView(context, questionIds.get(position),
				report, colorTheme, answerVisible, textSize, readingModel);
		questionViews.put(position, v);
		container.addView(v);
		LogUtil.error("-->实例化" + position);
		return v;
	}

	@Override
	public int getCount() {
		return questionIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so an identity check is
		// enough.
		return view == object;
	}

	public void setAnswerVisible(boolean answerVisible) {
		this.answerVisible = answerVisible;
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().showAnswer(this.answerVisible);
		}
	}

	public void setReadingModel2(boolean readingModel) {
		this.readingModel = readingModel;
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().setReadingModel(this.readingModel);
		}
	}

	public QuestionView getQuestionView(int position) {
		if (questionViews.containsKey(position)) {
			return questionViews.get(position);
		}
		return null;
	}

	public void refresh() {
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().reloadQuestion();
		}
	}

	/**
	 * 设置报告
	 */
	public void setReport(Report report) {
		this.report = report;
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().applyReport(this.report);
		}
		// Only this setter calls notifyDataSetChanged, which makes the pager check its pages
		// again; the other setters just update the live pages directly.
		notifyDataSetChanged();
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().setFontSize(this.textSize);
		}
	}

	public void setTheme(int colorTheme) {
		this.colorTheme = colorTheme;
		for (Entry<Integer, QuestionView> v : questionViews.entrySet()) {
			v.getValue().setTheme2(this.colorTheme);
		}
	}
}
