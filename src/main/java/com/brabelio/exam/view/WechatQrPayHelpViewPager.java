/*
 * A looping carousel of bundled images with one dot per image. setImages fills pageViews with
 * padding copies at both ends, and the adapter hands those same views to the ViewPager. The page
 * change listener snaps from a padding slot to its real twin. While the view is attached, a Timer
 * task picks the next slot on its own thread and posts it through scrollHandler, which moves the
 * ViewPager. The package-private fields are the state these helpers share.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brabelio.exam.R;

import java.util.Timer;

public class WechatQrPayHelpViewPager extends RelativeLayout {
	ViewPager viewPager = null;
	/**
	 * Pages in slot order. With more than one image, it holds a copy of the last image, then the
	 * real images, then a copy of the first.
	 */
	ImageView[] pageViews = null;
	private static final int[] qrImageIds = {
		R.drawable.wechat_qr_1,
		R.drawable.wechat_qr_2,
		R.drawable.wechat_qr_3	
	};
	private LinearLayout dotLayout = null;
	/**
	 * One dot per real image; left unchanged when a single image is set.
	 */
	ImageView[] dotViews = null;
	/**
	 * The real slot to jump to after the pager lands on a padding copy.
	 */
	int currentPage = 0;
	boolean needsWrapReset = false;
	boolean touching = false;
	/**
	 * When nonzero, auto-scroll waits until more than 3000 ms have passed since this time, then
	 * resets it to 0.
	 */
	long lastInteractionTime = 0;
	private WechatQrImageAdapter adapter = null;
	private Timer autoScrollTimer = null;
	/**
	 * Created with the view, so its messages run on the constructing thread rather than on the
	 * timer's thread.
	 */
	final Handler scrollHandler = new WechatPayHandler(this);

	public WechatQrPayHelpViewPager(Context context) {
		super(context);
		initView(context);
	}

	public WechatQrPayHelpViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WechatQrPayHelpViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.layout_viewpager, this, true);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		dotLayout = (LinearLayout) view.findViewById(R.id.dot_layout);

		adapter = new WechatQrImageAdapter();
		viewPager.setAdapter(adapter);
		setImages(context, qrImageIds);
		viewPager.setOnTouchListener(new WechatPayTouchListener(this));
		viewPager.setOnPageChangeListener(new WechatPayPageChangeListener(this));
		// Slot 1 holds the first real image; a single image has no padding and stays on slot 0.
		if (adapter.getCount() > 1) {
			viewPager.setCurrentItem(1, false);
		}
	}

	/**
	 * The timer runs while the view is attached; the first tick comes after 1 s, then every 3 s.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check keeps a repeated attach from starting a second timer.
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer();
			autoScrollTimer.scheduleAtFixedRate(
					new WechatPayAutoScrollTask(this), 1000, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			// A cancelled Timer cannot be scheduled again, so it is dropped and the next attach
			// creates a new one.
			autoScrollTimer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * set images
	 */
	public void setImages(Context context, int[] imgIdArray) {
		// Null or empty input keeps the current pages and dots.
		if (imgIdArray == null || imgIdArray.length == 0) {
			return;
		}
		
		dotLayout.removeAllViews();
		// one image do not need page
		if (imgIdArray.length == 1) {
			pageViews = new ImageView[1];
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(imgIdArray[0]);
			pageViews[0] = imageView;
		} else {
			// Example: three images give five slots (last, 1, 2, 3, first) and three dots.
			pageViews = new ImageView[imgIdArray.length + 2];
			dotViews = new ImageView[imgIdArray.length];
			
			// Dot size and margins are in pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(5,5,5,5);

			// add first and last image
			for (int i = 0; i < pageViews.length; i++) {
				ImageView imageView = new ImageView(context);

				if (i == 0) {
					// set last
					imageView.setBackgroundResource(imgIdArray[imgIdArray.length - 1]);
				} else if (i == pageViews.length - 1) {
					// set first
					imageView.setBackgroundResource(imgIdArray[0]);
				} else {
					imageView.setBackgroundResource(imgIdArray[i - 1]);
					dotViews[i - 1] = new ImageView(context);
					// The first dot starts focused, matching the start on slot 1.
					int backgroundResId = i - 1 == 0 ? R.drawable.shape_dot_focus : R.drawable.shape_dot_unfocus;
					dotViews[i - 1].setBackgroundResource(backgroundResId);
					dotLayout.addView(dotViews[i - 1], params);
				}
				pageViews[i] = imageView;
			}
		}
		// Tells the ViewPager to rebuild its pages from the new pageViews.
		adapter.notifyDataSetChanged();
	}

	/**
	 * adapter for ViewPager
	 */
	class WechatQrImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A null or empty pageViews gives zero pages.
			return (pageViews == null || pageViews.length == 0) ? 0 : pageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the prebuilt view itself, so isViewFromObject can match by identity.
			ImageView view = pageViews[position];
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews[position]);
		}
	}
}
