/*
 * Shows one image full screen and zoomable, using the path from the "image_path" extra. The path
 * is loaded as a Bitmap through ResourceUtil and set on a SubsamplingScaleImageView. An empty path
 * or a failed load shows a warning toast and finishes. Tapping the image goes to a close listener.
 */
package com.brabelio.exam.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brabelio.exam.R;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

public class ImageShowerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.imageshower);

        String imagePath=getIntent().getStringExtra("image_path");

        if(StringUtils.isEmpty(imagePath)){
            AppUtil.showToastWithImage(this.getApplicationContext(),"参数错误", R.drawable.icon_toast_warning_white);
            finish();
            // The return stops onCreate after finish(), so no load is tried for an empty path.
            return;
        }

		SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.main_image);

        // A null bitmap means the load failed, and the check below ends the screen.
        Bitmap bitmap=ResourceUtil.getBitmap(imagePath);


       if(bitmap==null){
           AppUtil.showToastWithImage(this.getApplicationContext(),"图片丢失", R.drawable.icon_toast_warning_white);
           finish();
           return;
       }

		imageView.setImage(ImageSource.bitmap(bitmap));
	    imageView.setOnClickListener(new ImageShowerCloseClickListener(this));

	}

}
