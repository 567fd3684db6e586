/*
 * Tracks activities from creation to destruction as a lifecycle callback and can finish them all
 * at once to exit the app. onActivityCreated adds an activity and onActivityDestroyed removes it,
 * so the list holds live activities in creation order. All list access is synchronized on the
 * single lazily created instance.
 */
package com.brabelio.lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: 记录已创建且未销毁的界面, 用于退出程序时全部关闭
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static AppManager instance;

    /**
     * Kept in creation order; addActivity checks contains first, so the same activity is never
     * added twice.
     */
    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public synchronized void finishAllActivity() {
        // Works on a copy and clears the list first, so removals arriving later from
        // onActivityDestroyed cannot change the list being iterated.
        List<Activity> activities = new ArrayList<Activity>(activityStack);
        activityStack.clear();
        // Finishes newest first and skips activities that are already finishing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出程序: 关闭所有界面
     */
    public void exit(Context context) {
        finishAllActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }
}
