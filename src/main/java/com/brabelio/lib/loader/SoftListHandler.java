/*
 * Passes soft-list results to the listener and caches each delivered list that has at least one
 * entry under the loader's cacheKey. A null or empty list goes to the listener without touching
 * the cache.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.ObjectCache;

class SoftListHandler extends Handler {
    final SoftListLoader loader;

    SoftListHandler(SoftListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                SoftList list = (SoftList) message.obj;
                // The size check keeps an empty reply from replacing a list already in the cache.
                if (list != null && list.getList().size() > 0) {
                    ObjectCache.getInstance().saveObject(list, this.loader.cacheKey);
                }

                this.loader.listener.onSoftListLoaded(list);
            }
        }
    }
}
