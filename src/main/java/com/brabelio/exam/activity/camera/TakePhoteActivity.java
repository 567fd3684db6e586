/*
 * Pass-through activity. On first creation it starts the system image-capture intent for a result;
 * when that result returns, it copies the result code and data intent to its own result and
 * closes.
 */
package com.brabelio.exam.activity.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brabelio.lib.util.AppUtil;

/**
 * Opened by the scan icon on the home screen. It hands over to the device camera and passes the
 * camera's result (the photo in the "data" extra) back to whoever started it.
 */
public class TakePhoteActivity extends Activity {

    static final int REQUEST_TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity was re-created after the capture was already
        // launched, so the capture is not started twice; the pending result still arrives in
        // onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            AppUtil.showToast(this, "未发现可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            setResult(resultCode, data);
            finish();
        }
    }
}
