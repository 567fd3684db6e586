/*
 * Feedback page. The submit button calls submit, which trims both fields and sends them through a
 * SuggestionRequest. Its callback shows progress, reports errors, and closes the page on success.
 */
package com.brabelio.lib.ui.activity.system;

import android.os.Bundle;
import android.widget.EditText;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.SuggestionRequest;
import com.brabelio.lib.ui.BaseActivity;

/**
 * 意见反馈页面：填写建议和联系方式后提交到服务器。
 */
public class FeedBackActivity extends BaseActivity {

	EditText suggestionEdit;
	EditText contactEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		setTitleText("意见反馈");
		this.suggestionEdit = (EditText) findViewById(R.id.edit_suggestion);
		this.contactEdit = (EditText) findViewById(R.id.edit_contact);
		findViewById(R.id.feedback_btn).setOnClickListener(new FeedbackSubmitClickListener(this));
	}

	/**
	 * 提交反馈，内容的检查由 SuggestionRequest 完成
	 */
	void submit() {
		// trim removes leading and trailing spaces, so input made only of spaces is sent as empty
		// text.
		SuggestionRequest request = new SuggestionRequest(this.app, this.suggestionEdit.getText().toString().trim(),
				this.contactEdit.getText().toString().trim());
		request.setListener(new FeedbackResultCallback(this));
		request.submit();
	}
}
