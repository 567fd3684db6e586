/* Stand-in for Cockroach (crash-catching library, not on Maven Central). The real one replaces the main looper's loop
   and hooks ActivityThread by reflection; this one keeps the handler and only reports uncaught exceptions of
   background threads to it, hooking no looper. */
package com.bradevik.cockroach;

import android.content.Context;
import android.os.Looper;

public final class Cockroach {
    private static ExceptionHandler handler;

    private Cockroach() {
    }

    public static synchronized void install(Context context, ExceptionHandler exceptionHandler) {
        handler = exceptionHandler;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (handler != null && thread != Looper.getMainLooper().getThread()) {
                    handler.onUncaughtExceptionHappened(thread, throwable);
                } else if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
