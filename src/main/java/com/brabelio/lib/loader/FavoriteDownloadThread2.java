/*
 * Background loop that pages through the practice list for its owning loader. Each page is
 * imported into the local store and reported as progress. The loop stops on the last page, on an
 * error, or after one page when caching is off.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.PracticeList;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.LogUtil;

class FavoriteDownloadThread2 extends Thread {
    final PracticeListLoader owner;

    FavoriteDownloadThread2(PracticeListLoader loader){
        owner=loader;
    }

    @Override
    public void run() {
        owner.sendMessage(0, "正在下载收藏数据");
        try {
            ApiClient2.init(owner.context);
            while (true) {

                PracticeList plist = owner.loadPracticeList();
                if(owner.isSuccess(plist)){
                    PracticeDao.importPractices(plist.getList());
                    QuestionDao.warmUp();
                    // Progress counts the items loaded so far: 40 items on page 3 give
                    // 40+(3-1)*100 = 240.
                    owner.sendResult(2, plist, plist.getList().size()+(owner.pageNo-1)*100, owner.getTotalCount(plist));
                    // Another page is fetched only if this page was full and the total exceeds
                    // what has been loaded. With cacheEnabled false the loop stops after one page
                    // without sending completion code 1.
                    if (plist.getList().size() >= 100 && owner.getTotalCount(plist)>plist.getList().size()+(owner.pageNo-1)*100) {
                        // 仍然需要读取
                        if(owner.cacheEnabled){
                            owner.pageNo++;
                        }else{
                            break;
                        }

                    } else {
                        owner.sendMessage(1);
                        break;
                    }
                }else{
                    LogUtil.error("发现服务器返回的错误" + plist.getError_message());
                    owner.sendMessage(-1, plist.getError_message());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.sendMessage(-1, "系统运行异常");
        }


    }


}
