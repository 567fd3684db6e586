/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not on Maven Central; needs its native libmsc): engine init callback. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
