/*
 * Background thread for QuestionTagListLoader. It serves tags from QuestionTagDao when allowed.
 * Otherwise it downloads them, replaces every stored tag, marks the preference flag and posts code
 * 1 with a list, or -1 on failure.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.QuestionTagList;
import com.brabelio.lib.dao.QuestionTagDao;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.PrefsUtils;

import java.util.ArrayList;

class TagListTask extends Thread {
	final QuestionTagListLoader owner;

	TagListTask(QuestionTagListLoader paramQuestionTagListLoader) {
		this.owner = paramQuestionTagListLoader;
	}

	@Override
	public void run() {
		QuestionTagList list = null;
		owner.sendMessage(0, "分析中");

		// 首次运行时强制从服务器下载
		if (!PrefsUtils.getBoolean(this.owner.context,
				"have_zhen_ti_count", false)) {
			owner.forceRefresh = true;
		}

		// The local path needs forceRefresh off and at least one stored tag, and it lists tags
		// using the loader's refresh value.
		if ((!this.owner.forceRefresh)
				&& (QuestionTagDao.countTags() > 0)) {
			list = new QuestionTagList();
			list.setList((ArrayList) QuestionTagDao.listTags(this.owner.refresh));
			owner.sendMessage(1, list);
			LogUtil.error("GetQuestionTagsListAsyncTask成功从数据库中取到了数据");
			return;
		}

		try {
			ApiClient2.init(this.owner.context);
			list = owner.requestTagList();

			if (owner.isSuccess(list)) {
				// Stored tags are deleted before the insert, and the flag is written only after
				// the insert returns, so a failure here leaves the flag unset.
				QuestionTagDao.deleteAll();
				QuestionTagDao.insertAll(list.getList());
				PrefsUtils.putBoolean(this.owner.context,
						"have_zhen_ti_count", true);

				// When refresh is false, the reply is read back through listTags(false) instead of
				// using the downloaded list directly.
				if (!this.owner.refresh) {
					QuestionTagList list2 = new QuestionTagList();
					list2.setList((ArrayList) QuestionTagDao.listTags(false));
					owner.sendMessage(1, list2);
				} else {
					owner.sendMessage(1, list);
				}
			} else {
				LogUtil.error("发现服务器返回的错误" + list.getError_message());
				owner.sendMessage(-1, list.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
