/*
 * Renders mixed search results in which each item is either a Question or a Category, switching
 * between two sub-layouts inside the same row view. For a question it joins the parts that are
 * present into one HTML string with line breaks; for a category it fills an indexed title row. In
 * highlight mode 0 with a non-blank keyword, each keyword character is wrapped in red font markup
 * wherever it appears outside tags, and then the markup is parsed into the text view. setKeyword
 * only stores the keyword, so rows take it up when they are next bound.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private String keyword;
	private List<BaseBean> items;
	/**
	 * Mode 0 turns on per-character keyword highlighting; any other value shows the text without
	 * it.
	 */
	private int highlightMode = 0;

	private int layoutRes;

	public SearchAdapter(Context context, List<BaseBean> items, String keyword,
			int highlightMode) {
		LogUtil.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout.search_question_item;
		this.items = items;
		this.keyword = keyword;
		this.highlightMode = highlightMode;
	}

	/**
	 * Doesn't notify the list, so rows already on screen keep the old highlighting until they are
	 * bound again.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; getView stores the bean as a tag on the content view instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BaseBean bean = this.items.get(position);
		SearchHolder holder;

		if (convertView == null) {
			holder = new SearchHolder();
			convertView = this.inflater.inflate(this.layoutRes, null);

			holder.content = (TextView) convertView
					.findViewById(R.id.question_content);
			holder.questionLayout = (LinearLayout) convertView
					.findViewById(R.id.question_layout);
			holder.categoryLayout = (RelativeLayout) convertView
					.findViewById(R.id.category_layout);
			holder.index = (ColorfulTextView) convertView
					.findViewById(R.id.text_index);
			holder.title = (TextView) convertView.findViewById(R.id.text_title);
			holder.subTitle = (TextView) convertView
					.findViewById(R.id.text_sub_title);
			holder.isFree = (TextView) convertView
					.findViewById(R.id.text_is_free);
			holder.haveUpdate = (TextView) convertView
					.findViewById(R.id.have_update);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.right_arrow);
			holder.rightContent = (TextView) convertView
					.findViewById(R.id.text_right_content);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.study_progress);

			// These visibilities are set once at inflation; the category branch may hide them
			// later and sets subTitle again for each category.
			holder.arrow.setVisibility(View.VISIBLE);
			holder.subTitle.setVisibility(View.VISIBLE);
			holder.rightContent.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (SearchHolder) convertView.getTag();
		}

		// The bean is tagged on the content view for both item kinds, so code holding the row can
		// get it back.
		holder.content.setTag(bean);

		// Each later part gets a leading break only when content is non-empty, so the text never
		// starts with a break.
		String content = "";

		if (bean instanceof Question) {
			holder.questionLayout.setVisibility(View.VISIBLE);
			holder.categoryLayout.setVisibility(View.GONE);

			Question question = (Question) bean;

			if (question.isZhenTi()) {
				// The marker is written as markup, so it is parsed together with the rest by
				// Html.fromHtml.
				content += "<font color=red>（真题）</font>";
			}
			
			if(!StringUtils.isEmpty(question.getCommonSubject())){
				content += question.getCommonSubject();
			}
			
			if (!StringUtils.isEmpty(question.getSubject())) {
				// The break before the subject depends only on the common subject: with just the
				// marker before it, marker and subject share one line.
				content += (!StringUtils.isEmpty(question.getCommonSubject()) ? "<br/>"
						: "") + question.getSubject();
			}

			if (!StringUtils.isEmpty(question.getAnswers())) {
				// For example, subject "A" and answers "B" join as "A<br/>B".
				content += (content.equals("") ? "" : "<br/>")
						+ question.getAnswers();
			}

			if (!StringUtils.isEmpty(question.getQuestionAnswer())) {
				content += (content.equals("") ? "" : "<br/>") + "正确答案："
						+ question.getQuestionAnswer();
			}

			if (!StringUtils.isEmpty(question.getAnalysis())) {
				content += (content.equals("") ? "" : "<br/>")
						+ question.getAnalysis();
			}

			if (!StringUtils.isEmpty(question.getCatePath())) {
				// The category path goes last, in gray, after any answer and analysis.
				content += (content.equals("") ? "" : "<br/>")
						+ "<font color=gray>" + question.getCatePath()
						+ "</font>";
			}

			// 逐字高亮关键字
			if (!StringUtils.isEmpty(this.keyword) && highlightMode == 0) {
				// Each character is matched on its own, so keyword "ab" highlights every a and
				// every b, not only the pair "ab".
				char ch[] = this.keyword.toCharArray();
				for (int i = 0; i < ch.length; i++) {
					// Replacement skips text inside markup tags, so letters of font tags are
					// left untouched.
					if (String.valueOf(ch[i]).trim().length() != 0)
						content = highlightOutsideTags(content, ch[i]);
				}
			}

			// Runs after highlighting, so the added font tags are parsed along with the question's
			// own markup.
			holder.content.setText(Html.fromHtml(content));
		} else if (bean instanceof Category) {
			holder.questionLayout.setVisibility(View.GONE);
			holder.categoryLayout.setVisibility(View.VISIBLE);

			Category category = (Category) bean;

			holder.index.setTag(category);
			holder.index.setText(String.valueOf(position + 1));
			holder.index.setPosition(position + 1);

			// String.valueOf turns a null name into the text "null" instead of passing null on.
			String categoryName = String.valueOf(category.getName());

			// Same per-character highlighting as for questions, applied to the category name only.
			if (!StringUtils.isEmpty(this.keyword) && highlightMode == 0) {
				char ch[] = this.keyword.toCharArray();
				for (int i = 0; i < ch.length; i++) {
					if (String.valueOf(ch[i]).trim().length() != 0)
						categoryName = highlightOutsideTags(categoryName, ch[i]);
				}
			}

			holder.title.setText(Html.fromHtml(categoryName));
			holder.subTitle.setText(category.getDesc());
			// Count and suffix are joined as text, e.g. count 12 gives "12题"; a count of zero or
			// less hides the view.
			holder.rightContent.setText(String.valueOf(category.getCount()
					+ "题"));
			if (category.getCount() > 0) {
				holder.rightContent.setVisibility(View.VISIBLE);
			} else {
				holder.rightContent.setVisibility(View.GONE);
			}
			// isFree is set for every category, so a recycled row shows the right free badge.
			if (category.getIsFree() == 1) {
				holder.isFree.setVisibility(View.VISIBLE);
			} else {
				holder.isFree.setVisibility(View.GONE);
			}
			// An empty description hides the subtitle, overriding the VISIBLE set when the row was
			// inflated.
			if (StringUtils.isEmpty(category.getDesc())) {
				holder.subTitle.setVisibility(View.GONE);
			} else {
				holder.subTitle.setVisibility(View.VISIBLE);
			}
			// The progress bar is hidden for every category row.
			holder.progress.setVisibility(View.GONE);

		}
		return convertView;
	}

	/**
	 * Copies text in one pass, tracking whether the current character lies between '<' and '>'.
	 * '<' sets the flag before the check and '>' clears it after, so both brackets count as inside
	 * a tag. For example, with c = 'a', "<b>a</b>" becomes "<b><font color=red>a</font></b>",
	 * while with c = 'b' it is returned as it was, because both b's are inside tags.
	 */
	private static String highlightOutsideTags(String text, char c) {
		StringBuilder sb = new StringBuilder();
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char t = text.charAt(i);
			if (t == '<')
				inTag = true;
			if (!inTag && t == c)
				sb.append("<font color=red>").append(c).append("</font>");
			else
				sb.append(t);
			if (t == '>')
				inTag = false;
		}
		return sb.toString();
	}

	/**
	 * Caches the child views of both sub-layouts, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class SearchHolder {
		public TextView content;
		public LinearLayout questionLayout;
		public RelativeLayout categoryLayout;
		public ColorfulTextView index;
		public TextView title;
		public TextView subTitle;
		public TextView isFree;
		private TextView haveUpdate;
		public ImageView arrow;
		public ProgressBar progress;
		public TextView rightContent;
	}
}
