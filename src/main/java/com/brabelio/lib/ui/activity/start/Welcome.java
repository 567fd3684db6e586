/*
 * Splash page that inflates its layout, shows the start image named by getPicName, and then calls
 * onInitData. Subclasses load their data there and decide when to move on, using setProcessInfo
 * for progress text. The views are looked up before showPic and onInitData because both use them.
 */
package com.brabelio.lib.ui.activity.start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;

import java.io.File;

/**
 * 启动页：显示启动图片和进度文字，然后由子类在 onInitData 中加载数据并决定何时进入下一页。
 */
public abstract class Welcome extends BaseActivity {

	/** 内置的启动图片名称 */
	protected static final String DEFAULT_PIC = "main";

	private ImageView picView;
	private TextView processView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		this.picView = (ImageView) findViewById(R.id.welcome_main_pic);
		this.processView = (TextView) findViewById(R.id.welcome_process_info);
		showPic(getPicName());
		onInitData();
	}

	/**
	 * "main" 显示内置图片，其他名称为 getFilesDir() 中下载好的图片文件；文件读不出时也显示内置图片。
	 */
	private void showPic(String picName) {
		Bitmap bitmap = null;
		// A null name or the built-in name skips the file lookup. Only other names are read from
		// the app's files folder.
		if (picName != null && !DEFAULT_PIC.equals(picName)) {
			File file = new File(getFilesDir(), picName);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		}
		// decodeFile gives null for a file it cannot read, so such a file falls back to the
		// built-in image.
		if (bitmap != null) {
			this.picView.setImageBitmap(bitmap);
		} else {
			this.picView.setImageResource(R.drawable.main);
		}
	}

	/**
	 * 显示启动进度文字
	 */
	protected void setProcessInfo(String info) {
		this.processView.setText(info);
	}

	/**
	 * 启动图片名称
	 */
	protected String getPicName() {
		// Subclasses override this to return the name of a file in getFilesDir().
		return DEFAULT_PIC;
	}

	/**
	 * 启动页显示后加载数据
	 */
	protected abstract void onInitData();
}
