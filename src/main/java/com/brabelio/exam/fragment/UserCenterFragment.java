/*
 * Builds the user center screen: a header with a welcome line, avatar, exam countdown and golden
 * key icon, above a nine-item menu grid. onCreateView binds and fills the views from the current
 * user and config, then wires the listeners. It submits loaders for exam categories and software
 * only when their tables are empty. onResume refreshes the coin title and golden key, then reloads
 * user info, whose result goes to UserCenterPayCallback.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.MenuGridAdapter;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.loader.SoftCategoryListLoader;
import com.brabelio.lib.loader.SoftListLoader;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ValidFragment", "NewApi" })
public class UserCenterFragment extends BaseFragment {

	// Icons are paired with menuTitles by index, so the two arrays must keep the same length and
	// order.
	private int[] menuIcons = {
			R.drawable.icon_money,
			R.drawable.icon_golden_key_usercenter,
			R.drawable.icon_note_usercenter,
			R.drawable.icon_wechat_usercenter,
			R.drawable.icon_calendar, 
			R.drawable.icon_xilie,
			R.drawable.icon_setting_colorful,
			R.drawable.icon_compression, 
			R.drawable.icon_feedback };
	// Index 0 is replaced with the user's coin count in bindViews and onResume. Item 1 contains a
	// font tag.
	String[] menuTitles = { 
			"我的金币",
			"<font color=red>我的金钥匙</font>", 
			"我的笔记", 
			"微信关注", 
			"签到有奖", 
			"系列软件",
			"系统设置", 
			"数据下载", 
			"客服反馈" 
			};
	private TextView welcomeText, daysText, logoutText, dayUnitText,titleText;
	ImageView goldenKeyView;
	private ImageView avatarView;
	private GridView menuGrid;
	MenuGridAdapter menuAdapter;
	// Set in onAttach only when the host activity implements LoginFragment.LoginFragmentListener;
	// otherwise it stays null.
	LoginFragment.LoginFragmentListener loginCallback;
	private boolean loaded=false;
	protected Activity activity;
	/**
	 * 获取Fragment实例
	 */
	@SuppressLint("NewApi")
	public static final Fragment newInstance() {

		return new UserCenterFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			loginCallback = (LoginFragment.LoginFragmentListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout._usercenter_fragment, container, false);
		
		// bindViews runs first so that menuTitles[0] already holds the coin count when setupMenu
		// builds the adapter, and so that the views bindClickListeners uses are found.
		bindViews(view);
		setupMenu(view);

		bindClickListeners();
		
		// Both fetches submit a loader only while their local table is empty.
		fetchExamData();
		
		fetchSoftList();
		return view;
	}
	
	
	public void setupMenu(View view){
		menuGrid = (GridView) view.findViewById(R.id.gview);

		List<Map<String, Object>> dataList = buildMenuItems();

		menuAdapter = new MenuGridAdapter(app, menuTitles,
				menuIcons);
		menuGrid.setAdapter(menuAdapter);
		// Grid item clicks go to UserCenterItemClickListener, which receives this fragment.
		menuGrid.setOnItemClickListener(new UserCenterItemClickListener(this));
	}
	
	// Puts each icon and the title at the same index into a map under "image" and "text". If
	// menuTitles were shorter than menuIcons, the loop would throw.
	private List<Map<String, Object>> buildMenuItems() {

		List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < menuIcons.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", menuIcons[i]);
			map.put("text", menuTitles[i]);
			data_list.add(map);
		}
		return data_list;
	}
	
	private void bindClickListeners() {
		goldenKeyView.setOnClickListener(new GoldenKeyClickListener(this));
		logoutText.setOnClickListener(new UserCenterRefreshClickListener(this));

		welcomeText.setOnClickListener(new UserCenterActionClickListener(this));
		
	}
	
	private void bindViews(View view) {
		// Any exception here is printed and swallowed, so views after the failing step stay
		// unbound.
		try{
		welcomeText = (TextView) view.findViewById(R.id.uc_welcome);
		daysText = (TextView) view.findViewById(R.id.uc_days);
		titleText = (TextView) view.findViewById(R.id.uc_t1);
		dayUnitText = (TextView) view.findViewById(R.id.uc_day_unit);
		goldenKeyView = (ImageView) view.findViewById(R.id.uc_golden_key);
		logoutText = (TextView) view.findViewById(R.id.logout);

		// With no current user, the layout's default welcome text and the default coin title are
		// kept.
		if (app.getCurrentUser() != null) {
			menuTitles[0]=app.getCurrentUser().getCoin()+"金币";
			String username = app.getCurrentUser().getUsername();
			// The name is chosen in this order: username, then the QQ nickname when a QQ open id
			// exists, then the WeChat nickname, then a plain greeting. The WeChat form puts the ID
			// in square brackets.
			if (!StringUtils.isEmpty(username)) {
				welcomeText.setText("欢迎您 " + username + "(ID:"
						+ app.getUserId() + ")");
			}else if(!StringUtils.isEmpty(app.getCurrentUser().getQqopenid())){
				welcomeText.setText("欢迎您 " + app.getCurrentUser().getQqnickname() + "(ID:"
						+ app.getUserId() + ")");
			} else if(!StringUtils.isEmpty(app.getCurrentUser().getWechatnickname())){
				welcomeText.setText("欢迎您 " + app.getCurrentUser().getWechatnickname() + "[ID:"
						+ app.getUserId() + "]");
			} else{
				welcomeText.setText("欢迎您");
			}
		}

		avatarView = (ImageView) view.findViewById(R.id.uc_avatar);
		// The "logo" drawable is looked up by name, and a result of 0 or less leaves the layout's
		// image in place.
		int resid = ResourceUtil.getDrawableId(app, "logo");
		if (resid > 0) {
			avatarView.setImageResource(resid);
		}
		
		if (app.getCurrentUser() != null && ! StringUtils.isEmpty(app.getCurrentUser().getHeadimgurl())) {
			LogUtil.error("发现头像信息:"+app.getCurrentUser().getHeadimgurl());
			Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(),
					resid);
			ImageLoader imageloader = new ImageLoader(bitmap);
			imageloader.display(app.getCurrentUser().getHeadimgurl(), avatarView);
		}

		// A positive day count shows the countdown fields. A count of 0, which includes having no
		// exam date configured, hides them and shows the app name instead.
		long days = this.getDaysUntilExam();
		if (days > 0) {
			
			daysText.setText(String.valueOf(days));
			titleText.setVisibility(View.VISIBLE);
			daysText.setVisibility(View.VISIBLE);
			dayUnitText.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.VISIBLE);
			daysText.setVisibility(View.GONE);
			dayUnitText.setVisibility(View.GONE);
			String app_name=this.getString(R.string.app_name);
			titleText.setText(app_name);
		}
		
		

		// Only VIP level 6 shows the golden key. onResume repeats this check so that a level
		// change takes effect when the user returns.
		if (app.getCurrentUser() != null && app.getCurrentUser().getVip_level() ==6) {
			goldenKeyView.setVisibility(View.VISIBLE);
		}else{
			goldenKeyView.setVisibility(View.GONE);
		}}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity=this.getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error("UserCenterFragment onResume");
		if(this.app!=null&&app.getCurrentUser()!=null){
			menuTitles[0]=app.getCurrentUser().getCoin()+"金币";
			menuAdapter.notifyDataSetChanged();
		}
		if (app.getCurrentUser() != null && app.getCurrentUser().getVip_level() ==6) {
			goldenKeyView.setVisibility(View.VISIBLE);
		}else{
			goldenKeyView.setVisibility(View.GONE);
		}
		// Each resume submits a UserInfoLoader whenever a user id is known.
		loadUserInfo();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	// Counts whole days until the configured exam date, with its year replaced by the current
	// year. Returns 0 when no date is set or parsing fails.
	@SuppressLint("SimpleDateFormat")
	private long getDaysUntilExam() {
		String exam_date = ConfigDao.getConfigValue("exam_date");
		long days=0;
		if(StringUtils.isNotEmpty(exam_date)){
			if (!StringUtils.isEmpty(exam_date)) {
				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd hh:mm:ss");
				// Only the leading four-digit year is swapped, so just the month, day and time of
				// the stored value matter; the value must match the format pattern.
				exam_date = exam_date.replaceFirst("^\\d{4}\\-",
						String.valueOf(year) + "-");
				String date_now = simpleDateFormat.format(new Date());
				try {
					Date d1 = simpleDateFormat.parse(exam_date);
					Date d2 = simpleDateFormat.parse(date_now);
					// Milliseconds are divided by 86,400,000 and truncated toward zero. For
					// example, 36 hours ahead gives 1 and 20 hours ahead gives 0.
					days = ((d1.getTime() - d2.getTime()) / (3600 * 1000 * 24));
					// Only a date at least a full day past turns negative and is moved to next
					// year. For example, 10 days past gives about 355; a date only hours past
					// truncates to 0.
					if (days < 0) {
						exam_date = exam_date.replaceFirst("^\\d{4}\\-",
								String.valueOf(year + 1) + "-");
						d1 = simpleDateFormat.parse(exam_date);
						d2 = simpleDateFormat.parse(date_now);
						days = ((d1.getTime() - d2.getTime()) / (3600 * 1000 * 24));
					}
				} catch (Exception e) {
					// On a parse failure, days stays 0 if the first parse failed.
					LogUtil.error(e.toString());
				}
			}
		}
		return days;
	}
	
	final void loadUserInfo() {
		// The id comes from the logged-in user, or else from the USER_ID config value. An id of 0
		// means no user, and no loader is submitted.
		int userId=0;
		if(this.app!=null&&this.app.getCurrentUser()!=null){
			userId=this.app.getUserId();
		}else{
			userId=StringUtils.parseInt((Object) ConfigDao.getConfigValueOrDefault("USER_ID", "0"));
		}
		if(userId!=0){
			UserInfoLoader userLoader = new UserInfoLoader(app, userId);
			userLoader.setListener(new UserCenterPayCallback(this));
			userLoader.submit();
		}
	}
	
	private void fetchSoftList(){
		// The loader runs only while the software table is empty, and its result goes to
		// SoftListCallback.
		if(SoftDao.count()<=0){
			SoftListLoader softListLoader=new SoftListLoader(this.app);
			softListLoader.setListener(new SoftListCallback(this));
			softListLoader.submit();
		}
	}
	
	/**
	 * fetchExamData:拉取考试大类信息
	 */
	private void fetchExamData(){
		// The result goes to SoftCategoryCallback. Once the table has rows, later view builds skip
		// this loader.
		if(SoftCategoryDao.count()<=0){//需要加载考试大类类别
			SoftCategoryListLoader softCateListLoader=new SoftCategoryListLoader(this.app);
			softCateListLoader.setListener(new SoftCategoryCallback(this));
			softCateListLoader.submit();
		}
	}
}
