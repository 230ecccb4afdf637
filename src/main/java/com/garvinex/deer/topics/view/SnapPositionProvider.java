/*
 * Lets a layout manager tell the list which adapter position a snap or fling should end on.
 */
package com.garvinex.deer.topics.view;

public interface SnapPositionProvider {

    int findSnapPosition();

    int findFlingPosition(int velocityX, int velocityY);

    int findNormalFlingPosition(int velocityX, int velocityY);

}
