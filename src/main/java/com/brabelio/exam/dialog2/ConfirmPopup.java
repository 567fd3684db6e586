/*
 * Confirmation popup with a message and two buttons whose texts the caller sets. A tap on the left
 * button, the right button or the root layout reaches the matching ConfirmListener method and then
 * closes the popup, but only when a listener has been set.
 */
package com.brabelio.exam.dialog2;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dialog.BasePopupWindow;

public class ConfirmPopup extends BasePopupWindow {
	public ConfirmPopup(Context context) {
		super(LayoutInflater.from(context).inflate(
				R.layout._popwindow_confirm, null),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		this.context = context;
		this.setAnimationStyle(R.style.Popup_Animation_PushDownButtom);

		initViews();
		bindListeners();
		onInit();
	}

	private RelativeLayout root;
	private Button leftButton;
	private Button rightButton;
	private TextView messageText;
	private Context context;

	public void initViews() {
		root = (RelativeLayout) findView(R.id.popwindow_root);
		leftButton  = (Button) findView(R.id.btn_1);
		rightButton = (Button) findView(R.id.btn_2);
		messageText = (TextView) findView(R.id.confirm_message);



	}

	public void bindListeners() {
		root.setOnClickListener(new ConfirmRootClickListener(this));
		leftButton.setOnClickListener(new ConfirmLeftClickListener(this));
		rightButton.setOnClickListener(new ConfirmRightClickListener(this));
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
	}

	public void setMessage(String message) {
		// The message is parsed as HTML, so tags in it format the text, and a literal "<" has to
		// be written as an entity.
		messageText.setText(Html.fromHtml(message));
	}

	public void onInit() {

	}

	/**
	 * Anchors the popup to the first child of the activity's content view.
	 */
	public void showInActivity3(Activity activity) {
		onInit();
		showAt(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	ConfirmListener listener;
	public void setListener(ConfirmListener tListener) {
		this.listener = tListener;
	}

	public interface ConfirmListener {
		void onConfirm();
		void onRightClick(Button btn);
		void onLeftClick(Button btn);
	}
}
