/*
 * Downloads one category's questions page by page from QuestionListLoader and replaces the local
 * copy. The first successful page deletes the category's stored questions. Each page is inserted
 * and reported with code 2 plus a running count and the total, and code 1 marks the end. Without
 * autoPage only the loader's current page is fetched, and owner.page is updated in place as pages
 * advance.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

class QuestionDownloadThread extends Thread {
	final QuestionListLoader owner;

	QuestionDownloadThread(QuestionListLoader paramQuestionListLoader) {
		owner = paramQuestionListLoader;
	}

	@Override
	public void run() {
		QuestionList localList = null;
		int i = 0;
		owner.sendMessage(0, "正在解压题库");
		try {
			ApiClient2.init(owner.context);
			// 自动翻页下载会替换整个分类，因此总是从第一页开始
			if (owner.autoPage) {
				owner.page = 1;
			}
			while (true) {
				localList = owner.fetchQuestions();

				if (!owner.isSuccess(localList)) {
					break;
				}

				// Deleting only before the first insert lets later pages append. A failed first
				// fetch leaves the stored rows untouched.
				if (i == 0) {
					QuestionDao
							.deleteByCat(owner.categoryId);
				}
				i++;
				QuestionDao.insertAll(localList.getList());
				// The running count assumes 100 rows per page: page 3 with 100 rows reports 100 +
				// 2 * 100 = 300.
				owner.sendMessage(2, localList, localList.getList().size()
						+ (owner.page - 1) * 100, owner.getTotalCount(localList));
				// Download stops on a short page or once the total is reached. With a total of
				// 250, page 3 holds 50 rows, and since 50 < 100 code 1 is sent.
				if (localList.getList().size() < 100
						|| owner.getTotalCount(localList) <= localList
								.getList().size()
								+ (owner.page - 1)
								* 100) {
					owner.sendMessage(1);
				} else {
					// 自动翻页时继续下载下一页
					if (owner.autoPage) {
						owner.page += 1;
						continue;
					}
				}
				// Without autoPage, a full page with more remaining returns here without sending
				// code 1.
				return;
			}
			// This is reached only through the break, when a fetch fails on any page, including
			// after earlier pages were already inserted.
			LogUtil.error("发现服务器返回的错误" + localList.getError_message());
			owner.sendMessage(-1, localList.getError_message());
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}

}
