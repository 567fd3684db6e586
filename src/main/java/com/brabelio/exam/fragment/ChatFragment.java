/*
 * Runs a chat-style quiz: each bubble is a ChatMsgEntity in messages, shown by ChatAdapter in a
 * list that always scrolls to the newest entry. resetChat seeds a greeting and a menu. step then
 * decides whether a correct, auto-advanced answer leads to sendRandomQuestion (2) or to
 * sendWrongQuestion. Many bubbles are added through Handler posts delayed 50 or 100 ms, so they
 * land after the current call returns, while showLeftMessage adds at once. checkAnswer scores each
 * answer, updates QuestionDao counters and saves a Practice record when practiceType is above
 * zero.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.ChatAdapter;
import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.exam.view.QuestionItemView.AnswerCallback;
import com.brabelio.lib.bean.ChatMsgEntity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ValidFragment","NewApi"})
public class ChatFragment extends BaseFragment {
	
	private ListView listView;
	private View rootView;
	
	ChatAdapter adapter;

	// Shared with ChatAdapter; each add here is followed by notifyDataSetChanged so the list
	// redraws.
	List<ChatMsgEntity> messages=new ArrayList<ChatMsgEntity>();
	private Question currentQuestion=null;
	private List<ChatMsgEntity> pendingMessages=new ArrayList<ChatMsgEntity>();
	private List<ChatMsgEntity> archivedMessages=new ArrayList<ChatMsgEntity>();
	
	/**
	 * 当前练习模式：2 为随机练习，其他为复习错题
	 */
	int step=0;
	// Counts questions sent in random mode; sendRandomQuestion ends the round at 10, and only
	// resetChat sets it back to zero.
	private int questionCount = 0;
	int practiceType=0;
	// Set by sendRandomQuestion only. The saved duration is now minus start minus pausedDuration:
	// start 1,000, answer at 9,000 and 2,000 paused give 6,000 ms.
	private long questionStartTime=0;
	private long pausedDuration=0;
	private int correctCount=0;
	private int wrongCount=0;
	
	/**
	 * 错题学习相关属性
	 */
	List<Integer> wrongQuestionIds=null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup groyp, Bundle bundle) {
		LogUtil.error("NewsFragment onCreateView");
		rootView=inflater.inflate(R.layout._freagment_chat, groyp, false);
		LinearLayout headRightButton = (LinearLayout)rootView.findViewById(R.id.head_btn_right_ask);
		initListView();
		initAdapter();
		// Called after initAdapter because resetChat notifies the adapter.
		resetChat(true);
		headRightButton.setOnClickListener(new ChatShowOptionsListener(this));
		return rootView;
	}
	
	@SuppressLint("NewApi")
	public final static Fragment newInstance() {
		Fragment chatFragment = new ChatFragment();
		return chatFragment;
	}
	public void initAdapter()
	{
		adapter = new ChatAdapter(getActivity(), messages);
		listView.setAdapter(adapter);
	}
	
	// Resets step and the counters but not wrongQuestionIds. With withNotice false, earlier
	// bubbles stay and the greeting and menu are appended again.
	void resetChat(boolean withNotice){
		step=0;
		questionCount=0;
		wrongCount=0;
		correctCount=0;
		if(withNotice){
			messages.clear();
		}
		messages.add(ChatMsgEntity.createMessage("亲，欢迎撩我，我每天24小时守候着您。", ChatMsgEntity.MSG_LEFT));
		messages.add(ChatMsgEntity.createMessage("我有以下功能，来一发？",
				"@A.复习昨天的错题@B.随机练习10题@C.客服与建议", 
				new ChatQuestionItemListener(this)));
		adapter.notifyDataSetChanged();
	}
	
	final  boolean sendRandomQuestion() {
		if(questionCount>=10){
			showLeftMessage("恭喜您，学习了一遍了,成绩：");
			// Accuracy uses integer math: 7 right and 3 wrong gives 700 / 10 = 70%.
			postMessageWithButton("正确:"+correctCount+",错误:"+wrongCount+",正确率:"+correctCount*100/(correctCount+wrongCount)+"%", ChatMsgEntity.MSG_LEFT, "重新开始",new ChatHideOptionsListener(this), 100);
			wrongCount=0;
			correctCount=0;
			return false;
		}
		// A null here means no question data, so the round stops with a one-button message.
		Question q=QuestionDao.getRandomUnanswered();
		if(q==null){
			postMessageWithButton("未发现题目数据，建议亲先解压所有题目数据后再试.", ChatMsgEntity.MSG_LEFT, "解压所有数据",new ChatDecompressionButtonListener(this), 100);
			return false;
		}
		questionCount++;
		questionStartTime=System.currentTimeMillis();
		postQuestion(QuestionDao.getRandomUnanswered(),new ChatQuestionSelectListener(this), 100);
		return true;
	}
	
	
	public  void showLeftMessage(String msg){
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setSender(ChatMsgEntity.MSG_LEFT);
		entity.setText(msg);
		// Attaching answerCallback routes an answer reported through this entity to checkAnswer.
		entity.setCallback(answerCallback);
		messages.add(entity);
		adapter.notifyDataSetChanged();
	}
	
	// wrongQuestionIds has three states. Null means not yet loaded, so PracticeDao is queried.
	// Empty means the run is finished: the score is shown and the field returns to null for a
	// fresh query next time. Otherwise the first id is the question sent.
	final  boolean sendWrongQuestion(){
		if(wrongQuestionIds==null){
			LogUtil.error("start to find questions");
			//如果列表为空，尝试自动查找
			wrongQuestionIds=PracticeDao.getWrongQuestionIds();
			if(wrongQuestionIds.size()==0){
				showLeftMessage("亲昨天没学习吧:( 现在开始还不晚！");
				// Reset to null so the next attempt queries PracticeDao again instead of reporting
				// completion.
				wrongQuestionIds=null;
				return false;
			}else{
				showLeftMessage("一共发现了"+wrongQuestionIds.size()+"错题，马上开始吧！");
			}
		}else{
			//查找列表为空，结束错题学习
			if(wrongQuestionIds.size()==0){
				LogUtil.error("all done");
				showLeftMessage("恭喜您，昨天的错题已经全部复习一遍了,成绩：");
				postMessageWithButton("正确:"+correctCount+"，错误:"+wrongCount+",正确率:"+correctCount*100/(correctCount+wrongCount)+"%", ChatMsgEntity.MSG_LEFT, "重新开始",new ChatHideOptionsButtonListener(this), 100);
				wrongCount=0;
				correctCount=0;
				wrongQuestionIds=null;
				return false;
			}
		}
		LogUtil.error("start to send question");
		//查找列表非空，正常发出一个问题
		Question question=QuestionDao.getById(wrongQuestionIds.get(0));
		// Only the head id is read, and it is not removed here.
		if(question==null){
			showLeftMessage("题目数据被清理掉了？快去个人中心重新一键解压试试！");
			return false;
		}
		postQuestion(question, new ChatQuestionRemoveListener(this), 100);
		return true;
	}


	// new Handler() binds to the calling thread's Looper, so these post methods need a thread that
	// has one, normally the main thread. This one returns true without checking postDelayed.
	public boolean postQuestion(final Question question, final QuestionItemView.Listener callback, int delay) {
		final Handler handler = new Handler();  
		final Runnable r = new Runnable()   {
			public void run() {
				ChatMsgEntity msg = ChatMsgEntity.createMessage(question,callback);
				messages.add(msg);
				adapter.notifyDataSetChanged();
			}
		};

		handler.postDelayed(r, delay);  
		return true;
	}
	public boolean postTextMessage(final String msg,final int sender,final AnswerCallback callback, int delay) {
		final Handler handler = new Handler();  
		final Runnable r = new Runnable()   {
			public void run() {
				ChatMsgEntity entity = new ChatMsgEntity();
				entity.setSender(sender);
				entity.setText(msg);
				messages.add(entity);
				adapter.notifyDataSetChanged();
			}
		};

		return handler.postDelayed(r, delay);
	}
	
	public boolean postMessageWithButton(final String msg,final int sender,final String leftText,final View.OnClickListener leftCallback,int delay){
		final Handler handler = new Handler();  
		final Runnable r = new Runnable()   {
			public void run() {
				ChatMsgEntity entity = new ChatMsgEntity();
				entity.setSender(sender);
				entity.setText(msg);
				// Content type 3 is set on every message built with buttons, here and in
				// postMessageWithTwoButtons.
				entity.setContentType(3);
				entity.setLeftButton(leftText, leftCallback);
				messages.add(entity);
				adapter.notifyDataSetChanged();
			}
		};

		return handler.postDelayed(r, delay);
	}
	
	public boolean postMessageWithTwoButtons(final String msg,final int sender,
			final String leftText,final View.OnClickListener leftCallback,
			final String rightText,final View.OnClickListener rightCallback,
			int delay){
		final Handler handler = new Handler();  
		final Runnable r = new Runnable()   {
			public void run() {
				ChatMsgEntity entity = new ChatMsgEntity();
				entity.setSender(sender);
				entity.setText(msg);
				entity.setContentType(3);
				entity.setLeftButton(leftText, leftCallback);
				entity.setRightButton(rightText, rightCallback);
				messages.add(entity);
				adapter.notifyDataSetChanged();
			}
		};

		return handler.postDelayed(r, delay);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initListView() {
		listView = (ListView) rootView.findViewById(R.id.listview);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	
	
	// Missing answer data stops scoring: two buttons are posted instead, the second labelled only
	// when app.hasGoldKey() is false. Otherwise the user's answer is echoed at 50 ms, so it shows
	// before the feedback posted at 100 ms.
	void checkAnswer(Question question,String answer){
		
		//校验下答案是否有
		if(!question.haveAnaswer()){
			String decompressionInfo="";
			if(!app.hasGoldKey()){
				decompressionInfo="购买金钥匙";
			}
			postMessageWithTwoButtons("答案数据未下载，是否全部下载呢？",
					ChatMsgEntity.MSG_LEFT, "一键解压", new ChatDecompressionClickListener(this), 
					decompressionInfo, new ChatBuyCoinsClickListener(this), 100);
			return;
		}
		postTextMessage(answer, ChatMsgEntity.MSG_RIGHT,null, 50);
		if(question.checkAnswerIsRight(answer)){
			correctCount++;
			QuestionDao.incrementRightTimes(question.getId());
			// Practice rows are saved only for a positive practiceType; the counters above change
			// either way.
			if(practiceType>0){
				PracticeDao.save(new Practice(0,question.getId(), practiceType,
						answer,Practice.RIGHT,System.currentTimeMillis()-questionStartTime-pausedDuration));
			}
			// Choice and judge questions advance at once. Equal 100 ms delays run in posting
			// order, so the feedback shows before the next question. A showLeftMessage inside the
			// next-question call appears immediately, ahead of both.
			if(question.isChoiceQuestion()||question.isJudgeQuestion()){
				postTextMessage("OK!恭喜你回答正确...\n"+question.getAnalysis(), ChatMsgEntity.MSG_LEFT, null, 100);
				//获取并发送新问题
				if(step==2){
					sendRandomQuestion();
				}else{
					sendWrongQuestion();
				}
			}else{
				// Other question types wait for the continue button, showing the analysis when
				// present and the answer otherwise.
				postMessageWithButton(question.haveAnalysis()?"解析："+question.getAnalysis():"答案："+question.getQuestionAnswer(), ChatMsgEntity.MSG_LEFT, "继续下一题", new ChatModeToggleListener(this), 100);
			}
		}else{
			wrongCount++;
			String msg="错误, 正确答案："+question.getQuestionAnswer();
			
			QuestionDao.incrementWrongTimes(question.getId());
			if(practiceType>0){
				PracticeDao.save(new Practice(0,question.getId(), practiceType,
						answer,Practice.WRONG,System.currentTimeMillis()-questionStartTime-pausedDuration));
			}
			postMessageWithButton((question.haveAnalysis()?msg+"\n解析："+question.getAnalysis():msg), ChatMsgEntity.MSG_LEFT, "继续下一题", new ChatModeToggleAltListener(this), 100);
		}
	}
	// One shared instance for all entities; checkAnswer takes the question from each call rather
	// than from stored state.
	AnswerCallback answerCallback=new AnswerCallback() {
		
		@Override
		public void onResult(Question question, String answer) {
			checkAnswer(question, answer);
		}
	};
}
