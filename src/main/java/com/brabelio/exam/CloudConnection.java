/*
 * Stores the cloud service binder on the shared ExamContext once binding completes; until then
 * ExamContext.syncUserData and syncCategories find it null and do nothing.
 */
package com.brabelio.exam;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelio.exam.service.CloudService;

class CloudConnection implements ServiceConnection {

    final ExamContext context;

    CloudConnection(ExamContext context) {
        this.context = context;
    }

    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        context.cloudService = (CloudService.CloudBinder) service;
    }
}
