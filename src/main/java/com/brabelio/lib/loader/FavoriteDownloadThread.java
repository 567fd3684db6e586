/*
 * Downloads the favorites report list one page of up to 100 at a time and mirrors each page into
 * ReportDao. Each pass requests a page, deletes stored reports with the returned ids, inserts the
 * page and reports status 2. The loop stops with 1 on the last page, returns silently when hasMore
 * is false, or stops with -1 on a server error or exception.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Report;
import com.brabelio.lib.bean.ReportList;
import com.brabelio.lib.util.LogUtil;

/**
 * 收藏数据后台下载线程
 */
class FavoriteDownloadThread extends Thread {

    final ReportListTask task;

    FavoriteDownloadThread(ReportListTask reportlisttask) {
        super();
        task = reportlisttask;
    }

    @Override
    public void run() {
        task.notifyStatus(0, "正在下载收藏数据");
        try {
            ApiClient2.init(task.context);
            ReportList obj;
            do {

                obj = task.requestReportList();
                if (task.checkResult(obj)) {
                    // Builds a comma-separated id list (ids 4, 9 and 12 give "4,9,12"), so stored
                    // rows for this page are removed before insertAll adds them again.
                    String before_ids = "";
                    for (int i = 0; i < obj.getList().size(); i++) {
                        if (before_ids.length() == 0) {
                            before_ids += ((Report) obj.getList().get(i)).getId();
                        } else {
                            before_ids += "," + ((Report) obj.getList().get(i)).getId();
                        }
                    }
                    if (before_ids.length() > 0) {
                        com.brabelio.lib.dao.ReportDao.deleteByIds(before_ids);
                    }
                    com.brabelio.lib.dao.ReportDao.insertAll(obj.getList());
                    // Status 2 carries the page, the count loaded so far and the total; on page 3
                    // with 40 items, that count is 40 + 2*100 = 240.
                    task.notifyStatus(2, obj, obj.getList().size() + (task.page - 1) * 100, task.getTotal(obj));
                    // A short page or a reached total ends the loop; for example, with a total of
                    // 250 the pages hold 100, 100 and then 50, and the third page stops it.
                    if (obj.getList().size() < 100 || task.getTotal(obj) <= obj.getList().size() + (task.page - 1) * 100) {
                        task.notifyStatus(1);
                        return;
                    }
                    if (task.hasMore) {
                        task.page++;
                    } else {
                        return;
                    }
                } else {
                    LogUtil.error("发现服务器返回的错误" + obj.getError_message());
                    task.notifyStatus(-1, obj.getError_message());
                    return;
                }
            } while (true);
        } catch (Exception exception) {
            exception.printStackTrace();
            task.notifyStatus(-1, "系统运行异常");
            return;
        }
    }
}
