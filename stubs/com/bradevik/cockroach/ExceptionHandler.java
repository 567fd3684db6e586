/* Stand-in for Cockroach's ExceptionHandler (crash-catching library, not on Maven Central): the callbacks the app's
   CrashHandler overrides. */
package com.bradevik.cockroach;

public abstract class ExceptionHandler {
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    protected abstract void onMayBeBlackScreen(Throwable e);
}
