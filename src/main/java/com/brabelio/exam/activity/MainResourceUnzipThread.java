/*
 * Background thread that extracts a downloaded resource archive into a folder under the app's
 * internal files directory, named by the context's resource directory name. Successful extraction
 * records "resource_downloaded" as true in preferences. The archive is then deleted, and any
 * exception is logged.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.FileNameUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;

import java.io.File;
import java.io.FileInputStream;

class MainResourceUnzipThread extends Thread
{
    final MainActivity activity;
    final String path;

    MainResourceUnzipThread(MainActivity activity, String path)
    {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run()
    {
        LogUtil.debug("开始初始化资源文件,解压进行中.");
        try {
            FileInputStream fis = new FileInputStream(path);
            String targetDir = activity.getFilesDir().getAbsolutePath() + File.separator + activity.context.getResourceDirName();
            LogUtil.error("解压的目录:" + targetDir);
            // The preference flag is set only when unzip reports success.
            if (FileNameUtil.unzip(fis, targetDir)) {
                PrefsUtils.putBoolean(activity.context, "resource_downloaded", true);
                LogUtil.error("资源文件更新成功");
            }
            // Deletion also runs after an unsuccessful unzip, but is skipped when an exception is
            // thrown earlier in this block.
            FileNameUtil.deleteFile(path);
        } catch (Exception e) {
            LogUtil.error("解压错误");
            e.printStackTrace();
        }
        LogUtil.debug("解压文件结束...");
    }
}
