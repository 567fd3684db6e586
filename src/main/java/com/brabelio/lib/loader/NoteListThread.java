/*
 * Pulls note pages until done, storing each page with NoteDao before reporting it. It stops on the
 * last page, on an error, or when autoPage is off.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.NoteList;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.util.LogUtil;

class NoteListThread extends Thread {

	final NoteListLoader owner;

	NoteListThread(NoteListLoader ql) {
		owner = ql;
	}

	@Override
	public void run() {
		owner.sendStatus(0,"正在同步笔记");
		
		try {
			ApiClient2.init(owner.context);
			for( ;; ){
				NoteList result = owner.fetchNoteList();
				if (owner.isValid(result)) {
					NoteDao.insertNotes(result.getList());
					// The loaded count is 100 notes for each earlier page plus this page's size.
					// For example, page 3 with 40 notes gives 2*100+40 = 240.
					owner.sendPagedResult(owner.pageWhat, result, (owner.page - 1) * 100 + result.getList().size(), owner.getTotal(result));
					
					// Finishes on a short page or once loaded reaches total. For example, with a
					// total of 300, page 2 with 100 notes gives 200 and continues, while page 3
					// with 100 notes gives 300 and stops with code 1.
					if( result.getList().size() < 100 || owner.getTotal(result) <= (owner.page - 1) * 100 + result.getList().size() ){
						owner.sendCode(1);
						break;
					}
					if( owner.autoPage ){
						owner.page ++;
					}else{
						break;
					}
				} else {
					LogUtil.error("发现服务器返回的错误"
							+ result.getError_message());
					owner.sendStatus(-1,result.getError_message());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendStatus(-1,"系统运行异常");
		}
	}
}
