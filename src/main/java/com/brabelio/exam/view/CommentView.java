/*
 * Compound view for the comments on one Question, with an input box, a submit button, header
 * texts, and a ListView whose footer loads more comments. initViews inflates the layout, builds
 * the list, and hands this view to separate click-listener classes so they can call back into it.
 * loadComments starts a CommentListLoader for the question id and page unless a load is already
 * running, and CommentLoadCallback receives the result. submitComment posts through
 * CommentSubmitLoader, and updateComment merges one returned comment into the list. setThemeIndex
 * recolours the children for one of six theme constants.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CommentAdapter;
import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.CommentListLoader;
import com.brabelio.lib.net.loader.CommentSubmitLoader;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment list for one question with a submit box, a tap-to-load footer and theme colours.
 */
public class CommentView extends LinearLayout {
	private TextView titleView;
	EditText inputView;
	Question question;
	private final int pageSize = 20;
	/**
	 * loadComments returns early while this is true and sets it before it submits a loader.
	 */
	boolean loading = false; //是否正在加载
	/**
	 * Pages are numbered from 1.
	 */
	public int pageIndex = 1; //当前加载的页数
	
	/**
	 * Passed to CommentAdapter in initListView; updateComment edits this list in place and does
	 * not notify the adapter itself.
	 */
	protected List<Comment> comments = new ArrayList<Comment>();
	CommentAdapter adapter;
	View footerView;
	TextView loadMoreText; // 加载更多文字
	ProgressBar loadMoreProgress;  // 加载更多滚动条
	ListView listView;
	public LinearLayout headerLayout;
	private View iconStart; //icon
	private TextView tipsView;
	TextView countView;
	private Button submitButton;
	private View dividerLine; //分割线
	private int themeIndex; //当前主题
	
	private int commentCount = 0;
	private boolean hasMore = false;
	
