package com.garvinex.deer.base.activity.swipeback;

/**
 * Receives the swipe of a SwipeBackLayout.
 */
public interface SwipeListener {

    /**
     * @param edgeFlag       the edge the swipe started from (ViewDragHelper.EDGE_LEFT)
     * @param fractionScreen how far the content has moved, 0 to 1 of its width
     */
    void onScroll(int edgeFlag, float fractionScreen);

    /**
     * The edge was touched and the content is being dragged.
     */
    void onEdgeTouch();

    /**
     * The content has been swiped off the screen and has come to rest there.
     */
    void onPanelClosed(int newState);
}
