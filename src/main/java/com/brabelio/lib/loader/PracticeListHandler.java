/*
 * Forwards loader messages to the owner's listener. Messages are dropped when there is no
 * listener, and dispatch gets the first chance to consume each one.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.PracticeList;

class  PracticeListHandler extends Handler{



    final PracticeListLoader owner;

     PracticeListHandler(PracticeListLoader loader){

        owner=loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.listener == null || owner.dispatch(owner.listener, msg)) {
            return;
        }
        PracticeList mPList = (PracticeList) msg.obj;

        // Code 2 carries progress in arg1 and total in arg2; any other code that dispatch left
        // unconsumed calls onStart.
        if (msg.what == 2) {
            int progress = msg.arg1;
            int total = msg.arg2;
            owner.listener.onPracticesLoaded(mPList, progress, total);
        }else {
            owner.listener.onStart();
        }
    }
}
