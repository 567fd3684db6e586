/*
 * Passes syllabus results to the listener and caches each delivered list that has at least one
 * entry under the static SyllabusLoader.cacheKey. A null or empty list goes to the listener
 * without touching the cache.
 */
package com.brabelio.lib.loader;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SyllabusList;
import com.brabelio.lib.core.ObjectCache;

class SyllabusHandler extends Handler {
    final SyllabusLoader loader;

    SyllabusHandler(SyllabusLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.loader.listener != null) {
            if (!this.loader.handleCommonMessage(this.loader.listener, message)) {
                SyllabusList list = (SyllabusList) message.obj;
                // The size check keeps an empty reply from replacing a syllabus list already in
                // the cache.
                if (list != null && list.getList().size() > 0) {
                    ObjectCache.getInstance().saveObject(list, SyllabusLoader.cacheKey);
                }

                this.loader.listener.onSyllabusLoaded(list);
            }
        }
    }
}
