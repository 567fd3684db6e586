/*
 * Persists each fetched notice list through NoticeDao, then shows every notice in list order
 * through NoticeService. Start messages and errors are ignored.
 */
package com.brabelio.exam.service;

import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.bean.NoticeList;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.loader.NoticeListLoader;

class NoticeListCallback implements NoticeListLoader.Callback {

    final NoticeService service;
    NoticeListCallback(NoticeService service) {
        this.service = service;
    }

    @Override
    public void onStart(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onNotices(NoticeList list) {
        // Notices are stored before any of them is shown.
        NoticeDao.insertNotices(list.getList());
        for (Notice notice : list.getList()) {
            service.showNotice(notice);
        }
    }
}
