/*
 * Builds the answer-card grid for QuestionActivity, with one numbered cell for each entry in the
 * activity's result list. Each cell is coloured by whether that question is unanswered, right or
 * wrong, and highlighted when it is the activity's current question. getView re-reads the results
 * and the current index from the activity on every bind, so callers only need notifyDataSetChanged
 * after answers change. setTheme switches every cell between day and night drawables and text
 * colours.
 */
package com.brabelio.exam.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.config.Constants;

import java.util.List;

public class AnswerCardAdapter extends BaseAdapter {
		
		private int theme=Constants.THEME_DAY; //默认日间模式
		QuestionActivity activity;
		private LayoutInflater inflater;
		/**
		 * Result for each question, taken from the activity, where a null entry means not yet
		 * answered; getCount uses whichever list was fetched last.
		 */
		private List<Byte> answers; // 做过结果集合
		
		public AnswerCardAdapter(QuestionActivity context) {
			answers = context.getResults();
			this.activity=context;
			inflater = LayoutInflater.from(this.activity);
		}
		
		/**
		 * Stores the theme and forces every visible cell to rebind, because colours are chosen
		 * only inside getView.
		 */
		public void setTheme(int t){
			this.theme=t;
			notifyDataSetChanged();
		}
		
		public int getCount() {
			return answers.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			AnswerCardViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.answer_card_item, null);
				holder = new AnswerCardViewHolder();
				holder.numberView = (TextView) view
						.findViewById(R.id.answer_card_num);
				view.setTag(holder);
			} else {
				holder = (AnswerCardViewHolder) view.getTag();
			}
			holder.numberView.setText(String.valueOf(position+1)); // 显示题目的绑定号
			
			// The branches below pick a drawable in three steps: the state (gray for null or
			// unrecognised, blue for RIGHT, red2 for WRONG), an _s variant for the current
			// question, and an _n variant under THEME_NIGHT. Example: position 4 holding WRONG
			// while getCurrentIndex() is 4 in night mode ends at round_rect_red2_s_n.
			int backgroundColorId = R.drawable.round_rect_blue_d;  //正确，回答且是对的
			// Fetched again on each bind so cells reflect answers given after the adapter was
			// built.
			answers=activity.getResults();
			if(answers == null || answers.get(position)==null){
				//未回答
				if(activity.getCurrentIndex()==position){
					backgroundColorId = R.drawable.round_rect_gray_s_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_gray_s_n;
					}
					
				}else{
					backgroundColorId = R.drawable.round_rect_gray_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_gray_n;
					}
				}
			}else if(answers.get(position)==Practice.RIGHT){
				//正确，回答且是对的
				if(activity.getCurrentIndex()==position){
					//当前题
					backgroundColorId = R.drawable.round_rect_blue_s_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_blue_s_n;
					}
				}else{
					//非当前题
				    backgroundColorId = R.drawable.round_rect_blue_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_blue_n;
					}
				}
			}else if(answers.get(position)==Practice.WRONG){
				//错误
				if(activity.getCurrentIndex()==position){
					//当前题
					backgroundColorId = R.drawable.round_rect_red2_s_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_red2_s_n;
					}
				}else{
					//非当前题
				    backgroundColorId = R.drawable.round_rect_red2_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_red2_n;
					}
				}
			}else{
				if(activity.getCurrentIndex()==position){
					backgroundColorId = R.drawable.round_rect_gray_s_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_gray_s_n;
					}
					
				}else{
					backgroundColorId = R.drawable.round_rect_gray_d;
					if(this.theme==Constants.THEME_NIGHT){
						backgroundColorId = R.drawable.round_rect_gray_n;
					}
				}
			}
			
			holder.numberView.setBackgroundResource(backgroundColorId);
			// Text colour is set in both branches because a recycled cell may still carry the
			// other theme's colour.
			if(this.theme==Constants.THEME_NIGHT){
				holder.numberView.setTextColor(Color.parseColor("#ff686f76"));
			}else{
				holder.numberView.setTextColor(Color.parseColor("#ff373737"));
			}
			
			return view;
		}
		
		static class AnswerCardViewHolder {
			public TextView numberView;
		}
}
