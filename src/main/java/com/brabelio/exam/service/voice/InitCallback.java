/*
 * Logs the result of speech synthesizer initialization for PlayVoiceService. Code 0 takes the
 * success branch, and any other code is logged with its value. Nothing else reacts to the result.
 */
package com.brabelio.exam.service.voice;

import com.iflytek.cloud.InitListener;
import com.brabelio.lib.util.LogUtil;

class InitCallback implements InitListener {
    final PlayVoiceService service;
    InitCallback(final PlayVoiceService service) {
        this.service = service;
    }

    @Override
    public void onInit(int code) {
        LogUtil.error(PlayVoiceService.TAG + "->InitListener init() code = " + code);
        if (code == 0) {
            LogUtil.debug(PlayVoiceService.TAG + "->\u8bed\u97f3\u521d\u59cb\u5316\u6210\u529f");
        } else {
            LogUtil.debug(PlayVoiceService.TAG + "->\u8bed\u97f3\u521d\u59cb\u5316\u5931\u8d25" + code);
        }
    }
}
