/*
 * Renders one answer option as a composite view: an icon checkbox plus an ImageTextView label,
 * both inflated from a layout. A theme constant selects two things. One is the option icon, found
 * by a drawable name built from the option key and a theme word. The other is the pair of label
 * colours, and the label takes one of them from the inner checkbox's checked state each time
 * applyTextColor runs. Taps on the root, label or checkbox all go to one shared handler. setResult
 * swaps the icon for a true or false mark until the icon is rebuilt.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.config.Constants;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.ResourceUtil;

public class ImageCheckBox extends LinearLayout {

	
	/**
	 * Kept in step with the inner checkbox's enabled state by setEnabled; nothing in this class
	 * reads it.
	 */
	boolean enabled = true;
    /**
     * A colour resource id, resolved through getResources().getColor in applyTextColor, whereas
     * checkedTextColor already holds an ARGB int.
     */
    private int defaultTextColorRes = 0;
    private int checkedTextColor = 0;
	private int theme = 0;
	private String optionKey = null;
	CheckBox checkBox;
	/**
	 * Copy of the checked state that isChecked returns; only setChecked updates it, so a change
	 * made directly on checkBox does not show up here.
	 */
	boolean checked = false;
	private ImageTextView textView;
	private LinearLayout rootLayout;
	
	CheckBoxClickListener clickListener;
	
	/**
	 * One listener, built with this view, set on the root, label and checkbox, so a tap anywhere
	 * on the option reaches the same handler.
	 */
	private OnClickListener clickHandler = new ImageCheckBoxClickListener(this);

	public ImageCheckBox(Context context) {
		super(context);
		init();
	}

	public ImageCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		// Inflates into this LinearLayout, so the ids below are found among the new children.
		inflate(getContext(), R.layout._view_imagecheckbox, this);
		
        // Starts with the THEME_DEFAULT colour pair; setTheme overwrites both.
        this.defaultTextColorRes = R.color.question_option_default_d;
        this.checkedTextColor = Color.parseColor("#ff18b4ed");
		
		this.checkBox = (CheckBox) this.findViewById(R.id.checkbox_image);
		this.textView = (ImageTextView) this.findViewById(R.id.checkbox_text);
		this.rootLayout = (LinearLayout) this.findViewById(R.id.checkbox_root);
		
		this.rootLayout.setOnClickListener(this.clickHandler);
		this.textView.setOnClickListener(this.clickHandler);
		this.checkBox.setOnClickListener(this.clickHandler);
		
		
		// Colours the label from the checkbox's initial state as set by the layout.
		applyTextColor();
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		this.checkBox.setEnabled(enabled);
		
		applyTextColor();
	}

	/**
	 * refreshIcon runs first and lowercases optionKey, so setOption must already have been called
	 * or a NullPointerException is thrown. A theme that matches no branch keeps the previous
	 * colours, while refreshIcon falls back to the "default" icon set. Night is the only branch
	 * that also switches the default colour resource.
	 */
	@SuppressLint("ResourceAsColor")
	public void setTheme(int theme) {
		this.theme = theme;
		
		this.refreshIcon();
        if (theme == Constants.THEME_DEFAULT) {
        	this.setTextColors(R.color.question_option_default_d,  Color.parseColor("#ff18b4ed"));//选中的颜色
        } else if (theme == Constants.THEME_RETRO) {
        	this.setTextColors(R.color.question_option_default_d,  Color.parseColor("#ffb29b7a"));
        } else if (theme == Constants.THEME_EYE_CARE) {
        	this.setTextColors(R.color.question_option_default_d,  Color.parseColor("#ff61a6bd"));
        } else if (theme == Constants.THEME_FRESH) {
        	this.setTextColors(R.color.question_option_default_d,  Color.parseColor("#ff77af8a"));
        } else if (theme == Constants.THEME_SOFT) {
        	this.setTextColors(R.color.question_option_default_d,  Color.parseColor("#ffa18aad"));
        } else if (theme == Constants.THEME_NIGHT) {
        	this.setTextColors(R.color.question_option_default_n,  Color.parseColor("#ff686f96"));
        }
	}

	/**
	 * An overload taking this module's callback type: it only stores the callback in clickListener
	 * and leaves the internal OnClickListener on the child views in place.
	 */
	public void setOnClickListener(CheckBoxClickListener cbcl) {
		this.clickListener = cbcl;
	}

	/**
	 * Stores the key and then rebuilds the icon, so this is where the themed icon for the option
	 * key is first chosen.
	 */
	public void setOption(String optionkey, String text) {
		this.textView.setText(text);
		this.optionKey = optionkey;
	
		this.refreshIcon();
	}
	
	/**
	 * Replaces the option icon with the large t drawable for true or the f drawable for false,
	 * using night artwork for THEME_NIGHT and day artwork for every other theme; the next
	 * setOption or setTheme restores the option icon through refreshIcon.
	 */
	public void setResult(boolean result) {
		if (result) {
			if (this.theme == Constants.THEME_NIGHT) { // 夜间
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_t_n_big, 0, 0, 0);
			} else { // 白天
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_t_d_big, 0, 0, 0);
			}
		} else {
			if (this.theme == Constants.THEME_NIGHT) { // 夜间
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_f_n_big, 0, 0, 0);
			} else {
				checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kaoshi_exercise_option_f_d_big, 0, 0, 0);
			}
		}
	}

	/**
	 * Builds a drawable name from the lowercased option key and a theme word, e.g. key "B" with
	 * THEME_NIGHT gives exercise_option_b_yejian_big; a theme that matches no branch uses
	 * "default".
	 */
	private void refreshIcon() {
		String themeName = "default";
        if (theme == Constants.THEME_DEFAULT) {
        	themeName = "default";
        } else if (theme == Constants.THEME_RETRO) {
        	themeName = "huaijiu";
        } else if (theme == Constants.THEME_EYE_CARE) {
        	themeName = "huyan";
        } else if (theme == Constants.THEME_FRESH) {
        	themeName = "qingxin";
        } else if (theme == Constants.THEME_SOFT) {
        	themeName = "roumei";
        } else if (theme == Constants.THEME_NIGHT) {
        	themeName = "yejian";
        }
		
		String name = "exercise_option_" + optionKey.toLowerCase() + "_" + themeName + "_big";

		int rid = ResourceUtil.getDrawableId(this.getContext(), name);
		// A zero id counts as not found, so the generic zz icon for the same theme is tried before
		// giving up.
		if (rid == 0) {
			name = "exercise_option_" + "zz" + "_" + themeName + "_big";
			rid = ResourceUtil.getDrawableId(this.getContext(), name);
		}
		if (rid != 0) {
			Drawable checkMarkDrawable = getResources().getDrawable(rid);
			this.checkBox.setCompoundDrawablesWithIntrinsicBounds(checkMarkDrawable, null, null, null);
		} else {
			LogUtil.error("资源查找失败: " + name);
		}
	}

	public interface CheckBoxClickListener {
		public void onCheckBoxClick(ImageCheckBox cbcl);
	}
	
	public void setTextSize(int unit, float size) {
		this.textView.setTextSize(unit, size);
	}

	/**
	 * Updates the copied field and the inner checkbox but does not call applyTextColor, so the
	 * label colour changes only on the next setEnabled, setTextColors or setTheme.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		this.checkBox.setChecked(checked);
	}
	
	public void setTextColor(ColorStateList colors) {
		this.textView.setTextColor(colors);
	}
	
	public void setTextColors(int defaultTextColorRes, int checkedTextColor) {
		LogUtil.error("Imagecheckbox init textcolor:" +defaultTextColorRes + " -> " + checkedTextColor);
		
		this.defaultTextColorRes = defaultTextColorRes;
		this.checkedTextColor = checkedTextColor;
		
		applyTextColor();
	}
	
    /**
     * Reads the inner CheckBox rather than the checked field, and uses the stored ARGB colour when
     * it is checked or resolves the default colour resource otherwise.
     */
    final void applyTextColor() {
        LogUtil.error("Imagecheckbox set textcolor:" +this.checkedTextColor);

    	if (this.checkBox.isChecked()) {
    		this.textView.setTextColor(this.checkedTextColor); // 选中的颜色
    	} else {
    		this.textView.setTextColor(getResources().getColor(this.defaultTextColorRes));
    	}
    }

	public boolean isChecked() {
		return this.checked;
	}
	
	/**
	 * Forwards to the label, whose setOnImageClickListener re-renders its text before storing the
	 * listener.
	 */
	public void setOnImageClickListener(ImageTextView.ImageClickListener imageClickListener) {
		this.textView.setOnImageClickListener(imageClickListener);
	}
}
