/*
 * Forwards the recognizer's init result to the helper's callback, reporting code 0 as success.
 */
package com.brabelio.exam.utils;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
  final SpeechInputHelper owner;

  SpeechInitListener(SpeechInputHelper owner) {
    this.owner = owner;
  }

  //语音识别初始化，code 为 0 表示成功
  @Override
  public void onInit(int code) {
    if (owner.listener != null)
      owner.listener.onInitResult(code == 0);
  }
}
