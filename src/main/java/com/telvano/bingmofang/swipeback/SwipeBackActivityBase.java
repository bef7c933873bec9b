/*
 * Contract for activities that expose, toggle and scroll-finish a swipe-back layout.
 */
package com.telvano.bingmofang.swipeback;

public interface SwipeBackActivityBase {
	public SwipeBackLayout getSwipeBackLayout();

	public void setSwipeBackEnable(boolean enable);

	public void scrollToFinishActivity();
}
