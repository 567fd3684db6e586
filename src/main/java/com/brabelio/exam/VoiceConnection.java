/*
 * Stores the voice binder on ExamContext once bound, which lets ExamContext.speak work; before
 * that, or if binding never happens, speak ignores its message.
 */
package com.brabelio.exam;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelio.exam.service.voice.PlayVoiceService;

class VoiceConnection implements ServiceConnection {

    final ExamContext context;

    VoiceConnection(ExamContext context) {
        this.context = context;
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        context.voiceService = (PlayVoiceService.LocalBinder)service;
    }
}
