/*
 * Hosts the share button of an operations bar inflated from a layout. setShareVisibility either
 * hides the button or pops it in with a scale animation, unless the show_share_question preference
 * is false. resetTimer hides the button and schedules an OperationsTimerTask ten seconds later,
 * replacing any earlier task still waiting.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.util.PrefsUtils;

import java.util.Timer;

public class Operations extends LinearLayout {
	ImageView shareView;
	private Timer timer;

	ShareItemClickListener itemClickListener;

	Handler handler = new OperationsHandler(this);

	private final Context context;
	
	public Operations(Context context) {
		super(context);
		this.context = context;
		this.setup();
	}

	public Operations(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setup();
	}
	
	@SuppressLint("NewApi")
	public Operations(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
		this.context = context;
		this.setup();
	}

	private void setup() {
		inflate(this.context, R.layout._view_operations, this);

		this.bindViews();
		this.bindListeners();
	}

	private void bindViews() {
		shareView = (ImageView) this.findViewById(R.id.share_timeline);
	}

	final void setShareVisibility(boolean visibility) {
		// With the preference off, both showing and hiding are skipped, so the button keeps
		// whatever visibility it already has.
		if (PrefsUtils.getBoolean(this.context, "show_share_question", true) == false) {
			return;
		}
		
		if (!visibility) {
			// Cancels a pop-in animation that may still be running before the button is hidden.
			if (this.shareView.getAnimation() != null) {
				this.shareView.getAnimation().cancel();
			}
			this.shareView.setVisibility(View.GONE);
		} else {
			this.shareView.setVisibility(View.VISIBLE);
			// Scales from 0 to 1.1 around the view's centre over 300 ms, with a
			// ShareAnimationListener attached.
			ScaleAnimation sa = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			sa.setDuration(300);
			sa.setAnimationListener(new ShareAnimationListener(this));
			this.shareView.startAnimation(sa);
		}
	}

	public void resetTimer() {
		this.setShareVisibility(false);

		// Cancelling the previous Timer drops its waiting task and thread, so only the task from
		// the latest reset can run.
		if (this.timer != null) {
			this.timer.cancel();
		}
		this.timer = new Timer();
		// The task runs on the Timer's own background thread after 10 000 ms, not on the UI
		// thread.
		this.timer.schedule(new OperationsTimerTask(this), 10000);
	}

	private void bindListeners() {
		this.shareView.setOnClickListener(new OperationsClickListener(this));
	}

	public void setOnItemClickListener(ShareItemClickListener icl) {
		this.itemClickListener = icl;
	}

	public interface ShareItemClickListener {
		public void onClick();
	}
}
