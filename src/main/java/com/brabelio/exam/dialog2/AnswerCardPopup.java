/*
 * Answer-card popup for a QuestionActivity: a grid of question cells from AnswerCardAdapter, plus
 * right, wrong and undone counts and an accuracy percentage. showInActivity2 refreshes the
 * adapter, shows the popup, recounts the activity's results and scrolls the grid to the current
 * question. Tapping a cell jumps the activity to that question and the clear button restarts the
 * practice. The close button or the root layout dismisses the popup. Each action is a separate
 * listener class that reaches the activity through the package-private activity field.
 */
package com.brabelio.exam.dialog2;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.adapter.AnswerCardAdapter;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dialog.BasePopupWindow;
import com.brabelio.lib.config.Constants;

import java.util.List;

public class AnswerCardPopup extends BasePopupWindow {

	public AnswerCardPopup(QuestionActivity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.answer_card_layout,
				null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.activity = activity;
		this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);


		initViews();
		bindListeners();
		onInit();
	}

	/**
	 * Supplies results, the current index and navigation; CardItemClickListener and
	 * ClearClickListener call it through this field.
	 */
	QuestionActivity activity;

	private TextView rightCountText;
	private TextView errorCountText;
	private TextView undoneCountText;
	private TextView accuracyText;

	private TextView leftRightText;
	private TextView leftErrorText;
	private TextView leftUndoneText;
	private TextView leftAccuracyText;

	private Button clearButton;

	private GridView gridView;

	private LinearLayout closeButton;
	private ImageView closeImage;
	private LinearLayout resultLayout;
	private LinearLayout rootLayout;
	private LinearLayout contentView2;

	private AnswerCardAdapter adapter;

	/**
	 * Tallies the activity's results; a null entry, or any value other than RIGHT or WRONG, counts
	 * as undone. Accuracy is the integer percent of right over answered, truncated: for 2 right
	 * and 1 wrong it is 200 / 3 = 66, shown as "66%". When nothing is answered the division is
	 * skipped and "100%" is shown.
	 */
	private void updateStats() {
		List<Byte> results = activity.getResults();
		int rightCount  = 0;
		int errorCount  = 0;
		int undoneCount = 0;
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i) == null) {
				undoneCount++;
			} else if (results.get(i).byteValue() == Practice.RIGHT) {
				rightCount++;
			} else if (results.get(i).byteValue() == Practice.WRONG) {
				errorCount++;
			} else {
				undoneCount++;
			}
		}

		rightCountText.setText(String.valueOf(rightCount));
		errorCountText.setText(String.valueOf(errorCount));
		undoneCountText.setText(String.valueOf(undoneCount));

		if (rightCount + errorCount > 0) {
			accuracyText.setText(String.valueOf(rightCount * 100 / (errorCount + rightCount)) + "%");
		} else {
			accuracyText.setText("100%");
		}
	}

	/**
	 * Finds the views, replaces the grid's selector with a transparent drawable and attaches a new
	 * AnswerCardAdapter built on the activity.
	 */
	public void initViews() {
		rightCountText  = (TextView) findView(R.id.right_text);
		errorCountText  = (TextView) findView(R.id.error_text);
		undoneCountText = (TextView) findView(R.id.undone_text);
		accuracyText    = (TextView) findView(R.id.accuracy_text);

		leftRightText     = (TextView) findView(R.id.left_right_text);
		leftErrorText     = (TextView) findView(R.id.left_error_text);
		leftUndoneText    = (TextView) findView(R.id.left_undone_text);
		leftAccuracyText  = (TextView) findView(R.id.left_accuracy_text);

		clearButton = (Button) findView(R.id.clear_btn);
		gridView    = (GridView) findView(R.id.card_grid_view);
		closeButton = (LinearLayout) findView(R.id.answer_card_close_btn);
		rootLayout  = (LinearLayout) findView(R.id.answer_card_root);
		resultLayout = (LinearLayout) findView(R.id.exam_result_layout);

		gridView.setSelector(R.drawable.transparent);
		adapter = new AnswerCardAdapter(activity);
		gridView.setAdapter(adapter);

		contentView2 = (LinearLayout) findView(R.id.content_view);
		closeImage   = (ImageView) findView(R.id.close_image);
	}

	/**
	 * The result layout gets a listener with an empty body, so taps on it are consumed there.
	 */
	public void bindListeners() {

		resultLayout.setOnClickListener(new ResultClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		gridView.setOnItemClickListener(new CardItemClickListener(this));

		clearButton.setOnClickListener(new ClearClickListener(this));
		rootLayout.setOnClickListener(new RootClickListener(this));
	}


	/**
	 * Refreshes the adapter before the popup shows. The counts and the grid position are set
	 * afterwards, from the activity's results and current index at that moment.
	 */
	public void showInActivity2(Activity activity) {
		onInit();
		adapter.notifyDataSetChanged();
		super.showInActivity(activity);
		updateStats();
		// Brings the activity's current question into view in the grid.
		gridView.setSelection(this.activity.getCurrentIndex());
	}

	public void onInit() {


	}

	private int theme = Constants.THEME_DEFAULT;
	/**
	 * Night uses one arrow image and set of text colors, and every other theme uses the other. The
	 * card background and clear button then follow a per-theme branch. The theme is passed on to
	 * the adapter even when no branch matches.
	 */
	public void setTheme(int theme) {
		this.theme = theme;

		if (this.theme == Constants.THEME_NIGHT) {
			closeImage.setImageResource(R.drawable.kaoshi_answer_card_arrow_n);
			leftRightText.setTextColor(Color.parseColor("#ff686f76"));
			leftErrorText.setTextColor(Color.parseColor("#ff686f76"));
			leftUndoneText.setTextColor(Color.parseColor("#ff686f76"));
			leftAccuracyText.setTextColor(Color.parseColor("#ff686f76"));
			clearButton.setTextColor(Color.parseColor("#ff999999"));
		} else {
			closeImage.setImageResource(R.drawable.kaoshi_answer_card_arrow_d);
			leftRightText.setTextColor(Color.parseColor("#ff373737"));
			leftErrorText.setTextColor(Color.parseColor("#ff373737"));
			leftUndoneText.setTextColor(Color.parseColor("#ff373737"));
			leftAccuracyText.setTextColor(Color.parseColor("#ff373737"));
			clearButton.setTextColor( Color.parseColor("#ffffffff"));
		}

		if (this.theme == Constants.THEME_DEFAULT) {
			contentView2.setBackgroundResource(R.drawable.round_rect_jindian);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
		} else if (this.theme == Constants.THEME_HUAIJIU) {
			contentView2.setBackgroundResource(R.drawable.round_rect_huaijiu);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
		} else if (this.theme == Constants.THEME_HUYAN) {
			contentView2.setBackgroundResource(R.drawable.round_rect_huyan);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
		} else if (this.theme == Constants.THEME_QINGXIN) {
			contentView2.setBackgroundResource(R.drawable.round_rect_qinxin);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
		} else if (this.theme == Constants.THEME_ROUMEI) {
			contentView2.setBackgroundResource(R.drawable.round_rect_roumei);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
		} else if (this.theme == Constants.THEME_NIGHT) {
			contentView2.setBackgroundResource(R.drawable.round_rect_yejian);
			clearButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
		}

		adapter.setTheme(this.theme);
	}
}
