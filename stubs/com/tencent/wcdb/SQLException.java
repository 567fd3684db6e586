/* Stand-in for WCDB (com.tencent.wcdb): its unchecked SQL error. */
package com.tencent.wcdb;

public class SQLException extends RuntimeException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
