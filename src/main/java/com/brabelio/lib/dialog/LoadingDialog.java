/*
 * Progress dialog with a spinning image, a title and a row of dots that grows from one to three.
 * show starts the rotation and queues the first dot tick before the window appears. LoadingHandler
 * then repeats the tick while the dialog is showing, and dismiss cancels the rotation.
 */
package com.brabelio.lib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.library.R;

/**
 * 带旋转动画和省略号动画的loading dialog
 */
public class LoadingDialog extends Dialog {

    private ImageView spinnerView;
    private RotateAnimation rotateAnimation;
    private TextView titleView;
	 /**
	  * Package-private so LoadingHandler can write the dots text.
	  */
	 TextView dotsView;

    private ImageView logoView;
    private boolean cancelable = true;
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so the dialog must
	 * be built on a thread that has one, such as the main thread.
	 */
	Handler dotsHandler = new LoadingHandler(this);

    public LoadingDialog(Context context) {
        super (context, R.style.Dialog_bocop);
        initViews();
        this.setCancelable(true);
        // Back can close it, but a touch outside cannot.
        this.setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        View contentView = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);
        this.setContentView(contentView);
        spinnerView = (ImageView) findViewById(R.id.iv_route);
        logoView = (ImageView) findViewById(R.id.loading_image);
		this.titleView = (TextView)findViewById(R.id.tv);
		dotsView = (TextView) findViewById(R.id.tv_point);
        initAnimation();
        this.getWindow().setWindowAnimations(R.anim.alpha_in);
        int resourceId = ResourceUtil.getResourceId(getContext(), "logo");
        // Only a positive id is applied; otherwise the image set in the layout stays.
        if (resourceId > 0) {
            logoView.setImageResource(resourceId);
        }
    }

    private void initAnimation() {
        // Rotates from 360 to 0 degrees about the image centre, so it turns counterclockwise once
        // every 2000 ms and restarts forever.
        rotateAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    @Override
    public void show() {
        spinnerView.startAnimation(rotateAnimation);
		// The tick is queued before super.show, so on the handler's own thread it runs after show
		// returns, when isShowing is already true.
		dotsHandler.sendEmptyMessage(1);
        super.show();
    }

    @SuppressLint("NewApi")
	@Override
    public void dismiss() {
        try {
            rotateAnimation.cancel();
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setTitle(CharSequence title) {
            titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }



}
