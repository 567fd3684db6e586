/*
 * ServiceConnection for MainActivity whose connect and disconnect callbacks are both empty, so
 * binding through it keeps no reference to the service's binder.
 */
package com.brabelio.exam.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection
{
    final MainActivity activity;

    MainServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }
}
