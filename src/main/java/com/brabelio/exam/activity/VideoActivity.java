/*
 * Reads the "videoapp" config value as a package name and a download URL separated by a pipe. The
 * download button then either launches that package when it is installed, or downloads it with a
 * new DownloadManager whose results go to VideoDownloadCallback.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.DownloadManager;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

public class VideoActivity extends com.brabelio.lib.ui.BaseActivity{

    private ImageView downloadButton;
    private String packageName;
    private String packageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        String config = ConfigDao.getConfigValue("videoapp");
        // split takes a regex, so the pipe is escaped. For "a.b|x" the parts are "a.b" and "x",
        // and any later parts are ignored. With fewer than two parts both fields stay null, and
        // downloadVideo stops at the empty-URL toast.
        String[] parts = config.split("\\|");
        if(parts.length >= 2) {
            packageName = parts[0];
            packageUrl = parts[1];
        }
        LogUtil.error("videoapp="+ config);
        LogUtil.error("packageName="+ packageName);
        LogUtil.error("packageUrl="+ packageUrl);
        downloadButton = (ImageView) this.findViewById(R.id.btn_download_video);
        downloadButton.setOnClickListener(new VideoDownloadClickListener(this));
    }


    final void downloadVideo() {
        if(StringUtils.isEmpty(packageUrl)) {
            Toast.makeText(appContext, "下载地址错误", Toast.LENGTH_SHORT).show();
            return ;
        }

        String url = packageUrl;
        // An installed package is launched rather than downloaded again.
        if(AppInstallUtil.isInstalled(appContext, packageName)) {
            AppInstallUtil.launchApp(this, packageName);
        } else {
            DownloadManager manager = new DownloadManager(VideoActivity.this);
            manager.setListener(new VideoDownloadCallback(this));
            // The package name serves as the file name passed to the download.
            manager.download(url, packageName, VideoActivity.this);
        }
    }

}
