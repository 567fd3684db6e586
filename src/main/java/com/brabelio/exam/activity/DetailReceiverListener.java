/*
 * Listener for login, share and payment results on the question detail screen; every callback body
 * is empty, so none of these events causes any action here.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.FrameworkBroadcastReceiver;

class DetailReceiverListener implements FrameworkBroadcastReceiver.PayListener {

    final QuestionDetailActivity activity;

    DetailReceiverListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(String msg) {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailure(String msg) {

    }
}
