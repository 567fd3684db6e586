/*
 * Filters KeywordListActivity's keywords as the user types: each change passes the full current
 * query to filterKeywords, and the before and after hooks do nothing.
 */
package com.brabelio.exam.activity;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordSearchTextWatcher implements TextWatcher
{
    final KeywordListActivity activity;

    KeywordSearchTextWatcher(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // The start, before and count arguments are ignored; the complete current text is used
        // each time, which is an empty string when the field is cleared.
        activity.filterKeywords(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
