package com.brabelio.exam.view;

/**
 * Checking a box reveals the answer once; 0 is View.VISIBLE, so an answer already shown is left
 * alone.
 */
class QuestionItemCheckListener implements ImageCheckBox.CheckBoxClickListener {
    final QuestionItemView view;

    QuestionItemCheckListener(QuestionItemView questionItemView) {
        this.view = questionItemView;
    }

    @Override
    public void onCheckBoxClick(ImageCheckBox imageCheckBox) {
        if (imageCheckBox.isChecked() && this.view.answerView.getVisibility() != 0) {
            this.view.showAnswer(true);
        }
    }
}
