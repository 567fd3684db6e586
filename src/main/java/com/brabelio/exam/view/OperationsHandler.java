/*
 * Handler that makes the share control of its operations visible when any message arrives,
 * whatever its what code.
 */
package com.brabelio.exam.view;

import android.os.Handler;
import android.os.Message;

class OperationsHandler extends Handler {
    final Operations operations;

    OperationsHandler(Operations operations) {
        this.operations = operations;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.operations.setShareVisibility(true);
    }
}
