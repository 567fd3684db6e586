/*
 * List adapter that renders each Question as one HTML text row. getView reuses recycled rows
 * through a holder, builds an HTML string from the question's parts and joins them with <br/>
 * breaks. setShowAnswer switches every row between showing the answer and analysis or a gray
 * notice, and it redraws the list.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	private List<Question> questions;
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;
	private boolean showAnswer = false;
	private int mode;

	public QuestionAdapter(Context context, List<Question> questions, int mode) {
		LogUtil.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.tag_question_item;
		this.questions = questions;
		this.mode = mode;
	}

	public void setShowAnswer(boolean showAnswer) {
		this.showAnswer = showAnswer;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		// A recycled row already carries its holder as the tag, so only new rows are inflated and
		// looked up.
		QuestionViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(layoutId, null);
			holder = new QuestionViewHolder();
			holder.content = (TextView) view.findViewById(R.id.question_content);
			view.setTag(holder);
		} else {
			holder = (QuestionViewHolder) view.getTag();
		}
		Question question = (Question) questions.get(position);
		holder.content.setTag(question);
		String _content = "";
		if (question.isZhenTi()) {
			_content = _content + "<font color=red>（真题）</font>";
		}
		if (!StringUtils.isEmpty(question.getCommonSubject())) {
			_content = _content + question.getCommonSubject();
		}
		if (!StringUtils.isEmpty(question.getSubject())) {
			// The break before the subject depends only on commonSubject, so a question tagged 真题
			// with no common subject puts the subject on the same line as the tag.
			_content = _content + (StringUtils.isEmpty(question.getCommonSubject()) ? "" : "<br/>") + question.getSubject();
		}
		if (!StringUtils.isEmpty(question.getAnswers())) {
			_content = _content + (_content.equals("") ? "" : "<br/>") + question.getAnswers();
		}
		if (showAnswer) {
			if (!StringUtils.isEmpty(question.getQuestionAnswer())) {
				_content = _content + (_content.equals("") ? "" : "<br/>") + "正确答案：" + question.getQuestionAnswer();
			}
			if (!StringUtils.isEmpty(question.getAnalysis())) {
				_content = _content + (_content.equals("") ? "" : "<br/>") + question.getAnalysis();
			}
		} else {
			// Without showAnswer, the answer and analysis are replaced by this gray notice, even
			// for questions that hold them.
			_content = _content + (_content.equals("") ? "" : "<br/>") + "<font color=gray>答案与解析暂未下载，金钥匙用户可全部免费下载。</font>";
		}
		// The sum guard prevents division by zero for questions never answered; the percentage
		// uses integer division and truncates, e.g. 1 error and 2 right gives 100/3 = 33%.
		if (question.getAll_right_times() + question.getAll_error_times() > 0)
			_content = _content + (_content.equals("") ? "" : "<br/>") + "<font color=red>错误率：</font>"
					+ question.getAll_error_times() * 100 / (question.getAll_error_times() + question.getAll_right_times()) + "%";
		holder.content.setText(Html.fromHtml(_content));
		return view;
	}

	static class QuestionViewHolder {
		public TextView content;

		QuestionViewHolder() {
		}
	}
}
