package com.brabelio.exam.view;

/**
 * Checking a box submits the answer while the finish button is hidden; 0 is View.VISIBLE, so
 * questions with a finish button wait for it.
 */
class QuestionItemCheckListener implements ImageCheckBox.CheckBoxClickListener {
    final QuestionItemView view;

    QuestionItemCheckListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onCheckBoxClick(ImageCheckBox imageCheckBox) {
        if (imageCheckBox.isChecked() && this.view.finishButton.getVisibility() != 0) {
            this.view.submit(true);
        }
    }
}
