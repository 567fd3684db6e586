/*
 * An ExamResultLoader callback whose start, error and progress handlers all do nothing, so every
 * loader event is ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.net.loader.ExamResultLoader;

class ExamResultNoopCallback implements ExamResultLoader.Callback {
    final ExamResultActivity activity;

    ExamResultNoopCallback(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String message) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onProgress(int progress) {
    }
}
