/*
 * Handles the completion of one category's question download and chains the downloads, so
 * categories are fetched one at a time through the shared fields of DownloadService. Each
 * completion bumps the service's counter, removes the category from the pending list, and sends a
 * percentage and a message to updateProgress and to the optional listener. It then starts the next
 * pending category or, when none remain, saves the service's downloadKey preference as true. All
 * instances read and write the same service fields.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.util.PrefsUtils;

import java.text.DecimalFormat;

class CategoryDownloadCallback implements QuestionListLoader.Callback {
    final Category category;
    final DownloadService service;

    CategoryDownloadCallback(DownloadService service, Category category) {
        this.service = service;
        this.category = category;
    }

    @Override
    public void onStart() {
        service.isDownloading = false;
        service.downloadCount++;
        // The counter is raised and the category removed before the percentage is computed, so the
        // category just finished counts as done.
        service.categories.remove(category);

        DecimalFormat fnum = new DecimalFormat("0.00");
        // Percent is done / (done + remaining). For example, 3 done with 1 left gives 3 * 100 / 4
        // = 75.0, and updateProgress gets 75. The counter was just raised, so the denominator is
        // at least 1.
        float fpercent = service.downloadCount * 100.0F / (service.downloadCount + service.categories
                .size());

        service.updateProgress((int) fpercent, "分类[" + category.getName() + "]下载解压完成");
        // Progress is reported only when a listener is registered.
        if (service.listener != null) {
            service.listener.onProgress(fpercent);
        }
        String percent = "<font color='red'>" + fnum.format(fpercent) + "%" + "</font>";
        if (service.listener != null) {
            service.listener.onMessage("分类[" + category.getName() + "]下载解压完成");
        }
        if (service.categories.size() > 0) {
            // The new head of the list is handed to downloadCategory, which continues the chain
            // one category at a time.
            service.downloadCategory(service.categories.get(0));
        } else {
            if (service.listener != null) {
                service.listener.onMessage("全部解压完成,数据存放于手机内存（SD卡)中以节省流量。");
            }
            PrefsUtils.saveBoolean(service.appContext, service.downloadKey, true);
        }
    }

    @Override
    public void onQuestions(QuestionList list, int total, int page) {
    }

    @Override
    public void onStart(String msg) {
        if (service.listener != null) {
            service.listener.onMessage("分类[" + category.getName() + "]" + "开始解压");
        }
    }

    @Override
    public void onError(String error) {
        // A failure is counted toward downloadCount, but the category stays in the pending list
        // and no next download is started here.
        service.downloadCount++;
        if (service.listener != null) {
            service.listener.onMessage(error);
        }
        service.isDownloading = false;
    }


}
