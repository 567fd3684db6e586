/*
 * Builds a share page. It takes the share text and link from intent extras and falls back to
 * config values when an extra is empty or missing. It then shows the text, app name and background
 * image, copies the text to the clipboard and wires the URL, image and QR click listeners. Finally
 * it starts writing a QR image on a background thread. setCaptureMode and setShareBarVisible hide
 * or show both buttons together.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.StringUtils;

import java.io.File;

@SuppressLint("NewApi")
public class ShareActivity extends BaseActivity {
    ImageView qrCodeView;
    RelativeLayout helpLayout;
    String shareContent;
    String backgroundPath;
    String shareLink;
    private Button captureButton;
    private Button urlButton;
    private TextView contentView;
    private TextView appNameView;
    private ImageView backgroundView;
    private ImageLoader imageLoader = new ImageLoader();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        shareContent = getIntent().getStringExtra("shareContent");
        String shareUrl = getIntent().getStringExtra("shareUrl");
        // An empty or missing "shareContent" extra falls back to the "share_content" config value.
        shareContent = StringUtils.isEmpty(shareContent) ? ConfigDao.getConfigValue("share_content") : shareContent;
        backgroundPath = StringUtils.isEmpty("") ? ConfigDao.getConfigValue("share_background") : "";
        // An empty or missing "shareUrl" extra falls back to the "share_url" config value.
        shareLink = StringUtils.isEmpty(shareUrl) ? ConfigDao.getConfigValue("share_url") : shareUrl;
        qrCodeView = (ImageView) this.findViewById(R.id.create_qr_iv);

        backgroundView = (ImageView) this.findViewById(R.id.share_background);
        helpLayout = (RelativeLayout) this.findViewById(R.id.help_layout);
        contentView = (TextView) this.findViewById(R.id.share_content);
        appNameView = (TextView) this.findViewById(R.id.app_name_msg);
        // The help overlay is shown whenever the page opens.
        helpLayout.setVisibility(View.VISIBLE);
        captureButton = (Button) this.findViewById(R.id.btn_share_cap);
        urlButton = (Button) this.findViewById(R.id.btn_share_url);
        contentView.setText(shareContent);
        String appName = AppInstallUtil.getAppName(context);
        appNameView.setText(appName);
        imageLoader.display (backgroundPath, backgroundView);

        // The share text is copied to the clipboard as soon as the page opens, before the user
        // taps anything.
        AppUtil.copyToClipboard(context, shareContent);
        urlButton.setOnClickListener(new ShareWebClickListener(this));

        captureButton.setOnClickListener(new ShareImageClickListener(this));
        qrCodeView.setOnClickListener(new ShareClickListener2(this));

        generateQrCode();
    }

    /**
     * Shows or hides the two share buttons.
     */
    void setShareBarVisible(boolean visible) {
        captureButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        urlButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * In capture mode the share buttons are hidden, so the screenshot holds only the share
     * content.
     */
    void setCaptureMode(boolean capture) {
        setShareBarVisible(!capture);
    }

    public void generateQrCode() {
        String saveDirectory = getSaveDirectory(this);
        // The current time in milliseconds is part of the name, so each call writes a new file,
        // for example qr_<millis>.jpg in the save directory, instead of overwriting an earlier
        // one.
        final String filePath = saveDirectory + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // Runs off the UI thread; any view change made by ShareLogoTask has to be posted back to
        // the main thread.
        new Thread(new ShareLogoTask(this, filePath)).start();
    }

    /**
     * Uses the app's external files directory when external storage is mounted and that directory
     * is non-null. Otherwise it uses the internal files directory, so the result is always a
     * usable path.
     */
    private String getSaveDirectory(Context context) {
        final String dir;
        // 先判断外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                dir = file.getAbsolutePath();
            } else {
                dir = context.getFilesDir().getAbsolutePath();
            }
        } else {
            dir = context.getFilesDir().getAbsolutePath();
        }
        return dir;
    }
}
