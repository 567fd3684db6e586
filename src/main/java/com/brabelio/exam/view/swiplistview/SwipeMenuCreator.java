package com.brabelio.exam.view.swiplistview;

/**
 * Fills the swipe menu of a list row; called once for each row view the list builds.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
