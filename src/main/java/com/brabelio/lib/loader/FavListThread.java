/*
 * Downloads the user's favourite questions page by page on a background thread, storing each page
 * through QuestionFavDao and reporting to the FavListTask it shares its context, page counter and
 * messages with. Messages posted: 0 at start, 2 after each stored page, 1 when finished, -1 on a
 * server error or exception.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QFavList;
import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.util.LogUtil;

class FavListThread extends Thread {
	final FavListTask owner;

	FavListThread(FavListTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.sendMessage(0, "正在下载收藏数据");
		try {
			ApiClient2.init(owner.context);
			while (true) {
				QFavList list = owner.requestFavList();
				if (!owner.isSuccess(list)) {
					LogUtil.error("发现服务器返回的错误" + list.getError_message());
					owner.sendMessage(-1, list.getError_message());
					return;
				}
				QuestionFavDao.insertFavs(list.getList());
				// Counts rows so far on the assumption that earlier pages were full: page 3 with
				// 40 rows gives 40 + 2 × 100 = 240.
				int loaded = list.getList().size() + (owner.page - 1) * 100;
				owner.sendMessage(2, list, loaded, owner.getTotal(list));
				// Pages hold 100 rows; a short page or reaching the total ends the download.
				if (list.getList().size() < 100 || owner.getTotal(list) <= loaded) {
					owner.sendMessage(1);
					return;
				}
				// Moves to the next page only after a full page has been stored, so the next pass
				// counts this page in its total.
				owner.page++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
