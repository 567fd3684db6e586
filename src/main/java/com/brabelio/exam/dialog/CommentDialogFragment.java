/*
 * A full-window dialog fragment where the user types a comment. When its view is created it
 * focuses the input, raises the soft keyboard and hands button clicks, root touches and key
 * presses to three listener classes. Those listeners read the package-visible commentInput,
 * context and view fields, so onCreateView must run before any of them fires.
 */
package com.brabelio.exam.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.brabelio.exam.R;

@SuppressLint("NewApi")
public class CommentDialogFragment extends DialogFragment {

	EditText commentInput;
	private Button commentButton;
	private String comment;
	Context context;
	View view;

	/**
	 * The no-argument constructor the system uses to recreate the dialog.
	 */
	public CommentDialogFragment() {
	}

	public CommentDialogFragment(String comment) {
		
		this.comment = comment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style 0 is STYLE_NORMAL, and the Holo light theme gives the dialog its look without an
        // action bar.
        setStyle(0, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }
	
	private void showKeyboard() {
		
		InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
	    //得到InputMethodManager的实例  
	    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	// 创建一个 dialog 的 view 层次结构
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		context = getActivity();

		view = inflater.inflate(R.layout._dialog_comment, container);
		commentButton = (Button) view.findViewById(R.id.comm_bt);
		commentInput = (EditText) view.findViewById(R.id.comm_et);

		// Half-transparent black behind the layout dims whatever lies beneath the dialog.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f000000")));
		
		// Focus goes to the input before the keyboard is toggled, so typed text lands in the
		// comment field.
		commentInput.requestFocus();
		showKeyboard();
		
		commentButton.setOnClickListener(new CommentSubmitListener(this));
		
		// A touch released above the bottom bar closes the dialog; see
		// CommentOutsideTouchListener.
		view.setOnTouchListener(new CommentOutsideTouchListener(this));

		commentInput.setOnKeyListener(new CommentKeyListener(this));

		return view;
	}

	final void submitComment() {
		
		
		
	}

}
