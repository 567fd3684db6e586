/*
 * DatePickerDecor subclass that overrides nothing; it only keeps a reference to the
 * CheckInActivity it was made for.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.mydatepicker.DatePickerDecor;

/**
 * Decor set before the sign-in history arrives: no date is decorated yet, so it draws nothing of
 * its own; SignedDaysDecor replaces it once the history is loaded.
 */
class InitialCheckInDecor extends DatePickerDecor {
    final CheckInActivity activity;

    InitialCheckInDecor(CheckInActivity activity) {
        this.activity = activity;
    }
}
