/*
 * Feeds a chat list in which each ChatMsgEntity becomes a left or right bubble depending on
 * isSender. getView inflates the matching layout only for new rows and binds the optional action
 * buttons through bindButtons. It then shows either a QuestionItemView for question messages or
 * the text view for plain text. Entries whose text contains ".amr" get an empty text bubble.
 * Choosing the row layout relies on the view-type methods keeping the two sides in separate
 * recycling pools.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ImageTextView;
import com.brabelio.exam.view.QuestionItemView;
import com.brabelio.lib.bean.ChatMsgEntity;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class ChatAdapter extends BaseAdapter  {
	private LayoutInflater inflater;
	private List<ChatMsgEntity> messages;
	private Context context;
	
	private MediaPlayer player=new MediaPlayer();
	
	public ChatAdapter(Context c, List<ChatMsgEntity> data) {
		context=c;
		messages = data;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Sender messages return MSG_LEFT and all others MSG_RIGHT. Together with getViewTypeCount
	 * returning 2, the list only hands back a convertView of the same side.
	 */
	public int getItemViewType(int position) {
		ChatMsgEntity entity = messages.get(position);
		if (entity.isSender()) {
			return ChatMsgEntity.MSG_LEFT;
		}
		return ChatMsgEntity.MSG_RIGHT;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChatMsgEntity entity = messages.get(position);
		View view=convertView;
		ChatViewHolder holder;
		// The sender check runs only when inflating. A reused view is assumed to have the right
		// layout already, because of the per-type recycling above.
		if (view == null) {
			if (entity.isSender()) { 
				view = inflater.inflate(R.layout._freagment_chart_item_left, null);
			} else {
				view = inflater.inflate(R.layout._freagment_chart_item_right, null);
			}
			
			holder = new ChatViewHolder();
			holder.contentView = (ImageTextView) view.findViewById(R.id.tv_chatcontent);
			holder.questionView = (QuestionItemView) view.findViewById(R.id.question_detail_content);
			
			holder.buttonsLayout = (LinearLayout) view.findViewById(R.id.operation_buttons);
			holder.leftButton = (Button) view.findViewById(R.id.btn_left);
			holder.rightButton = (Button) view.findViewById(R.id.btn_right);
			holder.separator = view.findViewById(R.id.btn_sep);
			
			view.setTag(holder);
		} else {
			holder = (ChatViewHolder) view.getTag(); 
		}
		
		bindButtons(holder, entity);
		
		// 语音消息(.amr)不在此处绑定内容
		if (entity.getText()==null || !entity.getText().contains(".amr")) {
			if (entity.isQuestion()) {
				holder.questionView.bindQuestion(entity.getQuestion());
				holder.questionView.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.GONE);
			} else {
				// Compound drawables are cleared on every text bind so a recycled row does not
				// keep an icon from an earlier message.
				holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.contentView.setText(entity.getText());
				holder.questionView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.contentView.setText("");
			holder.questionView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
		}
		
		// Each bind attaches a new listener holding this adapter, and its click handler has an
		// empty body.
		holder.contentView.setOnClickListener(new NoopClickListener(this));
		// The callback must implement QuestionItemView.Listener, or the cast throws.
		if (entity.getCallback() != null) {
			// This runs only for a non-null callback; with null, the question view keeps whatever
			// listener it already had.
			holder.questionView.setOnStatusChangeListener((QuestionItemView.Listener) entity.getCallback());
		}
		
		return view;
	}
	
	static class ChatViewHolder {
		public ImageTextView contentView;
		public QuestionItemView questionView;
		public boolean bound = true;
		private LinearLayout buttonsLayout;
		private Button leftButton;
		private Button rightButton;
		private View separator;
	}
	
	// 绑定按钮
	private void bindButtons(ChatViewHolder holder, final ChatMsgEntity msg) {
		// Hides the whole button bar when both labels are empty. Otherwise it shows each non-empty
		// button with its label and the entity's listener. The separator is hidden whenever either
		// button is missing, and nothing in this method makes it visible again.
		if (StringUtils.isEmpty(msg.getLeftButton())
				&& StringUtils.isEmpty(msg.getRightButton())) {
			holder.buttonsLayout.setVisibility(View.GONE);
		} else {
			holder.buttonsLayout.setVisibility(View.VISIBLE);
			// 左边按钮
			if (StringUtils.isEmpty(msg.getLeftButton())) {
				holder.leftButton.setVisibility(View.GONE);
				holder.separator.setVisibility(View.GONE);
			} else {
				//左边按钮
				holder.leftButton.setText(msg.getLeftButton());
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.leftButton.setOnClickListener(msg.getLeftButtonListener());
			}
			
			if (StringUtils.isEmpty(msg.getRightButton())) {
				holder.rightButton.setVisibility(View.GONE);
				holder.separator.setVisibility(View.GONE);
			} else {
				//右边按钮
				holder.rightButton.setText(msg.getRightButton());
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.rightButton.setOnClickListener(msg.getRightButtonListener());
			}
		}
	}
}