	public CommentView(Context context) {
		super(context);
		
		initViews();
	}

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}

	public void setQuestion(Question question) {
		this.question = question;
	}
	
	/**
	 * 加载界面
	 */
	private void initViews() {
		// Inflates with this view as the parent, so the layout's children are attached here and
		// the findViewById calls below find them.
		LinearLayout.inflate(getContext(), R.layout._view_comment, this);
		
		this.iconStart = findViewById(R.id.comment_icon_start);
		this.headerLayout = (LinearLayout) findViewById(R.id.comment_header);
		this.titleView = (TextView) findViewById(R.id.comment_title);
		this.countView = (TextView) findViewById(R.id.comment_count);
		this.tipsView = (TextView) findViewById(R.id.comment_tips);
		this.inputView = (EditText) findViewById(R.id.comment_input);
		this.submitButton = (Button) findViewById(R.id.comment_submit);
		this.dividerLine = findViewById(R.id.comment_line_1);
		
		// Creates adapter, loadMoreText and listView, which setThemeIndex later reads.
		initListView();
		
		// Each listener gets this view so it can reach package-visible members such as inputView,
		// loadComments and submitComment.
		this.submitButton.setOnClickListener(new CommentSubmitClickListener(this));
		titleView.setOnClickListener(new CommentLoadClickListener(this));
		countView.setOnClickListener(new CommentRetryClickListener(this));
		tipsView.setOnClickListener(new CommentRefreshClickListener(this));
				
		// This runs from the constructor, before setQuestion can be called, so question is still
		// null and the call returns at once; a later call is needed to load anything.
		loadComments(pageIndex,false);
	}
	
	/**
	 * 加载listview
	 */
	private void initListView() {
		adapter = new CommentAdapter(getContext(),comments);
		
		//初始化底部更多
		footerView = LinearLayout.inflate(getContext(), R.layout.listview_footer, null);
		loadMoreText=(TextView)footerView.findViewById(R.id.listview_foot_more);
		loadMoreText.setText("点击加载评论");
		loadMoreProgress=(ProgressBar)footerView.findViewById(R.id.listview_foot_progress);
		listView = (ListView)findViewById(R.id.android_list);
		
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions; the footer then takes the position after the last comment, so item clicks can
		// report position comments.size().
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommentItemSelectListener(this));
	}
	
	/**
	 * 加载评论
	 */
	void loadComments(int page,boolean refresh) {
		LogUtil.error("-->准备初始化工作数据");
		// Without a question there is no id to request, so nothing loads.
		if(this.question == null) return;
		if(loading) return;
		
		// Set before submitting so that repeated taps during a request are ignored.
		loading = true;
		// The application context must be an AppContext, or the cast throws ClassCastException.
		CommentListLoader loder = new CommentListLoader((AppContext)getContext().getApplicationContext(),this.question.getId(),page,refresh);
		loder.setListener(new CommentLoadCallback(this));
		loder.submit();
	}
	
	@SuppressLint("ResourceAsColor")
	public void setThemeIndex(int themeIndex) {
		this.themeIndex = themeIndex;
		// The adapter is themed first; the branches below then recolour this view's own children.
		adapter.setTheme(themeIndex);

		// Only six theme constants are matched; any other value leaves the colours unchanged,
		// while the adapter theme and divider height still update.
		if (this.themeIndex == Constants.THEME_DEFAULT) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_default);
			// These calls resolve the colour resources to colour lists; the night branch passes
			// literal colours instead.
			inputView.setHintTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_d));
			dividerLine.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_default);
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			loadMoreText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_default));
			listView.setDivider(getResources().getDrawable(R.drawable.line_colod_day));
		} else if (this.themeIndex == Constants.THEME_HUAIJIU) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huaijiu);
			inputView.setHintTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_old));
			dividerLine.setBackgroundColor(Color.parseColor("#ffdcd3c6"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huaijiu);
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			loadMoreText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huaijiu));
			listView.setDivider(getResources().getDrawable(R.drawable.line_color_old));
		} else if (this.themeIndex == Constants.THEME_HUYAN) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_huyan);
			inputView.setHintTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_huyan));
			dividerLine.setBackgroundColor(Color.parseColor("#ffabd0dd"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_huyan);
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			loadMoreText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_huyan));
			listView.setDivider(getResources().getDrawable(R.drawable.line_color_huyan));
		} else if (this.themeIndex == Constants.THEME_QINGXIN) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_qingxin);
			inputView.setHintTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_qingxin));
			dividerLine.setBackgroundColor(Color.parseColor("#ffd3e5d9"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_qingxin);
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			loadMoreText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_qingxin));
			listView.setDivider(getResources().getDrawable(R.drawable.line_color_qingxin));
		} else if (this.themeIndex == Constants.THEME_ROUMEI) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_roumei);
			inputView.setHintTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_roumei));
			dividerLine.setBackgroundColor(Color.parseColor("#ffd8c4e1"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_roumei);
			submitButton.setTextColor(Color.parseColor("#ffffffff"));
			loadMoreText.setTextColor(getResources().getColorStateList(R.color.question_radio_text_roumei));
			listView.setDivider(getResources().getDrawable(R.drawable.line_color_roumei));
		} else if (this.themeIndex == Constants.THEME_NIGHT) {
			inputView.setBackgroundResource(R.drawable.practice_bottom_edit_text_bg_night);
			inputView.setHintTextColor(Color.parseColor("#ff999999"));
			titleView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			tipsView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			countView.setTextColor(getResources().getColorStateList(R.color.question_radio_text_n));
			iconStart.setBackground(getResources().getDrawable(R.color.practice_top_bg_n2));
			dividerLine.setBackgroundColor(Color.parseColor("#ff282f3a"));
			submitButton.setBackgroundResource(R.drawable.practice_more_option_share_night);
			submitButton.setTextColor(Color.parseColor("#ff999999"));
			loadMoreText.setTextColor(Color.parseColor("#ff999999"));
			listView.setDivider(getResources().getDrawable(R.drawable.line_color_night));
		}
		
		// setDivider resets the height to the drawable's intrinsic height, so the 1px height must
		// be set after the theme chain.
		listView.setDividerHeight(1);
	}
	
	/**
	 * 提交评论
	 */
	void submitComment(int questionId, String content) {
		// Posting does not touch the loading flag or the list; the result goes to
		// CommentSubmitCallback.
		CommentSubmitLoader submit = new CommentSubmitLoader((AppContext)getContext().getApplicationContext(),questionId,content);
		submit.setListener(new CommentSubmitCallback(this));
		submit.submit();
	}
	
	/**
	 * 修改或者添加评论
	 */
	void updateComment(Comment data){
		// Replaces the comment with the same id at its current position, or else adds it at the
		// top; e.g. with ids [7,5,3], data with id 5 keeps the order and id 9 gives [9,7,5,3].
		for (int i = 0; i < comments.size(); i++) {
			if(comments.get(i).getId() == data.getId()){
				comments.remove(i);
				comments.add(i,data);
				return;
			}
		}
		
		comments.add(0, data);
	}
}
