/*
 * List adapter that draws each Question of a ranked list as one HTML row in the
 * top20_question_item layout. Rows are recycled via a holder. getView joins the 真题 tag, common
 * subject, subject and options with <br/>; depending on setShowAnswer it adds either the answer
 * and analysis or a red notice, and then an error rate when the question has been answered.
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

public class Top20QuestionAdapter extends BaseAdapter {
	private List<Question> questions;
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;
	private boolean showAnswer = false;
	private int mode;

	public Top20QuestionAdapter(Context context, List<Question> questions, int mode) {
		LogUtil.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.top20_question_item;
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
		// Recycled rows reuse the holder stored in their tag, which skips inflation and
		// findViewById.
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
			// Only a non-empty commonSubject adds a break before the subject; the 真题 tag alone
			// does not.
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
			// When answers are hidden, this red notice is shown instead, whether or not the
			// question holds an answer.
			_content = _content + (_content.equals("") ? "" : "<br/>") + "<font color=red>本功能仅限持有金钥匙的尊贵用户查看</font>";
		}
		// The error rate is shown only after at least one attempt, which also keeps the divisor
		// above zero; integer math truncates, e.g. 2 errors and 1 right gives 200/3 = 66%.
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
