/* Stand-in for an event-type enum of Tencent's MTA analytics SDK (not served anywhere): the types the event classes
   beside it name, each with its number as written into an event's "et" field. Nothing is sent. */
package com.tencent.stat.b;

public enum e {
    SESSION_ENV(1), CUSTOM(2), ADDITION(3);

    private final int code;

    e(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
