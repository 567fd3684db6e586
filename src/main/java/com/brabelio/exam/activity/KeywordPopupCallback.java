/*
 * Menu callbacks for KeywordListActivity's popup. "Show all" switches to the full keyword list and
 * reloads it, and refresh reloads with true.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.MenuPopupWindow;

class KeywordPopupCallback implements MenuPopupWindow.MenuCallback
{
    final KeywordListActivity activity;

    KeywordPopupCallback(KeywordListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShowAll(boolean isShow)
    {
        activity.showAll = true;
        // The isShow argument is ignored; true is passed only when no keywords are held yet (null
        // or empty).
        boolean isFirst = activity.keywords == null || activity.keywords.size() == 0;
        activity.loadKeywords(isFirst);
    }

    @Override
    public void onRefresh()
    {
        activity.loadKeywords(true);
    }
}
