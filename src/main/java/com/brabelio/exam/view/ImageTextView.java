/*
 * Displays question text with inline markup by turning it into a SpannableString. render first
 * strips sub, sup and u tags and records span ranges for them. It then matches [name.ext] image
 * references against files under the app's files directory, and {n_m} codes against bundled icon
 * drawables. Last, it applies every recorded range. Images not yet on disk are requested through
 * an ImageTask, and rebuildSpans loads images into the current text again. A shared
 * LinkTouchMethod passes taps on clickable image spans, with the image's local path, to the
 * registered ImageClickListener.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ImageTask;
import com.brabelio.lib.util.DisplayUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageTextView extends TextView {
	/**
	 * Working copy of the raw text that replaceTag rewrites in place; every span offset refers to
	 * this rewritten string, not to the string passed to setText.
	 */
	private String text;
	private ImageClickListener imageClickListener;
	/**
	 * Spans waiting to be applied, with their offsets; setText clears the list, while render and
	 * rebuildSpans add to it.
	 */
	private ArrayList<SpanEntry> spans = new ArrayList<SpanEntry>();

	public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// text is still null at this point, so render only installs the movement method and
		// returns.
		this.render();
	}

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.render();
	}

	public ImageTextView(Context context) {
		super(context);
		this.render();
	}

	/**
	 * The String overload: super.setText shows the raw text first, then render replaces it through
	 * setText(CharSequence), which resolves to TextView's overload rather than calling this method
	 * again.
	 */
	public void setText(String text) {
		super.setText(text);
		if (this.spans != null) {
			this.spans.clear();
		}
		this.text = text;
		LogUtil.error("image text view:" + text);
		this.render();
	}

	private void render() {
		this.setMovementMethod(LinkTouchMethod.getInstance());

		if (StringUtils.isEmpty(this.text)) {
			return;
		}

		// Tags are removed before images and icon codes are matched, so those matches take their
		// offsets from the final text; in the other order each removed tag would shift the image
		// spans.
		replaceTag("((sub)|(sup)|(u))");

		loadImages();
		initQtype();

		SpannableString spannableString = new SpannableString(text);

		for (int i = 0; i < spans.size(); i++) {
			SpanEntry se = spans.get(i);
			// A range that falls outside the text is logged and skipped, instead of letting
			// setSpan throw.
			if (se.start < text.length() && se.start >= 0 && se.end <= text.length()) {
				spannableString.setSpan(se.span, se.start, se.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				LogUtil.error("imagetextview continue:" + text.length() + " -> " + se.end);
			}
		}

		setText(spannableString);
	}
	
	private void initQtype() {
		LogUtil.error("image:start " + text);
		// Matches codes such as {12_3}; group 1 is "12_3", which builds the drawable name
		// icon_qtype_12_3.
		Pattern pattern = Pattern.compile("\\{((\\d+?)_(\\d+?))\\}");
		Matcher matcher = pattern.matcher(this.text);

		while (matcher.find()) {
			String qtype = matcher.group(1);
			LogUtil.error("image:find " + qtype);
			try {
				BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(ResourceUtil.getDrawableId(getContext(), "icon_qtype_" + qtype));
				// Icon height is the text size minus 2dp, and the width keeps the aspect ratio:
				// with a 42px text size at 3x density, h is 36, so a 60x30 icon becomes 72x36.
				float h = this.getTextSize() - DisplayUtil.dpToPx(getContext(), 2.0f);
				LogUtil.error("image:h " + h);
				float wh = drawable.getIntrinsicWidth() * h / drawable.getIntrinsicHeight();
				LogUtil.error("image:w " + wh);
				drawable.setBounds(0, 0, (int) wh, (int) h);
				
				CenteredImageSpan span = new CenteredImageSpan(drawable);
				this.spans.add(new SpanEntry(span, matcher.start(), matcher.end()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs loadImages on the current text again, so images that are now on disk gain spans, then
	 * applies every stored entry; unlike render, it does not parse tags or icon codes again.
	 */
	final void rebuildSpans() {
		// 使用文件
		loadImages();

		SpannableString spannableString = new SpannableString(text);

		for (int i = 0; i < spans.size(); i++) {
			SpanEntry se = spans.get(i);
			spannableString.setSpan(se.span, se.start, se.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		setText(spannableString);
	}

	private class SpanEntry {
		int start, end;
		Object span;

		public SpanEntry(Object span, int start, int end) {
			this.start = start;
			this.end = end;
			this.span = span;
		}
	}

	public interface ImageClickListener {
		public void onImageClick(String src);
	}

	/**
	 * Public and non-static, so it reads the outer view's imageClickListener when tapped; a
	 * listener set after the span was made is still used.
	 */
	public class ClickableImageSpan extends ImageSpan {
		private String imagePath;

		public ClickableImageSpan(Drawable drawable, String loadImage) {
			super(drawable);
			imagePath = loadImage;
			Log.e("ClickableImageSpan", "loadImage:" + loadImage);
		}

		/**
		 * Called by LinkTouchMethod on ACTION_UP over the span; with no listener registered, the
		 * tap is ignored.
		 */
		public void onImageTap(View v) {
			Log.e("ClickableImageSpan", "find click event");

			if (imageClickListener != null) {
				imageClickListener.onImageClick(imagePath);
			}
		}
	}
	
	private class CenteredImageSpan extends ImageSpan { 

	public CenteredImageSpan(Drawable drawable) {
	super(drawable);
	}

	public CenteredImageSpan(Context context,int resource) { 
	super(context, resource); 
	} 

	@Override 
	public void draw( 
			Canvas canvas, 
			CharSequence text, 
			int start, 
			int end, 
			float x, 
			int top, 
			int y,
			int bottom, 
			Paint paint) 
			{ 
		Drawable b = getDrawable(); 
		// Saving and restoring around the translate keeps the canvas offset from leaking into
		// later drawing.
		canvas.save();


		// centre the drawable vertically on the text line
		Paint.FontMetricsInt pfm=paint.getFontMetricsInt();
		// line is 2y + descent, so transY works out to y + (ascent + descent)/2 - height/2. With y
		// 100, ascent -40, descent 10 and a drawable 30px high: line is 210 and transY is 85 - 15
		// = 70, which places the drawable over 70..100, centred on 85.
		int line = y + pfm.descent + y;
		int transY = (pfm.ascent + line) / 2 - b.getBounds().bottom / 2;
		
		
		canvas.translate(x, transY);
		b.draw(canvas); 
		canvas.restore(); 
			} 
	}

	/**
	 * Handles one tag per call, then recurses until none is left. With tagName ((sub)|(sup)|(u)),
	 * group 1 is the tag name, groups 2-4 are the alternatives and group 5 is the content.
	 * Matching ignores case and the content is matched lazily.
	 */
	private void replaceTag(String tagName) {
		Pattern tagPattern = Pattern.compile("<" + tagName + ">(.+?)</" + tagName + ">", Pattern.CASE_INSENSITIVE);
		Matcher tagMatcher = tagPattern.matcher(this.text);

		if (tagMatcher.find()) {
			String tagContent = tagMatcher.group(5);

			// Whitespace-only content drops the whole element and records no span.
			if (tagContent == null || tagContent.trim().length() == 0) {
				this.text = this.text.substring(0, tagMatcher.start()) + this.text.substring(tagMatcher.end(), this.text.length());
			} else {

				int start = tagMatcher.start();
				int end = tagMatcher.end();
				int contentLen = tagContent.length();

				String tag = tagMatcher.group(1);

				LogUtil.error("pattern:1:" + this.text);
				LogUtil.error("pattern:" + start + " -> " + end + " -> " + contentLen);
				// Keeps the text before the tag, the content and the text after the closing tag;
				// for "x<sup>2</sup>+1" the match starts at 1, the text becomes "x2+1" and the
				// content covers 1..2.
				this.text = this.text.substring(0, tagMatcher.start()) + this.text.substring(tagMatcher.start() + ("<" + tag + ">").length(), tagMatcher.start() + ("<" + tag + ">").length() + tagContent.length()) + this.text.substring(tagMatcher.end(), this.text.length());
				LogUtil.error("pattern:2:" + this.text);

				// The old match start is where the content now begins, so it marks the range
				// start; superscript and subscript text is also shrunk to 0.6 of its size.
				if (tag.equalsIgnoreCase("sup")) {
					this.spans.add(new SpanEntry(new SuperscriptSpan(), tagMatcher.start(), tagMatcher.start() + tagContent.length()));
					this.spans.add(new SpanEntry(new RelativeSizeSpan(0.6f), tagMatcher.start(), tagMatcher.start() + tagContent.length()));
				} else if (tag.equalsIgnoreCase("sub")) {
					this.spans.add(new SpanEntry(new SubscriptSpan(), tagMatcher.start(), tagMatcher.start() + tagContent.length()));
					this.spans.add(new SpanEntry(new RelativeSizeSpan(0.6f), tagMatcher.start(), tagMatcher.start() + tagContent.length()));
				} else if (tag.equalsIgnoreCase("u")) {
					this.spans.add(new SpanEntry(new UnderlineSpan(), tagMatcher.start(), tagMatcher.start() + tagContent.length()));
				}
			}

			// The recursion goes as deep as there are tags, since each call removes one.
			this.replaceTag(tagName);
		}
	}

	/**
	 * A LinkMovementMethod that also reacts to ClickableImageSpan; one instance, created on first
	 * use, is shared by every ImageTextView.
	 */
	public static class LinkTouchMethod extends LinkMovementMethod {

		private static LinkTouchMethod instance;

		public static LinkTouchMethod getInstance() {
			if (instance == null) {
				instance = new LinkTouchMethod();
			}
			return instance;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Moves the touch point into layout coordinates by taking off padding and adding
				// scroll, so the layout can map it to a character offset.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
				ClickableImageSpan[] image = buffer.getSpans(off, off, ClickableImageSpan.class);
				
				// A ClickableSpan at the offset takes priority over an image span there;
				// ACTION_DOWN only selects the span's range, ACTION_UP fires it, and both return
				// true to consume the event.
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(widget);
					} else if (action == MotionEvent.ACTION_DOWN) {
						Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
					}
					return true;
				} else if (image.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						image[0].onImageTap(widget);
					} else if (action == MotionEvent.ACTION_DOWN) {
						Selection.setSelection(buffer, buffer.getSpanStart(image[0]), buffer.getSpanEnd(image[0]));
					}
					return true;
				} else {
					// Touches away from any span clear the selection and return false, as do other
					// actions such as ACTION_MOVE; the base class's own handling is not called.
					Selection.removeSelection(buffer);
				}
			}

			return false;
		}
	}

	/**
	 * For each [name.ext] reference it loads dir/name.ext, where dir is the files directory plus
	 * the package_runtime preference, which defaults to the app's own package name.
	 */
	private void loadImages() {
		String packageName = PrefsUtils.getString(this.getContext(), "package_runtime", this.getContext().getPackageName());
		String dir = this.getContext().getFilesDir().getAbsolutePath() + File.separator + packageName;
		File dirF = new File(dir);
		if (!dirF.exists()) {
			// mkdir creates only this one directory level.
			dirF.mkdir();
		}
		
		LogUtil.error("image:start " + text);
		// Group 1 is the full name.ext without brackets, e.g. "fig1.png" from "[fig1.png]"; the
		// name cannot contain '['.
		Pattern pattern = Pattern.compile("\\[(([^\\[]+?)\\.(\\w+?))\\]");
		Matcher matcher = pattern.matcher(this.text);

		String appId = ConfigDao.getConfigValueOrDefault("app_id", "");
		String resourceDom = ConfigDao.getConfigValueOrDefault("resource_domain", "res.question-bank.example");

		while (matcher.find()) {
			LogUtil.error("image:find " + matcher.group());
			
			String localFullPath = dir + File.separator + matcher.group(1);
			Bitmap bm = ResourceUtil.loadBitmap(localFullPath);
			if (bm == null) {
				String remoteUrl = (resourceDom.startsWith("http") ? "" : "https://") + resourceDom + "/tiku_img/" + appId + "/Picture/" + matcher.group(1);
				LogUtil.error("image:download start " + remoteUrl);
				ImageTask task = new ImageTask(this.getContext(), remoteUrl);
				task.setListener(new ImageSaveCallback(this, remoteUrl, localFullPath));
				task.submit();
			} else {
				LogUtil.error("image:local find " + localFullPath);
				try {
					BitmapDrawable drawable = new BitmapDrawable(this.getContext().getResources(), bm);

					// Images shorter than the text are scaled up: the width by textSize/height,
					// and the height to textSize plus half the extra line spacing. With a 40px
					// text size, a 50px line height and a 20x10 bitmap, the bounds become 80x45;
					// taller images keep their own size.
					int lineSpacing = (int) (this.getLineHeight() - this.getTextSize());
					float textSize = this.getTextSize();
					if (textSize > drawable.getIntrinsicHeight()) {
						drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * textSize / drawable.getIntrinsicHeight()), lineSpacing / 2 + (int) textSize);
					} else {
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					}

					// The span keeps the local path, which is what the click listener receives.
					ClickableImageSpan span = new ClickableImageSpan(drawable, localFullPath);
					this.spans.add(new SpanEntry(span, matcher.start(), matcher.end()));
				} catch (Exception e) {
					LogUtil.error("image:图片载异常：" + localFullPath);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Re-renders and then stores the listener; spans read the listener from the outer field when
	 * tapped, so they use whichever one is set at that moment.
	 */
	public void setOnImageClickListener(ImageClickListener icl) {
		this.render();
		this.imageClickListener = icl;
	}
}
