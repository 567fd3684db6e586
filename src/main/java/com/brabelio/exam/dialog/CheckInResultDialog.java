/*
 * Shows a cancelable dialog built from a Message: an optional title, an optional detail view and
 * an image. The constructor inflates the layout and wires the views, the image loader and the
 * click listeners. showResult then fills the views from a message and shows the dialog. The
 * loader's listener resizes the image once the bitmap arrives. The package-visible activity, image
 * and message fields are there for those listener classes to read.
 */
package com.brabelio.exam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Message;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.StringUtils;

public class CheckInResultDialog extends Dialog {

	Activity activity;
	private View contentView;
	ImageView image;
	private FrameLayout rootLayout;
	private ImageLoader imageLoader;
	private TextView titleText;
	private TextView detailText;
	Message message;
	
	public CheckInResultDialog(Activity context) {

		super(context, R.style.Dialog);
		// A drawable with colour 0 makes the window background fully transparent, so only the
		// inflated layout shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		setCanceledOnTouchOutside(true);
		setCancelable(true);
		
		this.activity = context;

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		contentView = li.inflate(R.layout._dialog_checkin_result, null);
		addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// This must run after contentView is inflated, because every lookup searches inside it.
		bindViews();
	}

	private void bindViews() {
		
		image = (ImageView) contentView.findViewById(R.id.checkin_image);
		rootLayout = (FrameLayout) contentView.findViewById(R.id.dialog_root_checkin);
		titleText = (TextView) contentView.findViewById(R.id.checkin_title);
		detailText = (TextView) contentView.findViewById(R.id.checkin_detail);
		
		imageLoader = new ImageLoader();
		imageLoader.setListener(new CheckInImageLoadListener(this));
		
		rootLayout.setOnClickListener(new DismissClickListener(this));
		image.setOnClickListener(new CheckInImageClickListener(this));
		detailText.setOnClickListener(new CheckInDetailClickListener(this));
	}

	public void showResult(Message message) {
		
		this.message = message;
		
		// A null message leaves the dialog unshown and its views untouched, although the message
		// field is still overwritten with null.
		if (message != null) {
			
			if (!StringUtils.isEmpty(message.getTitle())) {
				titleText.setText(message.getTitle());
				titleText.setVisibility(View.VISIBLE);
			} else {
				titleText.setVisibility(View.GONE);
			}
			
			// The detail view is shown only when the message carries a non-empty URL.
			if (!StringUtils.isEmpty(message.getUrl())) {
				detailText.setVisibility(View.VISIBLE);
			} else {
				detailText.setVisibility(View.GONE);
			}
			
			// Loading starts before the dialog appears, and the listener registered in bindViews
			// resizes the image view once the bitmap is delivered.
			imageLoader.display(message.getImage(), image);
			super.show();
		}
	}
}
