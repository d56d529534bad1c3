/*
 * Per-group animation state; animatedHeight -1 means no height recorded.
 */
package com.quanorel.yoteshin.util;

class AnimatedExpandableListView$GroupInfo
{

    boolean animating = false;
    boolean expanding = false;
    int animatedHeight = -1;
    int firstAnimatedChild;
}
