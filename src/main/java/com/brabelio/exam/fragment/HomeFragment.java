/*
 * Builds the home screen: a title from the app_name string resource, head and search controls, and
 * six home buttons, each wired to a listener class that receives this fragment. A scrolling tips
 * bar appears only when the config value videoapp is non-empty. Views are bound once in initViews.
 * onResume then refreshes two indicators from stored state: the exam history button when a last
 * practice type is saved, and the notice icon when NoticeDao reports unread notices.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

@SuppressLint({"ValidFragment","NewApi"})
public class HomeFragment extends BaseFragment {

	private LinearLayout homeButton1;
	private LinearLayout tipsLayout;
	private TextView tipsText;
	private LinearLayout examHistoryButton;
	private LinearLayout continueStudyButton;
	private LinearLayout headRightButton;
	private ImageView noticeIcon;
	private LinearLayout headLeftButton;
	private Button searchButton;

	long lastExitTime=0;
	TextView searchValue;

	private LinearLayout homeButton2;

	private LinearLayout homeButton3;

	private LinearLayout homeButton4;

	private LinearLayout homeButton5;

	private LinearLayout homeButton6;

	int defaultDays = 7;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		LogUtil.error("NewsFragment onCreateView");
		View contentView = paramLayoutInflater.inflate(R.layout._category1, paramViewGroup, false);
		initViews(contentView);
		TextView titleView = (TextView)contentView.findViewById(R.id.title);
		// Looked up by resource name through ResourceUtil rather than by a generated id.
		titleView.setText(ResourceUtil.getString(app, "app_name"));
		titleView.setOnClickListener(new AdvancedMenuClickListener(this));
		View backBtn = contentView.findViewById(R.id.back);
		// Null-checked, so layouts without a back view are accepted.
		if(backBtn!=null){
			backBtn.setVisibility(View.GONE);	
		}
		
		return contentView;
	}

	public void initViews(View contentView){
		homeButton1 = (LinearLayout)contentView.findViewById(R.id.home_btn_1);
		homeButton2 = (LinearLayout)contentView.findViewById(R.id.home_btn_2);
		homeButton3 = (LinearLayout)contentView.findViewById(R.id.home_btn_3);
		homeButton4 = (LinearLayout)contentView.findViewById(R.id.home_btn_4);
		homeButton5 = (LinearLayout)contentView.findViewById(R.id.home_btn_5);
		homeButton6 = (LinearLayout)contentView.findViewById(R.id.home_btn_6);
		tipsLayout = (LinearLayout)contentView.findViewById(R.id.tips);
		tipsText = (TextView)contentView.findViewById(R.id.tips_text);
		searchValue = (TextView) contentView.findViewById(R.id.search_value);
		searchButton = (Button)contentView.findViewById(R.id.search_button);
		examHistoryButton = (LinearLayout) contentView.findViewById(R.id.buttom_exam_history);
		continueStudyButton = (LinearLayout)contentView.findViewById(R.id.buttom_continue_study);
		headRightButton = (LinearLayout)contentView.findViewById(R.id.head_btn_right);
		noticeIcon = (ImageView)contentView.findViewById(R.id.head_btn_right_notice);
		// Made visible explicitly, whatever the layout declares.
		headRightButton.setVisibility(View.VISIBLE);
		headLeftButton = (LinearLayout)contentView.findViewById(R.id.head_btn_left);
		headLeftButton.setOnClickListener(new HomeSearchClickListener(this));
		headRightButton.setOnClickListener(new HomeNoticeClickListener(this));
		// A marquee TextView scrolls only while selected, so setSelected(true) is needed alongside
		// the MARQUEE ellipsize.
		tipsText.setSelected(true);
		tipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// Read once per view creation; a changed config shows only after the view is rebuilt.
		String videoapp=ConfigDao.getConfigValue("videoapp");
		if(StringUtils.isEmpty(videoapp)){
			tipsLayout.setVisibility(View.GONE);
		}else{
			LogUtil.error("videoapp="+videoapp);
			tipsLayout.setVisibility(View.VISIBLE);
		}
		homeButton1.setOnClickListener(new HomeChapterClickListener(this));
		homeButton2.setOnClickListener(new HomeSpecialClickListener(this));
		homeButton3.setOnClickListener(new HomeWrongClickListener(this));
		homeButton4.setOnClickListener(new HomeFavClickListener(this));
		homeButton5.setOnClickListener(new HomeSimulationClickListener(this));
		homeButton6.setOnClickListener(new HomeHisExamClickListener(this));
		tipsLayout.setOnClickListener(new VideoClickListener(this));
		// continueStudyButton gets a listener, but its visibility is left to the layout, unlike
		// examHistoryButton.
		continueStudyButton.setOnClickListener(new PracticeClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
	}
	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Defaults to 0 when nothing is stored, which hides the history button.
		int practiceType = PrefsUtils.getInt(app,"last_execise_practice_type",0);
		PrefsUtils.getInt(app,"last_execise_cateid",0);
		PrefsUtils.getInt(app,"last_execise_typeid",0);
		if(practiceType!=0){
			examHistoryButton.setVisibility(View.VISIBLE);
		}else{
			examHistoryButton.setVisibility(View.GONE);	
		}
		// Queried on every resume, so the icon tracks the current unread count.
		if(NoticeDao.countUnread()>0){
			noticeIcon.setVisibility(View.VISIBLE);
		}else{
			noticeIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
