/*
 * Unzips a resource archive on a background thread into the resource directory under the app's
 * files directory. It shows a toast for success or failure and then deletes the archive.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.FileNameUtil;
import com.brabelio.lib.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;

class ResourceUnzipThread extends Thread {
    final AdvanceSettingActivity activity;
    final String filePath;

    ResourceUnzipThread(AdvanceSettingActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        LogUtil.debug("开始初始化资源文件,解压进行中.");
        FileInputStream inputStream;

        try {
            inputStream = new FileInputStream(filePath);
            // The target directory is filesDir joined with the resource directory name taken from
            // the application context.
            String dirPath = activity.getFilesDir().getAbsolutePath() + File.separator + activity.appContext.getResourceDirName();
            LogUtil.error("解压的目录:" + dirPath);
            // 解压到目标目录
            if (FileNameUtil.unzip(inputStream, dirPath)) {
                AppUtil.showToast(activity.appContext, "资源文件更新成功");
            } else {
                AppUtil.showToast(activity.appContext, "资源文件更新失败");
            }

            // 删除zip文件
            FileNameUtil.deleteFile(filePath);
        } catch (Exception e) {
            // Any exception, such as a missing archive, skips the deletion of the zip file and
            // only shows an error toast.
            LogUtil.error("解压错误");
            AppUtil.showToast(activity.appContext, "资源文件更新出错");
            e.printStackTrace();
        }

        LogUtil.debug("解压文件结束...");
    }
}
