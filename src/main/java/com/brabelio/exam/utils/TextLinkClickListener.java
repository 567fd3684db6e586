/*
 * Click handler that SpeechInputHelper.showDialog attaches to the dialog view tagged "textlink".
 */
package com.brabelio.exam.utils;

import android.view.View;

class TextLinkClickListener implements View.OnClickListener {
  final SpeechInputHelper owner;

  TextLinkClickListener(SpeechInputHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
  }

}
