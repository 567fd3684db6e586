/*
 * Scrolls KeywordListActivity's list to the first entry for the letter touched on the side bar.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.utils.contact.SideBar;

class KeywordSideBarListener implements SideBar.OnLetterChangedListener
{
    final KeywordListActivity activity;

    KeywordSideBarListener(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetter(String s)
    {
        // Only the first character of s is used, so an empty s would throw. A position of -1 is
        // skipped, leaving the list where it is.
        int position = activity.adapter.getPositionForLetter(s.charAt(0));
        if (position != -1){
            activity.listView.setSelection(position);
        }
    }
}
